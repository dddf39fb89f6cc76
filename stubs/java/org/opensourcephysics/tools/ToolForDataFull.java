// Stand-in for the physics library's full data tool, which is not rebuilt.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {}
