// Stand-in for the simulation library's window element: a JFrame that waits for the view's
// reset before it shows, and whose closing runs the onExit action.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean visible, waitForReset, captured, wasReset;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        control.invoke(getProperty("onExit"));
        if ("true".equals(getProperty("exit"))) System.exit(0);
      }
    });
  }

  public Object getObject() { return frame; }

  protected Container getContainer() { return frame.getContentPane(); }

  protected void apply(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle(value.toString()); break;
      case "size":
        int[] size = toPair(value);
        frame.setSize(size[0], size[1]);
        break;
      case "location": frame.setLocation(EjsControl.onScreen(toPair(value))); break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "visible": visible = toBoolean(value); show(); break;
      default: super.apply(property, value);
    }
  }

  /** The view was reset or initialized: a frame that waited for it may show now. */
  public void initialize() {
    wasReset = true;
    show();
  }

  private void show() {
    boolean show = visible && !captured && (wasReset || !waitForReset);
    if (frame.isVisible() != show) frame.setVisible(show);
  }

  /** Moves this frame's content into the given container, for good; the frame stays hidden. */
  public void capture(RootPaneContainer into) {
    captured = true;
    into.setContentPane(frame.getContentPane());
    frame.setContentPane(new JPanel());
    show();
  }
}
