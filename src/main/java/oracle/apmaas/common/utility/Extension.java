package oracle.apmaas.common.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Access to dynamically plugged extensions.
 */
public final class Extension {

    public static final String PROPERTY_FILE_DIR = "oracle.apmaas.common.utility.extension.dir";

    private static Map<String, String> properties = new HashMap<String, String>();
    private static Map<String, String> cachedProperties = new HashMap<String, String>();

    /**
     * Common method to get the value of the key defined in the properties file or System property. Properties file order of precedence:
     * <OL>
     * <LI>"oracle.apmaas.common.utility.extension.dir" system property (if it has been set)" directory</LI>
     * <LI><JAVAHOME>/lib directory</LI>
     * <LI>Resources.getServicesResourceAsStream()</LI>
     * </OL>
     * 
     * @param component company-product-component name to get the extension for
     * @param key value to lookup using component name as prefix
     * @param defaultValue to return if no property can be found (null if no default)
     * @param cls to use for loading environment properties
     * @return property value found or default or null
     */
    public static synchronized String getProperty(String component, String key, String defaultValue, Class<UriCanonicalizer> cls) {
        String value;
        String property = component + '.' + key;

        if ((value = properties.get(property)) != null) {
            return value;
        }

        try {
            value = System.getProperty(property);

            if (value != null) {
                return value;
            }

        } catch (SecurityException e) {
            // ignore
        }

        if (cachedProperties.containsKey(property)) {
            value = cachedProperties.get(property);
            if (value == null) {
                return defaultValue;
            } else {
                return value;
            }
        }

        // look in the extension properties file directory
        if (!(property.equals(PROPERTY_FILE_DIR))) {
            try {
                String apPropsDir = System.getProperty(PROPERTY_FILE_DIR);
                if (apPropsDir == null) {
                    apPropsDir = properties.get(PROPERTY_FILE_DIR);
                }

                if (apPropsDir != null) {

                    String filename = apPropsDir + File.separator + component + ".properties";
                    Properties props = new Properties();
                    FileInputStream fis = new FileInputStream(filename);
                    try {
                        props.load(fis);

                        value = props.getProperty(key);
                        if (value != null) {
                            cachedProperties.put(property, value);
                            return value;
                        }
                    } finally {
                        fis.close();
                    }

                }
            } catch (ThreadDeath t) {
                throw t;
            } catch (Throwable e) {
                // ignore
            }

        }

        try {
            if (!(ObjectUtil.isDotNet())) {
                String filename = System.getProperty("java.home") + File.separator + "lib" + File.separator + component + ".properties";
                Properties props = new Properties();
                FileInputStream fis = new FileInputStream(filename);
                try {
                    props.load(fis);

                    value = props.getProperty(key);
                    if (value != null) {
                        cachedProperties.put(property, value);
                        return value;
                    }
                } finally {
                    fis.close();
                }
            }
        } catch (ThreadDeath t) {
            throw t;
        } catch (Throwable e) {
            // ignore
        }

        BufferedReader rd = null;
        try {
            InputStream is = Resources.getServicesResourceAsStream(property, cls);
            if (is == null && !ObjectUtil.isDotNet()) {
                is = Resources.getServicesSystemResourceAsStream(property, cls);
            }

            if (is != null) {
                try {
                    rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    value = rd.readLine();
                    if (value != null) {
                        cachedProperties.put(property, value);
                        return value;
                    }
                } finally {
                    if (rd != null) {
                        rd.close();
                    } else {
                        is.close();
                    }
                }
            }
        } catch (ThreadDeath t) {
            throw t;
        } catch (Throwable e) {
            // ignore
        }
        cachedProperties.put(property, null);

        return defaultValue;
    }

    public static void setProperty(String component, String key, String value) {
        setProperty(component + '.' + key, value);
    }

    public static synchronized void setProperty(String property, String value) {
        if (value == null) {
            properties.remove(property);
        } else {
            properties.put(property, value);
        }
    }

}
