// Stand-in for the simulation library's handler of outside applications; this model links none.
package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

public class ExternalAppsHandler {
  public ExternalAppsHandler(AbstractModel model) {}

  public void resetIC() {}
}
