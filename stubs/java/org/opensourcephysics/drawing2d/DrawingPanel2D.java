// Stand-in for the physics library's 2D drawing panel: a JPanel that draws its trace sets in
// world coordinates, the area minimumX..maximumX by minimumY..maximumY filling the panel.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.TraceSet;

public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public final List<TraceSet> drawables = new ArrayList<>();

  public double toPixelX(double x) { return (x - minimumX) / (maximumX - minimumX) * getWidth(); }
  public double toPixelY(double y) { return (maximumY - y) / (maximumY - minimumY) * getHeight(); }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (TraceSet drawable : drawables) drawable.draw(g2, this);
  }
}
