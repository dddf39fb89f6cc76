// Stand-in for the physics library's data tool of the view's menu, which is not rebuilt: the
// tool set is kept.
package org.opensourcephysics.tools;

public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData newTool) { tool = newTool; }
}
