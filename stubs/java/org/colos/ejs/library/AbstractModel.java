// Stand-in for the simulation library's model base class: the project's model extends it and
// hands its run commands on to its Simulation.
package org.colos.ejs.library;

public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;

  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  public abstract void _freeMemory();
  public abstract Simulation getSimulation();
  public abstract View getView();
  public abstract int _getStepsPerDisplay();

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public boolean _isPlaying() { return getSimulation().isPlaying(); }
  public void _onExit() { getSimulation().onExit(); }
}
