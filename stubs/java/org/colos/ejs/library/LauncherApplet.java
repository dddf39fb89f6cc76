// Stand-in for the simulation library's applet base: a JApplet that can take over the content
// of a model's window.
package org.colos.ejs.library;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.swing.ControlFrame;

@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame holding this applet, or null. */
  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  /** Moves the content of the model's window into this applet; that window stays hidden. */
  public void captureWindow(AbstractModel model, String name) {
    ((ControlFrame) model.getView().getElement(name)).capture(this);
    revalidate();
  }

  public void _reset() { _model._reset(); }
  public void _initialize() { _model._initialize(); }
}
