// Stand-in for the simulation library's sound element: a check box bound both ways to a boolean
// variable; turning it true plays the audio file from its start, turning it false stops it.
package org.colos.ejs.library.control.swing;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlSound extends ControlElement {
  private static boolean warned;
  private final JCheckBox box = new JCheckBox();
  private boolean on;
  private String file;
  private Clip clip;

  public ControlSound() {
    box.addActionListener(e -> input("variable", box.isSelected()));
  }

  public Object getObject() { return box; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "text": box.setText(value.toString()); break;
      case "audiofile":
        if (value.equals(file)) break;
        file = value.toString();
        if (clip != null) clip.close();
        clip = null;
        break;
      case "variable":
        box.setSelected(toBoolean(value));
        if (box.isSelected() == on) break;
        on = box.isSelected();
        if (on) play();
        else if (clip != null) clip.stop();
        break;
      default: super.apply(property, value);
    }
  }

  private void play() {
    try {
      if (clip == null) {
        clip = AudioSystem.getClip();
        clip.open(AudioSystem.getAudioInputStream(ResourceLoader.getResource(file)));
      }
      clip.setFramePosition(0);
      clip.start();
    } catch (Exception e) {
      clip = null;
      if (!warned) System.err.println("Sound off: " + e);
      warned = true;
    }
  }
}
