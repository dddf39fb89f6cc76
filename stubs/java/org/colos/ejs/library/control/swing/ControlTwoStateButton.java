// Stand-in for the simulation library's two-state button: its boolean variable picks the image
// shown and the action a click runs (true: imageOn and actionOn, false: imageOff and actionOff).
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;

public class ControlTwoStateButton extends ControlButton {
  private boolean state;
  private Icon imageOn, imageOff;

  protected String actionProperty() { return state ? "actionOn" : "actionOff"; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "variable": state = toBoolean(value); break;
      case "imageOn": imageOn = toIcon(value); break;
      case "imageOff": imageOff = toIcon(value); break;
      default: super.apply(property, value); return;
    }
    button.setIcon(state ? imageOn : imageOff);
  }
}
