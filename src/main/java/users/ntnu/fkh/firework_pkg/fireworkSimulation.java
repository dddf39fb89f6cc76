/*
 * Connects a firework model to its view and runs it through the EJS Simulation base at 20 frames
 * per second with one step per display. The constructor sets the codebase and the model, creates
 * the view and stores it in the model, then resets and turns on autoplay. setViewLocale passes
 * translatable titles, sizes, formats, images and sound files to named view elements, each with
 * its own default text.
 */
package users.ntnu.fkh.firework_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

/* Simulation */
class fireworkSimulation extends Simulation {
	public fireworkSimulation(firework _model,String _collection,Frame _invoker,URL _codebase,boolean mustCompile) {
		translatorUtil = new TranslatorUtilClass(this);
		videoUtil = new VideoUtilClass();
		try { 
			// Running under EJS is detected only when osp_ejs is exactly "true".
			setUnderEjs("true".equals(System.getProperty("osp_ejs")));
		} catch(Exception exc) {
			setUnderEjs(false);
		}
		setCodebase(_codebase);
		setModel(_model);
		_model._simulation = this;
		setView(_model._view = new fireworkView(this,_collection,_invoker));
		// When running as an applet, the applet captures the drawingFrame window.
		if(_model._isApplet()) _model._getApplet().captureWindow(_model,"drawingFrame");
		setFPS(20);
		setStepsPerDisplay(_model._getStepsPerDisplay());
	    // Both branches make the same two calls; mustCompile changes only their order.
	    if(mustCompile) {
	    	setAutoplay(true);
	    	reset();
	    }
	    else {
	    	reset();
	    	setAutoplay(true);
	    }
	}
	public List<String> getWindowsList() {
		List<String> windows = new ArrayList<String>();
		windows.add("drawingFrame");
		return windows;
	}
	public String getMainWindow() {
		return "drawingFrame";
	}
 	protected void setViewLocale() {
		getView().getElement("drawingFrame").setProperty("title",translateString("View.drawingFrame.title", "\"Frame\""))
			.setProperty("size",translateString("View.drawingFrame.size", "\"462,462\""));
		getView().getElement("drawingPanel");
		getView().getElement("traceSet");
		getView().getElement("buttonsPanel");
		getView().getElement("resetButton").setProperty("image",translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
		getView().getElement("playPauseButton").setProperty("imageOn",translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
			.setProperty("imageOff",translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
		getView().getElement("slidervi").setProperty("format",translateString("View.slidervi.format", "\"vi=0.0\""));
		getView().getElement("slidervf").setProperty("format",translateString("View.slidervf.format", "\"vf=0.0\""));
		getView().getElement("slider").setProperty("format",translateString("View.slider.format", "\"delta t=0.0s\""));
		getView().getElement("panel");
		getView().getElement("sound").setProperty("audiofile",translateString("View.sound.audiofile", "\"./_data/fireworkfire.wav\""))
			.setProperty("text",translateString("View.sound.text", "\"sound\""));
		getView().getElement("sound2").setProperty("audiofile",translateString("View.sound2.audiofile", "\"./_data/fireworkfire3.wav\""))
			.setProperty("text",translateString("View.sound2.text", "\"sound\""));
		// The base class is called after the elements have received their localised values.
		super.setViewLocale();
	}

}
