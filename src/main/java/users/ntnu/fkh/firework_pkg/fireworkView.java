package users.ntnu.fkh.firework_pkg;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * fireworkView instantiates and layouts the visual components of the simulation.
 * It extends EjsControl.
 */
@SuppressWarnings("all")
class fireworkView extends EjsControl implements View
{
	private fireworkSimulation _simulation = null;
  private firework _model = null;
  public Component drawingFrame;
  public DrawingPanel2D drawingPanel;
  public TraceSet traceSet;
  public JPanel buttonsPanel;
  public JButton resetButton;
  public JButton playPauseButton;
  public JSliderDouble slidervi;
  public JSliderDouble slidervf;
  public JSliderDouble slider;
  public JPanel panel;
  public JCheckBox sound;
  public JCheckBox sound2;

  /**
   * Constructor. Builds the controls and registers a listener for each model variable.
   * @param simulation fireworkSimulation
   * @param modelStr String
   * @param awtFrame java.awt.Frame
   */
	public fireworkView (fireworkSimulation simulation, String modelStr, java.awt.Frame awtFrame) {
		super (simulation, modelStr, awtFrame);
		_simulation=simulation;
		// The view writes directly into this model's public fields, so it must be a firework
		// instance.
		_model = ((firework) _simulation.getModel());
  	// These names let action strings such as "_model._method_for_resetButton_action()" and
  	// "_model._onExit()" resolve to these objects, so the names must not change.
  	addTarget("_simulation",_simulation);
		addTarget("_model",_model);
		_model.reset();
		initialize();
		// Pushing values to controls during construction must not write back into the simulation.
		// Updating is turned back on only after the controls exist and hold the model's values.
		setUpdateSimulation(false);
		// When jnlp.codebase is unset, the URL constructor throws. Every exception is swallowed
		// here, leaving the user codebase as it was.
		try{this.setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase"))); } catch (Exception e) {}
		// The first update pushes the freshly reset model into the control variables before the
		// controls are built.
		update();
		// createControl builds Swing components, so it must run on the event dispatch thread.
		// invokeAndWait blocks until it finishes, so every element exists before the menu entries
		// and the second update below. A failure there is only printed, and construction carries
		// on.
		if (javax.swing.SwingUtilities.isEventDispatchThread()) createControl(); else {
			try{javax.swing.SwingUtilities.invokeAndWait(
				new Runnable() { public void run() {createControl();}
			});} catch (java.lang.reflect.InvocationTargetException e) {e.printStackTrace();}
			catch (java.lang.InterruptedException e) {e.printStackTrace();}
		}
	// The menu entries are added only after createControl has returned, since the elements must
	// already exist.
	addElementsMenuEntries();
	update ();
	// The listeners below are registered after updating is turned back on.
	setUpdateSimulation(true);
  	// User defined inlistener "range" for variable range
  	addListener("range","apply(\"range\")");
  	// User defined inlistener "xmin" for variable xmin
  	addListener("xmin","apply(\"xmin\")");
  	// User defined inlistener "xmax" for variable xmax
  	addListener("xmax","apply(\"xmax\")");
  	// User defined inlistener "ymin" for variable ymin
  	addListener("ymin","apply(\"ymin\")");
  	// User defined inlistener "ymax" for variable ymax
  	addListener("ymax","apply(\"ymax\")");
  	// User defined inlistener "t" for variable t
  	addListener("t","apply(\"t\")");
  	// User defined inlistener "dt" for variable dt
  	addListener("dt","apply(\"dt\")");
  	// User defined inlistener "size" for variable size
  	addListener("size","apply(\"size\")");
  	// User defined inlistener "size2" for variable size2
  	addListener("size2","apply(\"size2\")");
  	// User defined inlistener "stroke" for variable stroke
  	addListener("stroke","apply(\"stroke\")");
  	// User defined inlistener "pi" for variable pi
  	addListener("pi","apply(\"pi\")");
  	// User defined inlistener "npt" for variable npt
  	addListener("npt","apply(\"npt\")");
  	// User defined inlistener "n" for variable n
  	addListener("n","apply(\"n\")");
  	// User defined inlistener "x" for variable x
  	addListener("x","apply(\"x\")");
  	// User defined inlistener "y" for variable y
  	addListener("y","apply(\"y\")");
  	// User defined inlistener "vx" for variable vx
  	addListener("vx","apply(\"vx\")");
  	// User defined inlistener "vy" for variable vy
  	addListener("vy","apply(\"vy\")");
  	// User defined inlistener "clr" for variable clr
  	addListener("clr","apply(\"clr\")");
  	// User defined inlistener "cid" for variable cid
  	addListener("cid","apply(\"cid\")");
  	// User defined inlistener "clri" for variable clri
  	addListener("clri","apply(\"clri\")");
  	// User defined inlistener "g" for variable g
  	addListener("g","apply(\"g\")");
  	// User defined inlistener "ctai" for variable ctai
  	addListener("ctai","apply(\"ctai\")");
  	// User defined inlistener "cta" for variable cta
  	addListener("cta","apply(\"cta\")");
  	// User defined inlistener "vi" for variable vi
  	addListener("vi","apply(\"vi\")");
  	// User defined inlistener "ti" for variable ti
  	addListener("ti","apply(\"ti\")");
  	// User defined inlistener "fired" for variable fired
  	addListener("fired","apply(\"fired\")");
  	// User defined inlistener "vf" for variable vf
  	addListener("vf","apply(\"vf\")");
  	// User defined inlistener "c" for variable c
  	addListener("c","apply(\"c\")");
  	// User defined inlistener "dc" for variable dc
  	addListener("dc","apply(\"dc\")");
  	// User defined inlistener "count" for variable count
  	addListener("count","apply(\"count\")");
  	// User defined inlistener "sc" for variable sc
  	addListener("sc","apply(\"sc\")");
  	// User defined inlistener "cs" for variable cs
  	addListener("cs","apply(\"cs\")");
  	// User defined inlistener "xi" for variable xi
  	addListener("xi","apply(\"xi\")");
  	// User defined inlistener "tf" for variable tf
  	addListener("tf","apply(\"tf\")");
  	// User defined inlistener "t0" for variable t0
  	addListener("t0","apply(\"t0\")");
  	// User defined inlistener "clear" for variable clear
  	addListener("clear","apply(\"clear\")");
  	// User defined inlistener "sound1" for variable sound1
  	addListener("sound1","apply(\"sound1\")");
  	// User defined inlistener "sound2" for variable sound2
  	addListener("sound2","apply(\"sound2\")");
  	// User defined inlistener "ts" for variable ts
  	addListener("ts","apply(\"ts\")");
  	// User defined inlistener "td" for variable td
  	addListener("td","apply(\"td\")");
  	// User defined inlistener "delta" for variable delta
  	addListener("delta","apply(\"delta\")");
  	// User defined inlistener "t2" for variable t2
  	addListener("t2","apply(\"t2\")");
	}

	/**
	 * Does nothing; values are read per variable by read(String)
	 */
	public void read () { }

	/**
	 * Reads and apply values to a variable
	 */
	public void read (String _n) {
		// Each name is tested on its own, so a name matching no branch changes nothing. Scalars
		// are replaced, while arrays are copied into the model's existing arrays.
		if("range".equals(_n)) {
			_model.range = getDouble("range");
		}
		if("xmin".equals(_n)) {
			_model.xmin = getDouble("xmin");
		}
		if("xmax".equals(_n)) {
			_model.xmax = getDouble("xmax");
		}
		if("ymin".equals(_n)) {
			_model.ymin = getDouble("ymin");
		}
		if("ymax".equals(_n)) {
			_model.ymax = getDouble("ymax");
		}
		if("t".equals(_n)) {
			_model.t = getDouble("t");
		}
		if("dt".equals(_n)) {
			_model.dt = getDouble("dt");
		}
		if("size".equals(_n)) {
			_model.size = getDouble("size");
		}
		if("size2".equals(_n)) {
			_model.size2 = getDouble("size2");
		}
		if("stroke".equals(_n)) {
			_model.stroke = getDouble("stroke");
		}
		if("pi".equals(_n)) {
			_model.pi = getDouble("pi");
		}
		if("npt".equals(_n)) {
			_model.npt = getDouble("npt");
		}
		if("n".equals(_n)) {
			_model.n = getInt("n");
		}
		if("x".equals(_n)) {
			// The model array keeps its own reference and length, and only the shorter of the two
			// lengths is copied. A 5-element view array into a 3-element model array copies 3
			// values and drops 2. A 2-element view array into a 3-element model array leaves the
			// model's last element unchanged.
			double x[] = ((double[]) getValue("x").getObject());
			int count = x.length;
			// The copy is capped at the model's length.
			if (count > _model.x.length) count = _model.x.length;
			for (int i = 0; i < count; i++) _model.x[i] = x[i];
		}
		if("y".equals(_n)) {
			// Same bounded copy as for x: the length of _model.y is never changed here.
			double y[] = ((double[]) getValue("y").getObject());
			int count = y.length;
			if (count > _model.y.length) count = _model.y.length;
			for (int i = 0; i < count; i++) _model.y[i] = y[i];
		}
		if("vx".equals(_n)) {
			double vx[] = ((double[]) getValue("vx").getObject());
			int count = vx.length;
			if (count > _model.vx.length) count = _model.vx.length;
			for (int i = 0; i < count; i++) _model.vx[i] = vx[i];
		}
		if("vy".equals(_n)) {
			double vy[] = ((double[]) getValue("vy").getObject());
			int count = vy.length;
			if (count > _model.vy.length) count = _model.vy.length;
			for (int i = 0; i < count; i++) _model.vy[i] = vy[i];
		}
		if("clr".equals(_n)) {
			// Same bounded copy: the clr elements are copied into the model's array, not the array
			// itself.
			Object clr[] = ((Object[]) getValue("clr").getObject());
			int count = clr.length;
			if (count > _model.clr.length) count = _model.clr.length;
			for (int i = 0; i < count; i++) _model.clr[i] = clr[i];
		}
		if("cid".equals(_n)) {
			_model.cid = getInt("cid");
		}
		if("clri".equals(_n)) {
			_model.clri = getObject("clri");
		}
		if("g".equals(_n)) {
			_model.g = getDouble("g");
		}
		if("ctai".equals(_n)) {
			_model.ctai = getDouble("ctai");
		}
		if("cta".equals(_n)) {
			_model.cta = getDouble("cta");
		}
		if("vi".equals(_n)) {
			_model.vi = getDouble("vi");
		}
		if("ti".equals(_n)) {
			_model.ti = getDouble("ti");
		}
		if("fired".equals(_n)) {
			_model.fired = getBoolean("fired");
		}
		if("vf".equals(_n)) {
			_model.vf = getDouble("vf");
		}
		if("c".equals(_n)) {
			_model.c = getDouble("c");
		}
		if("dc".equals(_n)) {
			_model.dc = getDouble("dc");
		}
		if("count".equals(_n)) {
			_model.count = getInt("count");
		}
		if("sc".equals(_n)) {
			_model.sc = getDouble("sc");
		}
		if("cs".equals(_n)) {
			_model.cs = getDouble("cs");
		}
		if("xi".equals(_n)) {
			_model.xi = getDouble("xi");
		}
		if("tf".equals(_n)) {
			_model.tf = getDouble("tf");
		}
		if("t0".equals(_n)) {
			_model.t0 = getDouble("t0");
		}
		if("clear".equals(_n)) {
			_model.clear = getBoolean("clear");
		}
		if("sound1".equals(_n)) {
			_model.sound1 = getBoolean("sound1");
		}
		if("sound2".equals(_n)) {
			_model.sound2 = getBoolean("sound2");
		}
		if("ts".equals(_n)) {
			_model.ts = getDouble("ts");
		}
		if("td".equals(_n)) {
			_model.td = getDouble("td");
		}
		if("delta".equals(_n)) {
			_model.delta = getDouble("delta");
		}
		if("t2".equals(_n)) {
			_model.t2 = getDouble("t2");
		}
	}

	/**
	 * Sets the values of the simulation variables
	 */
	public void propagateValues() {
		// _isPlaying and _isPaused are not model fields. They come from the simulation's run
		// state, and playPauseButton reads _isPaused to pick its image and action.
		setValue("_isPlaying", _simulation.isPlaying());
		setValue("_isPaused", _simulation.isPaused());
		setValue("range", _model.range);
		setValue("xmin", _model.xmin);
		setValue("xmax", _model.xmax);
		setValue("ymin", _model.ymin);
		setValue("ymax", _model.ymax);
		setValue("t", _model.t);
		setValue("dt", _model.dt);
		setValue("size", _model.size);
		setValue("size2", _model.size2);
		setValue("stroke", _model.stroke);
		setValue("pi", _model.pi);
		setValue("npt", _model.npt);
		setValue("n", _model.n);
		setValue("x", _model.x);
		setValue("y", _model.y);
		setValue("vx", _model.vx);
		setValue("vy", _model.vy);
		setValue("clr", _model.clr);
		setValue("cid", _model.cid);
		setValue("clri", _model.clri);
		setValue("g", _model.g);
		setValue("ctai", _model.ctai);
		setValue("cta", _model.cta);
		setValue("vi", _model.vi);
		setValue("ti", _model.ti);
		setValue("fired", _model.fired);
		setValue("vf", _model.vf);
		setValue("c", _model.c);
		setValue("dc", _model.dc);
		setValue("count", _model.count);
		setValue("sc", _model.sc);
		setValue("cs", _model.cs);
		setValue("xi", _model.xi);
		setValue("tf", _model.tf);
		setValue("t0", _model.t0);
		setValue("clear", _model.clear);
		setValue("sound1", _model.sound1);
		setValue("sound2", _model.sound2);
		setValue("ts", _model.ts);
		setValue("td", _model.td);
		setValue("delta", _model.delta);
		setValue("t2", _model.t2);
	}

	private void createControl () {
		// This frame is invisible, waits for reset, and is added before all other elements.
		addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");

	// Closing this frame runs the model's _onExit method, and exit is set to true.
	drawingFrame = (Component) addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"drawingFrame")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("exit","true")
		.setProperty("onExit","_model._onExit()")
		.setProperty("waitForReset","true")
		.setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\""))
		.setProperty("layout","border")
		.setProperty("visible","true")
		.setProperty("location","71,170")
		.setProperty("size",_simulation.translateString("View.drawingFrame.size","\"462,462\""))
		.getObject();

	// Autoscaling is off, so the visible area is exactly xmin..xmax by ymin..ymax. Changing those
	// variables rescales the panel.
	drawingPanel = (DrawingPanel2D) addElement(new org.colos.ejs.library.control.swing.ControlDrawingPanel(),"drawingPanel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","center")
		.setProperty("parent","drawingFrame")
		.setProperty("autoscaleX","false")
		.setProperty("autoscaleY","false")
		.setProperty("minimumX","xmin")
		.setProperty("maximumX","xmax")
		.setProperty("minimumY","ymin")
		.setProperty("maximumY","ymax")
		.setProperty("background","DARKGRAY")
		.getObject();

	// The trace count comes from n, each trace holds at most npt points, and clear controls
	// clearing on input. Values wrapped in % are computed by the named model methods rather than
	// read from a variable.
	traceSet = (TraceSet) addElement(new org.colos.ejs.library.control.displayejs.ControlTraceSet(),"traceSet")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("elementnumber","n")
		.setProperty("x","x")
		.setProperty("y","y")
		.setProperty("visible","%_model._method_for_traceSet_visible()%")
		.setProperty("maxpoints","npt")
		.setProperty("clearAtInput","clear")
		.setProperty("active","%_model._method_for_traceSet_active()%")
		.setProperty("connected","%_model._method_for_traceSet_connected()%")
		.setProperty("color","clr")
		.setProperty("stroke","stroke")
		.getObject();

	// This is the south strip of drawingFrame holding the reset and play buttons and the three
	// sliders.
	buttonsPanel = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"buttonsPanel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","south")
		.setProperty("parent","drawingFrame")
		.setProperty("layout","HBOX")
		.setProperty("borderType","LOWERED_ETCHED")
		.getObject();

	// The image path is a translatable key with a built-in default, so localisation can replace
	// the icon.
	resetButton = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton(),"resetButton")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","buttonsPanel")
		.setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
		.setProperty("action","_model._method_for_resetButton_action()")
		.getObject();

	// The button's state follows _isPaused: actionOn runs the model's play method and actionOff
	// its pause method.
	playPauseButton = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlTwoStateButton(),"playPauseButton")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","buttonsPanel")
		.setProperty("variable","_isPaused")
		.setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
		.setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
		.setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"))
		.setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
		.getObject();

	// The slider for vi runs from the value of ymax up to the value of range. Both bounds are
	// variable names, so they follow the model.
	slidervi = (JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"slidervi")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","buttonsPanel")
		.setProperty("variable","vi")
		.setProperty("minimum","ymax")
		.setProperty("maximum","range")
		.setProperty("format",_simulation.translateString("View.slidervi.format","\"vi=0.0\""))
		.getObject();

	// The slider for vf runs from the value of size up to range.
	slidervf = (JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"slidervf")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","buttonsPanel")
		.setProperty("variable","vf")
		.setProperty("minimum","size")
		.setProperty("maximum","range")
		.setProperty("format",_simulation.translateString("View.slidervf.format","\"vf=0.0\""))
		.getObject();

	// Unlike the other sliders, delta has constant bounds, 0.0 to 5.0.
	slider = (JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"slider")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","buttonsPanel")
		.setProperty("variable","delta")
		.setProperty("minimum","0.0")
		.setProperty("maximum","5.0")
		.setProperty("format",_simulation.translateString("View.slider.format","\"delta t=0.0s\""))
		.getObject();

	// This panel is created hidden, so the two sound checkboxes inside it are not shown unless its
	// visible property is changed.
	panel = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"panel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","north")
		.setProperty("parent","drawingFrame")
		.setProperty("layout","border")
		.setProperty("visible","false")
		.getObject();

	// Checking this box sets sound1, and the clip path is looked up through translateString with
	// the given default.
	sound = (JCheckBox) addElement(new org.colos.ejs.library.control.swing.ControlSound(),"sound")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","center")
		.setProperty("parent","panel")
		.setProperty("variable","sound1")
		.setProperty("audiofile",_simulation.translateString("View.sound.audiofile","\"./_data/fireworkfire.wav\""))
		.setProperty("text",_simulation.translateString("View.sound.text","\"sound\""))
		.getObject();

	// Bound to sound2, with its own clip in the east slot of the same panel.
	sound2 = (JCheckBox) addElement(new org.colos.ejs.library.control.swing.ControlSound(),"sound2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","east")
		.setProperty("parent","panel")
		.setProperty("variable","sound2")
		.setProperty("audiofile",_simulation.translateString("View.sound2.audiofile","\"./_data/fireworkfire3.wav\""))
		.setProperty("text",_simulation.translateString("View.sound2.text","\"sound\""))
		.getObject();
	}
	/**
	 * Sets the simulation to its initial state
	 */
	public void reset() {

		// reset re-applies only constant and translated properties. Properties bound to model
		// variables are left to the normal update cycle.
		getElement("drawingFrame").setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\"")).setProperty("visible","true");
		getElement("drawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("background","DARKGRAY");
		getElement("traceSet");
		getElement("buttonsPanel").setProperty("borderType","LOWERED_ETCHED");
		getElement("resetButton").setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
		getElement("playPauseButton").setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
		getElement("slidervi").setProperty("format",_simulation.translateString("View.slidervi.format","\"vi=0.0\""));
		getElement("slidervf").setProperty("format",_simulation.translateString("View.slidervf.format","\"vf=0.0\""));
		// The slider bounds here must match those in createControl, or a reset would change the
		// range of delta.
		getElement("slider").setProperty("minimum","0.0").setProperty("maximum","5.0").setProperty("format",_simulation.translateString("View.slider.format","\"delta t=0.0s\""));
		getElement("panel").setProperty("visible","false");
		getElement("sound").setProperty("audiofile",_simulation.translateString("View.sound.audiofile","\"./_data/fireworkfire.wav\"")).setProperty("text",_simulation.translateString("View.sound.text","\"sound\""));
		getElement("sound2").setProperty("audiofile",_simulation.translateString("View.sound2.audiofile","\"./_data/fireworkfire3.wav\"")).setProperty("text",_simulation.translateString("View.sound2.text","\"sound\""));
		// The parent reset runs last, after every element has its properties restored.
		super.reset();
	}
}
