// Stand-in for the physics library's ODE solver: each step advances the ODE's state by one step
// size within the tolerance, handed on to commons-math3's adaptive Dormand-Prince integrator.
package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;

public class ODEMultistepSolver {
  private final ODE ode;
  private double stepSize = 0.1, tolerance = 1e-6;

  public ODEMultistepSolver(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }
  public double getStepSize() { return stepSize; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public double getTolerance() { return tolerance; }
  public void setTolerance(double tolerance) { this.tolerance = tolerance; }

  /** Advances the state by one step size. */
  public void step() {
    double[] state = ode.getState();
    FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
      public int getDimension() { return state.length; }
      public void computeDerivatives(double t, double[] y, double[] rate) { ode.getRate(y, rate); }
    };
    new DormandPrince54Integrator(stepSize * 1e-9, stepSize, tolerance, tolerance).integrate(equations, 0, state, stepSize, state);
  }
}
