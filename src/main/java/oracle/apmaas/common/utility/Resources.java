/*
 * Opens classpath resources through either the given class's own classloader or the system
 * classloader; the services variants first prefix the name with META-INF/services/.
 */
package oracle.apmaas.common.utility;

import java.io.InputStream;

/**
 * A class used to find resources through the classloader of a given class
 * or the system classloader.
 */
public class Resources {

  public static InputStream getResourceAsStream(String name, Class cls) {
    if (cls == null) throw new IllegalArgumentException("illegal null cls");
    ClassLoader loader = cls.getClassLoader();
    // A class loaded by the bootstrap loader reports a null classloader, and then null is returned
    // rather than trying another loader.
    if (loader == null) return null;
    return FullyBufferedInputStream.bufferStream(loader.getResourceAsStream(name));
  }

  public static InputStream getSystemResourceAsStream(String name, Class cls) {
    if (cls == null) throw new IllegalArgumentException("Illegal null cls");
    return ClassLoader.getSystemResourceAsStream(name);
  }

  public static InputStream getServicesResourceAsStream(String name, Class cls) {
    return getResourceAsStream(addServicesDir(name), cls);
  }

  /**
   * For example, "a.B" becomes "META-INF/services/a.B".
   */
  static String addServicesDir(String name) { return "META-INF/services/" + name; }

  public static InputStream getServicesSystemResourceAsStream(String name, Class cls) {
    return getSystemResourceAsStream(addServicesDir(name), cls);
  }

}
