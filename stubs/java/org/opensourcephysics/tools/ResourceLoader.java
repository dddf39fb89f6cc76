// Stand-in for the physics library's resource loader: a name such as "./_data/clip.wav" is
// looked up under each search path, on the class path or as a URL.
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The resource with this name under the first search path that has it, or null. */
  public static URL getResource(String name) {
    for (String path : searchPaths) {
      URL url = find((path + name).replace("/./", "/"));
      if (url != null) return url;
    }
    return find(name);
  }

  private static URL find(String name) {
    URL url = ResourceLoader.class.getClassLoader().getResource(name);
    if (url != null) return url;
    try {
      url = new URL(name);
      url.openStream().close();
      return url;
    } catch (Exception e) {
      return null;
    }
  }
}
