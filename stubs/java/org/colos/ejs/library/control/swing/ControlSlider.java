// Stand-in for the simulation library's slider element: a JSliderDouble bound both ways to a
// double variable, with bounds that may be variables too.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();

  public ControlSlider() {
    slider.addChangeListener(e -> input("variable", slider.valueAtKnob()));
  }

  public Object getObject() { return slider; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "variable": slider.value = toDouble(value); break;
      case "minimum": slider.minimum = toDouble(value); break;
      case "maximum": slider.maximum = toDouble(value); break;
      case "format": slider.format = new DecimalFormat(value.toString()); break;
      default: super.apply(property, value); return;
    }
    slider.place();
  }
}
