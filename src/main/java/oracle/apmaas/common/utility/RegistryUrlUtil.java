package oracle.apmaas.common.utility;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * This class is used to read and maintain a list of known registry service urls.
 * It locates the registry-urls.properties file through the classloader that loaded this class.
 * If the file cannot be found or read an IllegalStateException is thrown.
 *  
 * The properties file will have the following structure:
 * <instance-name>_<url-type>=url
 * For example:
 * dev14_HTTP=http://203.0.113.4:50/registryservice
 * 
 * These service names take the form: instanceName_HTTPS
 * where the suffix indicates whether it is the HTTPS, HTTP or OHS URL.
 */
public class RegistryUrlUtil {
  
  // Store the urls in a map
  private static Map<String, String> m_registryUrls;
  
  // Store the default registry instance
  // This instance is set in the registry-urls.properties
  private static String m_defaultRegistryInstance;

  // Properties registered in the registry-urls.properties file
  // may exist in any order.
  //
  // Property names have the following structure:
  //
  // <instance-name>_<url-type>=url (see example above)
  //
  public static final String REGISTRY_URLS_PROPERTIES_File = "registry-urls.properties";
  /**
   * Reserved key, matched ignoring case, whose value names the default instance; it is never
   * stored in the URL map.
   */
  public static final String DEFAULT_INSTANCE_PROPERTY = "DEFAULT";

  /**
   * Defines the instance name of registry instances
   */
  public enum RegistryInstanceName {
    UNIT_TEST,
    SANITY,
    GREEN_DAY,
    PURPLE_RAIN,
    BLUE_MOON,
    STABLE_SANITY
  }

  
  /**
   * Defines the type of Registry URL
   * HTTPS indicates the secure-url
   * HTTP indicates the non-secure url
   * OHS indicates the OHS url
   */
  public enum RegistryUrlType {
    /**
     * Key suffixes come from name(), so renaming a constant changes which property keys it
     * matches, e.g. HTTPS reads "dev14_HTTPS".
     */
    HTTP,
    HTTPS,
    OHS
  }

  /**
   * Returns properties from registry-urls.properties file.
   * 
   * @return Properties object containing properties from registry-urls.properties
   * @throws IllegalStateException if the file cannot be loaded.
   */
  public static Properties loadRegistryUrlsProperties() {
    try {
      Properties registryUrlProps = new Properties();
      
      // A missing file makes getResourceAsStream return null and load throw; the catch turns that
      // into IllegalStateException.
      try (InputStream in = RegistryUrlUtil.class.getClassLoader().getResourceAsStream(REGISTRY_URLS_PROPERTIES_File)) {
        registryUrlProps.load(in);
      }

      return registryUrlProps;
      
    } catch (Exception e) {
      throw new IllegalStateException("Failed to load " + REGISTRY_URLS_PROPERTIES_File);
    }
  }

  /**
   * Extracts registry instance/url information from properties and stores it in the url map.
   * The DEFAULT_INSTANCE_PROPERTY entry sets the default instance instead.
   *
   * @param registryUrlProps Properties object containing properties from registry-urls.properties
   */
  protected static void loadRegistryUrlsFromProperties(Properties registryUrlProps) {

    // A fresh map replaces the old one, so a reload drops keys no longer in the file.
    m_registryUrls = new HashMap<String, String>();

    for (String propName : registryUrlProps.stringPropertyNames()) {
      if (DEFAULT_INSTANCE_PROPERTY.equalsIgnoreCase(propName)) {
        m_defaultRegistryInstance = registryUrlProps.getProperty(propName);
        continue;
      }

      m_registryUrls.put(propName, registryUrlProps.getProperty(propName));
    }

  }

  /**
   * Loads the registry urls into the map using the registry-urls.properties file
   */
  public static void loadRegistryUrls() {
    loadRegistryUrlsFromProperties(loadRegistryUrlsProperties());
  }

  /**
   * Returns the registryService name used as key on Map
   * of the form instanceName_REGISTRY_URL_TYPE[HTTP, HTTPS, OHS].
   */
  private static String getRegistryServiceName(String instanceName, RegistryUrlType type) {
    // For example "dev14" and HTTP give "dev14_HTTP", the key format used in the file.
    return instanceName + "_" + type.name();
  }

  /**
   * Returns the instance name from serviceName of the form instanceName_REGISTRY_URL_TYPE[HTTP,HTTPS,OHS]
   */
  private static String getRegistryInstanceName(String serviceName) {
    // Remove the url type and extra underscore
    return serviceName.substring(0, serviceName.lastIndexOf("_"));
  }
  
  /**
   * Returns registry URL of given type for the default instance
   */
  public static String getDefaultRegistryUrl(RegistryUrlType type) {
    // The default is set only by a DEFAULT entry; without one, every call reloads the file and
    // looks up the key "null_<TYPE>".
    if (m_defaultRegistryInstance == null) {
      loadRegistryUrls();
    }
    return getRegistryUrl(m_defaultRegistryInstance, type);
  }

  /**
   * Returns registry URL of given type for the named instance.
   */
  public static String getRegistryUrl(String instanceName, RegistryUrlType type) {
    if (m_registryUrls == null) {
      loadRegistryUrls();
    }
    // Returns null when the instance has no URL of that type.
    return m_registryUrls.get(getRegistryServiceName(instanceName, type));
  }
  
  /**
   * Will return the registry url of the given type from the same registry instance
   * as the given url.
   * @param url a known registry url
   * @param type the url type wanted
   * @return Same instance url|null
   */
  public static String getRegistryUrlFromSameInstance(String url, RegistryUrlType type) {
    // A null url or type returns null without loading the file.
    if (url != null) {
      if (type == null) {
        return null;
      }
      
      if (m_registryUrls == null) {
        loadRegistryUrls();
      }
      
      // HashMap order is unspecified, so if one URL is listed under several instances, which
      // instance is used is not fixed.
      for (String name : m_registryUrls.keySet()) {
        final String registryUrl = m_registryUrls.get(name);
        
        // Stops at the first match; if that instance lacks the wanted type the result is null and
        // other instances are not tried.
        if (registryUrl.equals(url)) {
          // Splits at the last underscore, so "GREEN_DAY_HTTPS" gives "GREEN_DAY"; a key with no
          // underscore makes substring throw.
          final String instance = getRegistryInstanceName(name);
          
          // Now that we have the instance, let's find the same instance with the protocol type if it exists
          return getRegistryUrl(instance,type);
        }
      }
    }
    return null;

  }

}
