// Stand-in for the physics library's runtime settings: whether to load the export tool, and the
// Swing look and feel with whether frames and dialogs take its decorations.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadExportTool = true;

  public static void setLookAndFeel(boolean decorateWindows, String lookAndFeelClassName) {
    try {
      UIManager.setLookAndFeel(lookAndFeelClassName);
    } catch (Exception e) {
      System.err.println("Look and feel not set: " + e);
    }
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
  }
}
