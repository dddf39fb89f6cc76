/*
 * Runs the firework model as an applet, built with the applet's codebase, and as the
 * "drawingFrame" window when a parent frame exists; reset, initialize and stop are forwarded to
 * the model.
 */
package users.ntnu.fkh.firework_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class fireworkApplet extends LauncherApplet {
	/*
	 * Avoid loading the export tool.
	 */
	static {
		OSPRuntime.loadExportTool = false; 
	}
	public void init() {
		super.init();
		// Resources are searched both relative to the codebase and in the plain model directory.
		ResourceLoader.addSearchPath(this.getCodeBase()+"users/ntnu/fkh/");
		ResourceLoader.addSearchPath("users/ntnu/fkh/");
		if(this.getParentFrame()!=null && this.getParentFrame() instanceof Frame)
		{
			_model = new firework("drawingFrame", this.getParentFrame(), this.getCodeBase(), this, null, true);
		 	_simulation = _model.getSimulation();
		 	_view = _model.getView();
		}
		else
		{
			_model = new firework(null, null, this.getCodeBase(), this, null, true);
		 	_simulation = _model.getSimulation();
		 	_view = _model.getView();
		}
		_simulation.initEmersion();
	}
	public void _reset() {
		 _model._reset(); 
	}
	public void _initialize() {
		 _model._initialize(); 
	}
	public void stop() {
		 _model._onExit(); 
	}
}
