/*
 * Simulates one firework shell and its burst as a particle model on the EJS library. reset()
 * restores every parameter, allocates the n particle arrays (36 by default) and builds the ODE
 * adapter. Then initialize() picks a random launch point, tilt and colour and loads the arrays
 * into the solver, so reset must come before initialize. Each step() integrates x, y and vy under
 * gravity, and each update() runs _constraints1 for the burst, the sound flags and the restart
 * test. The inner solver class reads and writes the outer public fields directly, so those fields
 * are the state it shares with the view.
 */
package users.ntnu.fkh.firework_pkg;

import java.awt.Color;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEMultistepSolver;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class firework extends AbstractModel {
// MODEL
	public fireworkSimulation _simulation = null;
	public fireworkView _view = null;
	public firework _model = this;
	/**
	 * One model step is run per redraw; fireworkSimulation passes this value to
	 * setStepsPerDisplay.
	 */
	public int _getStepsPerDisplay() {
		return 1;
	}
	public static String _getEjsModel() {
		return "users/ntnu/fkh/firework.xml";
	}
	public static String _getModelDirectory() {
		return "users/ntnu/fkh/";
	}
	/**
	 * Gets a set with resources to copy.
	 * @return the ejs resources
	 */
	public static Set<String> _getEjsResources() {
		// The two sound clips listed here are the ones the sound and sound2 view elements play.
		Set<String> resources = new HashSet<String>();
		
		resources.add("users/ntnu/fkh/_data/fireworkfire.wav");
		
		resources.add("users/ntnu/fkh/_data/fireworkfire3.wav");
		
		return resources;
	}
	public static void main(String[] args) {
		String lookAndFeelClassName = null;
		boolean decorateWindows = true; // default values
		String anArg;
		if(args!=null) {
			for(int i=0;i<args.length;i++) {
				anArg = args[i];
				// The look-and-feel flag takes the following argument as its class name and skips
				// over it by advancing i.
				if(anArg.equals("-_lookAndFeel")) lookAndFeelClassName = args[++i]; 
				else if(anArg.equals("-_decorateWindows")) decorateWindows = true;
				else if(anArg.equals("-_doNotDecorateWindows")) decorateWindows = false;
			}
		}
		if(lookAndFeelClassName!=null) {
		    OSPRuntime.setLookAndFeel(decorateWindows, lookAndFeelClassName);
		}
		ResourceLoader.addSearchPath("users/ntnu/fkh/");
		String ejsLibPath = "E:/EJS_4.1/bin/config/";
	    boolean isEjs = false;
	    try { // Useful when compiling (to make sure we access the library correctly)
	    	// The library path ends up set to ejsLibPath either way: here when osp_ejs is defined,
	    	// and below when it is not or when this lookup threw.
	    	if (null != System.getProperty("osp_ejs")) {
	    		Simulation.setPathToLibrary(ejsLibPath);
	    		isEjs = true;
	    	}
	    } catch(Exception exc){
			isEjs = false;
	    }
		try{ // Useful when compiling (to make sure we use the right non-standard screen)
			// A missing or non-numeric screen property makes parseInt throw, which is ignored and
			// leaves the default screen in place.
			EjsControl.setDefaultScreen ( Integer.parseInt ( System.getProperty ( "screen" )) );
		}catch(Exception exc){}
		if (!isEjs) Simulation.setPathToLibrary(ejsLibPath);
		new firework(args);
	}
	/**
	 * Adapts the particle arrays to the ODE interface. The packed state is x, then y, then vy,
	 * then t, so with n = 36 it holds 36+36+36+1 = 109 values; vx is not in the state and is read
	 * straight from the outer field as the x rate.
	 */
	private class _ODE_evolution1 implements ODE {
		private ODEMultistepSolver __solver = null;
		private double[] __state = null;
		private double[] _x;
		private double[] _y;
		private double[] _vy;
		_ODE_evolution1() {
				initArrays();
				resetSolver();
		}
		// Arrays initializacion
		private void initArrays() {
			// The extra slot holds time as the last state entry.
			__state = new double[1+x.length+y.length+vy.length];
			_x = new double[x.length];
			_y = new double[y.length];
			_vy = new double[vy.length];
		}
		/**
		 * Detects a change of n since the copies were sized, so the packed state is rebuilt
		 * instead of being overrun.
		 */
		private boolean arraysChanged() {
				if(x.length!=_x.length) return true;
				if(y.length!=_y.length) return true;
				if(vy.length!=_vy.length) return true;
			return false;
		}		// Solver intitialization
		void resetSolver() {
			if(arraysChanged()) initArrays();
			int initialCondition = 0;System.arraycopy(x,0,__state,initialCondition,x.length);
			initialCondition= initialCondition+x.length;
			System.arraycopy(y,0,__state,initialCondition,y.length);
			initialCondition= initialCondition+y.length;
			System.arraycopy(vy,0,__state,initialCondition,vy.length);
			initialCondition = initialCondition+vy.length;__state[initialCondition++] =  t;
			// A new solver is built on each reset so it starts from the freshly packed initial
			// conditions with step dt.
			__solver = new ODEMultistepSolver(this);
			__solver.initialize(dt);
		}
		// Stepper
		void step() {
			if(arraysChanged()) resetSolver();
			// Tolerance and step size are applied again on every step, so a change of dt between
			// steps takes effect at once.
			if(0.001!=__solver.getTolerance()) __solver.setTolerance(0.001);
			if(dt!=__solver.getStepSize()) __solver.setStepSize(dt);
			// The outer fields are packed again before each step because _initialization1 and
			// _constraints1 change x, y and vy outside the solver; without this the burst
			// velocities would be lost.
			int initialCondition = 0;System.arraycopy(x,0,__state,initialCondition,x.length);
			initialCondition= initialCondition+x.length;
			System.arraycopy(y,0,__state,initialCondition,y.length);
			initialCondition= initialCondition+y.length;
			System.arraycopy(vy,0,__state,initialCondition,vy.length);
			initialCondition = initialCondition+vy.length;__state[initialCondition++] =  t;
			__solver.step();
			// Unpacking writes the advanced values, t included, back to the fields that the view
			// and the constraints read.
			int final_conditions = 0;System.arraycopy(__state,final_conditions,x,0,x.length);
			final_conditions= final_conditions+x.length;
			System.arraycopy(__state,final_conditions,y,0,y.length);
			final_conditions= final_conditions+y.length;
			System.arraycopy(__state,final_conditions,vy,0,vy.length);
			final_conditions = final_conditions+vy.length;t = __state[final_conditions++];
		}
		// return array with state
		public double[] getState() {
			return __state;
		}
		// receive array with state and then rates of change
		public void getRate(double[] state,double[] rate) {
			// Scratch copies _x, _y and _vy keep the solver's trial states away from the outer
			// fields.
			int stateIndex = 0;
			// Sequentially obtain the arrays from the state first 
			System.arraycopy(state,stateIndex,_x,0,_x.length);
			stateIndex = stateIndex+_x.length;
			System.arraycopy(state,stateIndex,_y,0,_y.length);
			stateIndex = stateIndex+_y.length;
			System.arraycopy(state,stateIndex,_vy,0,_vy.length);
			stateIndex = stateIndex+_vy.length;
			// Now calculate the rates ...
			int rateIndex = 0;/* x */
			// Rates are dx/dt = vx[i], dy/dt = vy, dvy/dt = -g and dt/dt = 1, so horizontal speed
			// stays constant between bursts and each particle follows a parabola.
			for(int i=0,n=_x.length;i<n;i++) rate[rateIndex++] = vx[i];
			/* y */
			for(int i=0,n=_y.length;i<n;i++) rate[rateIndex++] = _vy[i];
			/* vy */
			for(int i=0,n=_vy.length;i<n;i++) rate[rateIndex++] = -g;
			/* t */
			rate[rateIndex++] = 1.0;
		}
	}
	// Default constructor (just launches the "no arg" constructor)
	public firework() {
		this(null,null,null,null,null,false);
	}
	// Constructor for standalone executable with arg
	public firework(String[] args) {
		this(null,null,null,null,args,true);
	}
	public firework(String collection,Frame invoker,URL codebase,LauncherApplet applet,String[] args,boolean mustCompile) {
		/*
		 * Makes sure that the decimal separator is a dot, not a comma (relevant for Spanish and others)
		 */ 
		__theArguments = args;__theApplet = applet;
		NumberFormat nf = NumberFormat.getInstance(); if (nf instanceof DecimalFormat && ((DecimalFormat) nf).getDecimalFormatSymbols().getDecimalSeparator()!='.') Locale.setDefault(Locale.Category.FORMAT, Locale.US);
		_simulation = new fireworkSimulation(this,collection,invoker,codebase,mustCompile);
		_view = (fireworkView) _simulation.getView();
		_simulation.processArguments(args);
	}
	public View getView() {
		return _view;
	}
	public Simulation getSimulation() {
		return _simulation;
	}
	/**
	 * Reloads the solver from the current arrays and resets the external handler's initial
	 * conditions; initialize() calls this after picking new values.
	 */
	public void _resetSolvers() {
		_ODEi_evolution1.resetSolver();
		_external.resetIC();
	}
	private ExternalAppsHandler _external = new ExternalAppsHandler(this);
	/** initial command for an external application */
	public String _externalInitCommand(String string) {
			return null;
		}
	/** modify the request message */
	public synchronized void _externalSetValues(boolean requestREC, ExternalApp  remoteApplication) {
	}
	/** get the values in the answer message */
	public synchronized void _externalGetValues(boolean receivedANS, ExternalApp  remoteApplication) {
	}
	public double range = 20;
	/**
	 * The bounds derive from range: with range 20 the box runs from -10 to 10 on both axes, and
	 * reset() repeats the same derivations.
	 */
	public double xmin =  - range/2;
	public double xmax = range/2;
	public double ymin =  - range/2;
	public double ymax = range/2;
	public double t = 0;
	public double dt = 0.05;
	/**
	 * With range 20 the size is 0.8 and size2 is 0.4.
	 */
	public double size = range/25;
	public double size2 = size/2;
	public double stroke = 2;
	public double pi = Math.PI;
	public double npt = 30;
	public int n = 36;
	public double[] x;
	public double[] y;
	public double[] vx;
	public double[] vy;
	public Object[] clr;
	public int cid;
	public Object clri = null;
	public double g = 9.8;
	public double ctai = pi/8;
	public double cta = ctai;
	/**
	 * With the defaults the launch speed is 1.5*ymax = 15 and the burst speed vf = ymax = 10.
	 */
	public double vi = ymax*1.5;
	public double ti;
	public boolean fired = false;
	public double vf = ymax;
	public double c;
	/**
	 * This is the angle step between burst particles: 2*pi/36, or 10 degrees, so the n particles
	 * fan out in a full ring.
	 */
	public double dc = 2*pi/n;
	public int count = 0;
	public double sc;
	public double cs;
	public double xi;
	public double tf;
	public double t0 = 2*dt;
	public boolean clear = false;
	public boolean sound1 = false;
	public boolean sound2 = false;
	/**
	 * ts ends the first sound window; it starts at 10 and becomes the burst time plus td once the
	 * shell bursts.
	 */
	public double ts = 10;
	public double td = 1;
	public double delta = 0.8;
	public double t2 = 0;
	/**
	 * Created in reset(); it is null before that and again after _freeMemory().
	 */
	private _ODE_evolution1 _ODEi_evolution1;
	static {
		ToolForData.setTool(new ToolForDataFull());
	}
	public void _initialization1() {
		// The launch x is xmin/4 + xmax/2*random, so from -2.5 up to 2.5 with the default range.
		xi = xmin/4 + xmax/2*Math.random();
		// The tilt is ctai*(random-0.5), at most pi/16 either side; because vx uses sin and vy
		// uses cos, the angle is measured from the vertical.
		cta = ctai*(Math.random()-0.5);
		cs = Math.cos(cta);
		sc = Math.sin(cta);
		clri = new Color ((float) Math.random(),(float) Math.random(),(float) Math.random());
		for (int i = 0; i<n; i++) {
			x[i] = xi;
			y[i] = ymin;
			vx[i] = vi*sc;
			vy[i] = vi*cs;
			clr[i] = clri;
		}
		// The burst time ti is 10/vi plus up to 0.8 s, about 0.67 to 1.47 s with vi = 15; tf adds
		// 0.5 s plus up to 8/vf = 0.8 s.
		ti = 10/vi+0.8*Math.random();
		tf = ti+0.5+Math.random()*8/vf;
		fired = false;
		t = 0;
		stroke = 2;
	}
	public void _constraints1() {
		// Example: with ti = 1.0 the burst sets ts = 2.0, so with delta = 0.8 sound1 is on for t
		// from 1.8 to 2.8 and sound2 after t = 2.8.
		t2 = t-delta;
		if (t2>td&&t2<ts) sound1 = true;
		else sound1 = false;
		if (t2>ts) sound2 = true;
		else sound2 = false;
		// The fired flag makes the burst happen once per launch, even though t stays above ti on
		// later updates.
		if (t>ti&&!fired) {
			clri = new Color ((float) Math.random(),(float) Math.random(),(float) Math.random());
			for (int i = 0; i<n; i++) {
				// Each particle keeps the shell's velocity and adds vf along the angle i*dc, so
				// particle 0 gains +vf horizontally and particle 9 (90 degrees) gains +vf
				// vertically.
				c = i*dc;
				vx[i] = vx[i]+vf*Math.cos(c);
				vy[i] = vy[i]+vf*Math.sin(c);
				clr[i] = clri;
			}
			stroke = 1;
			fired = true;
			ts = t+td;
		}
		count = 0;
		// Counts particles that have left the box through the bottom or either side; leaving
		// through the top is not counted.
		for (int i = 0; i<n; i++) {
			if (y[i]<ymin||x[i]>xmax||x[i]<xmin) count++ ;
		}
		// clear is true only while t is below dt or when the restart below fires.
		if (t<dt) clear = true;
		else clear = false;
		// Because && binds tighter than ||, this restarts once every particle is out, or once t2
		// is past both tf and ts+td.
		if (count>=n||t2>tf&&t2>ts+td) {
			clear = true;
			_initialize();
		}
	}
	public boolean _method_for_traceSet_visible() {
		// The trail is shown only until the fade time tf.
		return t<tf;
	}
	public boolean _method_for_traceSet_active() {
		// The trace records and joins points only while the simulation is playing.
		return _isPlaying();
	}
	public boolean _method_for_traceSet_connected() {
		return _isPlaying();
	}
	public void _method_for_resetButton_action() {
		// Each button action runs with the loop disabled so it cannot interleave with a step.
		_simulation.disableLoop();
			_reset(); 
		_simulation.enableLoop();
	}
	public void _method_for_playPauseButton_actionOn() {
		_simulation.disableLoop();
		_play();
		_simulation.enableLoop();
	}
	public void _method_for_playPauseButton_actionOff() {
		_simulation.disableLoop();
		_pause();
		_simulation.enableLoop();
	}
	// STATE
	public synchronized void reset() {
		/* Variable Initialization */
		range = 20;
		xmin =  - range/2;
		xmax = range/2;
		ymin =  - range/2;
		ymax = range/2;
		t = 0;
		dt = 0.05;
		size = range/25;
		size2 = size/2;
		stroke = 2;
		pi = Math.PI;
		npt = 30;
		n = 36;
		// The arrays are sized from n here; the ODE adapter notices a later size change through
		// arraysChanged().
		x = new double[n];
		y = new double[n];
		vx = new double[n];
		vy = new double[n];
		clr = new Object[n];
		g = 9.8;
		ctai = pi/8;
		cta = ctai;
		vi = ymax*1.5;
		fired = false;
		vf = ymax;
		dc = 2*pi/n;
		count = 0;
		t0 = 2*dt;
		clear = false;
		sound1 = false;
		sound2 = false;
		ts = 10;
		td = 1;
		delta = 0.8;
		t2 = 0;
		// The adapter is built last because its constructor packs x, y, vy and t, which must
		// already hold their values.
		_ODEi_evolution1 = new _ODE_evolution1();
	}
	public synchronized void initialize() {
		_initialization1();
		_resetSolvers();
	}
	public synchronized void step() {
		_ODEi_evolution1.step();
	}
	public synchronized void update() {
		_constraints1();
	}
	public void _freeMemory() {
			x = null;
			y = null;
			vx = null;
			vy = null;
			clr = null;
		_ODEi_evolution1 = null;
		System.gc();
	}
}
