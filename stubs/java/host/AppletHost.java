// Stand-in for an applet's host (a browser or applet viewer), which no JVM here provides: a frame
// holding the applet whose class is named on the command line, with an AppletStub whose code
// base is the working directory; init() and start(), then stop() and destroy() when it closes.
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub {
  public static void main(String[] args) throws Exception {
    start(args[0]);
  }

  /** Shows the applet of this class in a frame, then runs its init() and start(). */
  public static Applet start(String className) throws Exception {
    Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
    applet.setStub(new AppletHost());
    JFrame frame = new JFrame(className);
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    frame.add(applet);
    frame.setSize(480, 500);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
      }
    });
    frame.setVisible(true);
    applet.init();
    applet.start();
    frame.validate();
    return applet;
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return getCodeBase(); }

  public URL getCodeBase() {
    try {
      return new File("").getAbsoluteFile().toURI().toURL();
    } catch (MalformedURLException e) {
      throw new IllegalStateException(e);
    }
  }

  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) {}
}
