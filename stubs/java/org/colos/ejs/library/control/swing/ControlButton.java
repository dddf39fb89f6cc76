// Stand-in for the simulation library's button element: a JButton with an image that runs its
// action when clicked.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(e -> action(actionProperty()));
  }

  /** The property holding the action that a click runs. */
  protected String actionProperty() { return "action"; }

  public Object getObject() { return button; }

  protected void apply(String property, Object value) {
    if ("image".equals(property)) button.setIcon(toIcon(value));
    else super.apply(property, value);
  }
}
