// Stand-in for the simulation library's view element: it keeps its properties, takes bound ones
// (a variable's name or a "%call%") again at each update, and hands user input to its control.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

public abstract class ControlElement {
  protected EjsControl control;
  private final Map<String, String> properties = new LinkedHashMap<>();
  private boolean quiet;

  /** The Swing component or drawable this element gives. */
  public abstract Object getObject();

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    set(property, value);
    return this;
  }

  /** Takes every bound property (a variable's name or a "%call%") again. */
  public void update() {
    properties.forEach((property, value) -> {
      if (value.startsWith("%") || control.isVariable(value)) set(property, value);
    });
  }

  /** Called by the control's initialize() and reset(). */
  public void initialize() {}

  private void set(String property, String value) {
    quiet = true;
    try {
      apply(property, valueOf(value));
    } finally {
      quiet = false;
    }
  }

  private Object valueOf(String value) {
    int last = value.length() - 1;
    if (last > 0 && value.charAt(0) == '%' && value.charAt(last) == '%') return control.invoke(value.substring(1, last));
    if (control.isVariable(value)) return control.getObject(value);
    if (last > 0 && value.charAt(0) == '"' && value.charAt(last) == '"') return value.substring(1, last);
    return value;
  }

  /** Sets a property to its value; what a subclass does not take is handled here. */
  protected void apply(String property, Object value) {
    switch (property) {
      case "parent": control.getElement(value.toString()).addChild(this); break;
      case "visible": ((Component) getObject()).setVisible(toBoolean(value)); break;
      case "background": getContainer().setBackground(toColor(value)); break;
      case "borderType": ((JComponent) getObject()).setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)); break;
      case "layout":
        Container container = getContainer();
        container.setLayout("HBOX".equals(value) ? new BoxLayout(container, BoxLayout.X_AXIS) : new BorderLayout());
        break;
      default: // position, actions and the rest are read when needed
    }
  }

  protected Container getContainer() { return (Container) getObject(); }

  protected void addChild(ControlElement child) {
    String position = child.properties.get("position");
    Object where = position == null ? null : position.substring(0, 1).toUpperCase() + position.substring(1).toLowerCase();
    getContainer().add((Component) child.getObject(), where);
    getContainer().revalidate();
  }

  protected String getProperty(String property) { return properties.get(property); }

  /** Runs the action in this property, then the second action. */
  protected void action(String property) {
    control.invoke(properties.get(property));
    control.invoke(properties.get("_ejs_SecondAction_"));
  }

  /** The user changed this property: its variable takes the value, then the second action runs. */
  protected void input(String property, Object value) {
    if (quiet) return;
    String variable = properties.get(property);
    if (variable != null && control.isVariable(variable)) control.input(variable, value);
    control.invoke(properties.get("_ejs_SecondAction_"));
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  protected static int[] toPair(Object value) {
    String[] parts = value.toString().split(",");
    return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
  }

  /** A Color, or the name of one of java.awt.Color's constants, such as green or DARKGRAY. */
  protected static Color toColor(Object value) {
    if (value instanceof Color) return (Color) value;
    String name = value.toString().replace("_", "");
    for (Field field : Color.class.getFields()) {
      if (field.getType() == Color.class && field.getName().replace("_", "").equalsIgnoreCase(name)) {
        try {
          return (Color) field.get(null);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalArgumentException("No colour " + value);
  }

  protected static ImageIcon toIcon(Object path) {
    return new ImageIcon(ControlElement.class.getResource(path.toString()));
  }
}
