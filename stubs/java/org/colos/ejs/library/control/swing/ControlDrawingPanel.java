// Stand-in for the simulation library's drawing panel element: a DrawingPanel2D showing the
// area minimumX..maximumX by minimumY..maximumY, repainted at each update. It never autoscales.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX": panel.minimumX = toDouble(value); break;
      case "maximumX": panel.maximumX = toDouble(value); break;
      case "minimumY": panel.minimumY = toDouble(value); break;
      case "maximumY": panel.maximumY = toDouble(value); break;
      default: super.apply(property, value);
    }
  }

  protected void addChild(ControlElement child) {
    panel.drawables.add((TraceSet) child.getObject());
  }

  public void update() {
    super.update();
    panel.repaint();
  }
}
