// Stand-in for the physics library's ODE: a state and the rates of change of that state.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
