/*
 * Checks the firework simulation end to end through its Swing view. Each test builds a model from
 * its constructor, from main, or inside an applet host. It then waits for a state such as a burst
 * or a relaunch and inspects model fields and view components. onEdt and await read the model only
 * on the event thread, where the simulation's timer steps it, so a test never sees a half-finished
 * step. Most tests end with close, so no timer keeps running into the next test.
 */
package users.ntnu.fkh.firework_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.sound.sampled.AudioSystem;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.tools.ResourceLoader;

import host.AppletHost;

/** Each test runs the program as its start builds it, and works it on the event thread. */
class FireworkTest {

  /**
   * Must be called from the test thread, since invokeAndWait throws an Error when called on the
   * event thread itself. An Exception from the call is kept and rethrown here unchanged. An Error,
   * such as a failed assertion, escapes the lambda and reaches the caller wrapped in
   * InvocationTargetException, so it still fails the test.
   */
  static <T> T onEdt(Callable<T> call) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(call.call());
      } catch (Exception e) {
        failure.set(e);
      }
    });
    if (failure.get() != null) throw failure.get();
    return result.get();
  }

  /** Polls the condition on the event thread until it holds, for at most 30 s. */
  static void await(Callable<Boolean> condition) throws Exception {
    // The deadline is 30000 ms from now; with a 10 ms sleep between checks that is roughly 3000
    // polls at most.
    long end = System.currentTimeMillis() + 30000;
    while (!onEdt(condition)) {
      assertTrue(System.currentTimeMillis() < end, "condition not met in time");
      Thread.sleep(10);
    }
  }

  /**
   * Disposing a window does not fire windowClosing, so the frame's onExit action would never run;
   * _onExit is called first to stop the timer and free the model.
   */
  static void close(firework model) throws Exception {
    onEdt(() -> {
      model._onExit();
      ((JFrame) model._view.drawingFrame).dispose();
      return null;
    });
  }

  @Test
  void shellRisesBurstsAndRelaunches() throws Exception {
    firework model = new firework(new String[0]);
    // fired turns true at the burst, so this returns once the shell has exploded.
    await(() -> model.fired);
    onEdt(() -> {
      assertTrue(model.y[0] > model.ymin);
      assertTrue(model.vx[0] - model.vx[model.n / 2] > model.vf, "particles spread out at the burst");
      // More than one point in trace 0 shows the trace set kept collecting points across updates
      // after the launch.
      assertTrue(model._view.traceSet.traces.get(0).size() > 1);
      return null;
    });
    // The relaunch is detected by xi taking a new value, so the launch position is captured first.
    double launch = onEdt(() -> model.xi);
    await(() -> model.xi != launch);
    onEdt(() -> {
      assertFalse(model.fired);
      assertTrue(model.t < 1, "t starts again from 0");
      return null;
    });
    close(model);
  }

  @Test
  void lookAndFeelOptionSetsTheLook() throws Exception {
    String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
    firework.main(new String[] { "-_lookAndFeel", nimbus, "-_doNotDecorateWindows" });
    assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
  }

  @Test
  void resetRestoresValuesAndRelaunches() throws Exception {
    firework model = new firework(new String[0]);
    onEdt(() -> {
      // The asserted points map slider position to vi as 500 → 15, 900 → 19 and 1000 → 20.
      model._view.slidervi.setValue(900);
      model._view.slidervf.setValue(900);
      assertEquals(19.0, model.vi, 1e-9);
      model._view.resetButton.doClick();
      assertEquals(15.0, model.vi);
      assertEquals(10.0, model.vf, "a value pushed into a slider is not written back");
      assertEquals(500, model._view.slidervi.getValue());
      assertEquals(0, model.t);
      // The simulation plays again after the reset without any press of play.
      assertTrue(model._isPlaying());
      return null;
    });
    close(model);
  }

  @Test
  void playPauseToggles() throws Exception {
    // Unlike the String[] constructor used elsewhere, which starts playing, the no-argument
    // constructor leaves the simulation paused, as the next line checks.
    firework model = new firework();
    onEdt(() -> {
      assertFalse(model._isPlaying());
      Icon play = model._view.playPauseButton.getIcon();
      model._view.playPauseButton.doClick();
      assertTrue(model._isPlaying());
      assertNotEquals(play, model._view.playPauseButton.getIcon());
      model._view.playPauseButton.doClick();
      assertFalse(model._isPlaying());
      assertEquals(play, model._view.playPauseButton.getIcon());
      return null;
    });
    close(model);
  }

  @Test
  void viSliderSetsTheNextLaunchSpeed() throws Exception {
    firework model = new firework(new String[0]);
    // Waiting until t > 0.5 puts the shell well into its flight, so the new vi can only show up at
    // the next launch.
    await(() -> model.t > 0.5);
    double launch = onEdt(() -> {
      model._view.slidervi.setValue(1000);
      assertEquals(20.0, model.vi);
      return model.xi;
    });
    await(() -> model.xi != launch && !model.fired);
    onEdt(() -> {
      // vx stays at its launch value, and adding g·t back to vy undoes the gravity applied since
      // launch; their hypotenuse is the launch speed, which must equal the slider's 20.
      assertEquals(20.0, Math.hypot(model.vx[0], model.vy[0] + model.g * model.t), 1e-6);
      return null;
    });
    close(model);
  }

  @Test
  void soundsFollowLaunchAndBurst() throws Exception {
    firework model = new firework(new String[0]);
    // Each sound flag must be mirrored by its own check box and clear the other one's, first for
    // the launch and then for the burst.
    await(() -> model.sound1 && model._view.sound.isSelected() && !model._view.sound2.isSelected());
    await(() -> model.sound2 && model._view.sound2.isSelected() && !model._view.sound.isSelected());
    close(model);
    // With the model directory on the search path, names relative to it resolve through
    // ResourceLoader.
    ResourceLoader.addSearchPath(firework._getModelDirectory());
    for (String name : firework._getEjsResources()) {
      // Strips the model directory prefix from each resource name and makes the rest a "./"
      // relative path.
      String relative = "./" + name.substring(firework._getModelDirectory().length());
      // getAudioInputStream throws if the resource is missing or is not an audio format the
      // platform reads, so this checks every shipped sound can be opened.
      AudioSystem.getAudioInputStream(ResourceLoader.getResource(relative)).close();
    }
  }

  @Test
  void appletPlaysInsideItsHost() throws Exception {
    // AppletHost.start shows the applet in a frame and has already run init() and start() when it
    // returns.
    fireworkApplet applet = (fireworkApplet) AppletHost.start(fireworkApplet.class.getName());
    firework model = (firework) applet._model;
    await(() -> model._isPlaying() && model.t > 0.2);
    onEdt(() -> {
      applet._reset();
      // The view's drawing panel now lives inside the applet, because its window's content was
      // moved there, and that window stays hidden.
      assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel, applet));
      assertFalse(model._view.drawingFrame.isVisible());
      applet.stop();
      assertFalse(model._isPlaying());
      assertEquals(null, model.x);
      ((Frame) SwingUtilities.getWindowAncestor(applet)).dispose();
      return null;
    });
  }
}
