// Stand-in for the simulation library's trace set element: at each update while active, point i
// of the x and y arrays joins trace i of its TraceSet.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.TraceSet;

public class ControlTraceSet extends ControlElement {
  private final TraceSet set = new TraceSet();
  private double[] x, y;
  private boolean clearAtInput, active;

  public Object getObject() { return set; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "elementnumber": set.setNumberOfTraces((int) toDouble(value)); break;
      case "x": x = (double[]) value; break;
      case "y": y = (double[]) value; break;
      case "maxpoints": set.maxPoints = (int) toDouble(value); break;
      case "clearAtInput": clearAtInput = toBoolean(value); break;
      case "active": active = toBoolean(value); break;
      case "visible": set.visible = toBoolean(value); break;
      case "connected": set.connected = toBoolean(value); break;
      case "color": set.color = value; break;
      case "stroke": set.stroke = (float) toDouble(value); break;
      default: super.apply(property, value);
    }
  }

  public void update() {
    super.update();
    if (active) set.addPoints(x, y, clearAtInput);
  }

  public void initialize() { set.clear(); }
}
