// Stand-in for the simulation library's control: it keeps the view's variables, its elements
// and its listeners, and runs action strings such as "_model.method()" or "apply(\"x\")".
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GraphicsDevice;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;

public abstract class EjsControl {
  private static int defaultScreen;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Object> variables = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;
  protected Simulation simulation;
  protected Frame frame;
  protected URL userCodebase;

  public EjsControl(Simulation simulation, String modelName, Frame frame) {
    this.simulation = simulation;
    this.frame = frame;
  }

  /** Frames open on this screen when it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** A location on the default screen. */
  public static Point onScreen(int[] location) {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    if (defaultScreen < 0 || defaultScreen >= screens.length) return new Point(location[0], location[1]);
    Rectangle bounds = screens[defaultScreen].getDefaultConfiguration().getBounds();
    return new Point(bounds.x + location[0], bounds.y + location[1]);
  }

  public abstract void propagateValues();
  public abstract void read();
  public abstract void read(String variable);

  public void addTarget(String name, Object target) { targets.put(name, target); }
  public void setUserCodebase(URL codebase) { userCodebase = codebase; }
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  /** The library's own element menu is not rebuilt. */
  public void addElementsMenuEntries() {}

  public void setValue(String name, Object value) { variables.put(name, value); }
  public Value getValue(String name) { return new Value(variables.get(name)); }
  public Object getObject(String name) { return variables.get(name); }
  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) variables.get(name)).intValue(); }
  public boolean getBoolean(String name) { return (Boolean) variables.get(name); }
  boolean isVariable(String name) { return variables.containsKey(name); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<>()).add(action);
  }

  /** A control changed a variable: it is written back through the variable's listeners. */
  void input(String variable, Object value) {
    if (!updateSimulation) return;
    variables.put(variable, value);
    for (String action : listeners.getOrDefault(variable, List.of())) invoke(action);
  }

  public void apply(String variable) { read(variable); }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void updateAfterModelAction() { update(); }

  public void initialize() {
    for (ControlElement element : elements.values()) element.initialize();
  }

  public void reset() { initialize(); }

  /** Runs "target.method()", "method()" on this control, or "method(\"arg\")"; gives its result. */
  public Object invoke(String action) {
    if (action == null) return null;
    int open = action.indexOf('('), dot = action.lastIndexOf('.', open);
    String argument = action.substring(open + 1, action.lastIndexOf(')')).trim().replace("\"", "");
    Object target = dot < 0 ? this : targets.get(action.substring(0, dot).trim());
    Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] { argument };
    String name = action.substring(dot + 1, open).trim();
    for (Method method : target.getClass().getMethods()) {
      if (!method.getName().equals(name) || method.getParameterCount() != arguments.length) continue;
      try {
        return method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw new RuntimeException(e.getCause());
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
    throw new IllegalArgumentException("No such action: " + action);
  }

  /** A variable's value, as getValue gives it. */
  public static class Value {
    private final Object object;
    Value(Object object) { this.object = object; }
    public Object getObject() { return object; }
  }
}
