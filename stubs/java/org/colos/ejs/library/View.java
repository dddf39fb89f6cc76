// Stand-in for the simulation library's view interface: what a Simulation calls on its view.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  void reset();
  void initialize();
  void update();
  ControlElement getElement(String name);
}
