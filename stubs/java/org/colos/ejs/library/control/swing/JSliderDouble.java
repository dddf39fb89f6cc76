// Stand-in for the simulation library's slider: a JSlider over a range of doubles, which shows
// its value in a DecimalFormat pattern such as "vi=0.0".
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  double minimum, maximum = 1, value;
  DecimalFormat format;

  public JSliderDouble() { super(0, STEPS, 0); }

  /** Moves the knob to the value and shows it. */
  void place() {
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    if (format != null) setBorder(BorderFactory.createTitledBorder(format.format(value)));
  }

  /** The value at the knob. */
  double valueAtKnob() { return minimum + (maximum - minimum) * getValue() / STEPS; }
}
