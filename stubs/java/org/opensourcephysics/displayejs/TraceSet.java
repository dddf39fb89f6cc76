// Stand-in for the physics library's trace set: one trace of points per element, each keeping
// its last maxPoints points, drawn in a DrawingPanel2D as lines or as dots.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class TraceSet {
  public final List<Deque<Point2D.Double>> traces = new ArrayList<>();
  public int maxPoints = Integer.MAX_VALUE;
  public boolean visible = true, connected = true;
  /** One Color, or an array with one per trace. */
  public Object color = Color.BLACK;
  public float stroke = 1;

  public synchronized void setNumberOfTraces(int number) {
    while (traces.size() < number) traces.add(new ArrayDeque<>());
    while (traces.size() > number) traces.remove(traces.size() - 1);
  }

  /** Point i joins trace i; with clearFirst the trace is emptied before. */
  public synchronized void addPoints(double[] x, double[] y, boolean clearFirst) {
    for (int i = 0; i < traces.size() && i < x.length && i < y.length; i++) {
      Deque<Point2D.Double> trace = traces.get(i);
      if (clearFirst) trace.clear();
      trace.addLast(new Point2D.Double(x[i], y[i]));
      while (trace.size() > maxPoints) trace.removeFirst();
    }
  }

  public synchronized void clear() {
    for (Deque<Point2D.Double> trace : traces) trace.clear();
  }

  public synchronized void draw(Graphics2D g, DrawingPanel2D panel) {
    if (!visible) return;
    g.setStroke(new BasicStroke(stroke));
    for (int i = 0; i < traces.size(); i++) {
      Object c = color instanceof Object[] ? ((Object[]) color)[i] : color;
      g.setColor(c instanceof Color ? (Color) c : Color.WHITE);
      Path2D.Double path = new Path2D.Double();
      for (Point2D.Double p : traces.get(i)) {
        double px = panel.toPixelX(p.x), py = panel.toPixelY(p.y);
        if (!connected) g.fill(new java.awt.geom.Ellipse2D.Double(px - stroke, py - stroke, 2 * stroke, 2 * stroke));
        else if (path.getCurrentPoint() == null) path.moveTo(px, py);
        else path.lineTo(px, py);
      }
      g.draw(path);
    }
  }
}
