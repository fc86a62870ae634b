/*
 * Builds a Jetty description of the running container from static fields that other code fills in
 * before construction, plus system properties, environment variables and the platform MBean
 * server. The constructor runs only once isInitialized is true. It copies the three static port
 * maps into the inherited listen-port sets, derives a display name from the base directory, builds
 * base URLs for the SSL port and for the plain or AJP port, and then looks up a JMX host and port.
 * Any failure along the way surfaces as ContainerNotReadyException. The port and path getters read
 * the shared statics, and the other getters return what the constructor stored.
 */
package oracle.apmaas.common.utility.container.jetty;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.remote.JMXServiceURL;

import oracle.apmaas.common.utility.UriCanonicalizer;
import oracle.apmaas.common.utility.container.ContainerInformation;
import oracle.apmaas.common.utility.container.ContainerInformationBase;
import oracle.apmaas.common.utility.container.ContainerNotReadyException;

public class JettyContainerInformation extends ContainerInformationBase
        implements ContainerInformation 
{
    /**
     * These are the preferred ports chosen by whoever fills the statics; a base URL is built only
     * for a port above zero, so -1 or 0 means none.
     */
    public static int openPort = -1;
    public static int sslPort = -1;
    public static int ajpPort = -1;
    public static String path = null;
    public static String version = null;
    /**
     * Each map goes from port number to listen address. All three must be non-null once
     * isInitialized is set, or keySet() throws and construction fails.
     */
    public static Map<Integer, String> sslPorts = null;
    public static Map<Integer, String> openPorts = null;
    public static Map<Integer, String> ajpPorts = null;

    /**
     * Volatile makes the earlier static writes visible to the constructing thread only if they
     * happen before this flag is set to true.
     */
    public static volatile boolean isInitialized = false;
    
    private String portsList = null;
    private String jmxRemoteHost = null;
    /**
     * This stays -1 until a JMX port is found, and getAdminServerPort returns it as is.
     */
    private int jmxRemotePort = -1;

    public JettyContainerInformation() throws ContainerNotReadyException {
        containerType = ContainerType.Jetty;
        
        // Checked before any static is read, so a caller can catch the exception and retry once
        // the statics are filled.
        if (!isInitialized) {
            throw new ContainerNotReadyException();
        }
        
        try {

            listenSslPorts = sslPorts.keySet();
            listenPorts    = openPorts.keySet();
            listenAjpPorts = ajpPorts.keySet();

            m_type = "Jetty";
            // Precedence is the jetty.base property, then the JETTY_BASE variable, then whatever
            // the static path already held; the result is written back to the shared static.
            path = (System.getProperty("jetty.base") == null) ?
                    (System.getenv("JETTY_BASE") == null) ?
                            path : System.getenv("JETTY_BASE") : System.getProperty("jetty.base");
            String name = path;

            // strip lib from end of path if present
            if (name != null) {
                // Only one trailing separator is removed, so the name below comes from the last
                // real segment.
                if (name.endsWith("\\") || name.endsWith("/")) {
                    name = name.substring(0, name.length() - 1);
                }
                // Removing 4 characters also drops the separator before "lib": "/opt/jetty/lib/"
                // becomes "/opt/jetty", so m_name is "jetty/Jetty". A name such as "/opt/mylib" is kept.
                if (name.endsWith("/lib") || name.endsWith("\\lib")) {
                    name = name.substring(0,  name.length() - 4);
                }
                // Both separators are searched so Windows and Unix paths work; with neither,
                // nameStart is -1 and the whole string is used. For example C:\jetty\base gives
                // base/Jetty.
                int bSlash = name.lastIndexOf("\\");
                int fSlash = name.lastIndexOf("/");
                int nameStart = Math.max(bSlash, fSlash);
                m_name = name.substring(nameStart + 1) + "/" + m_type;
            } else {
                // Set to an empty string so getPath returns no null after a successful
                // construction.
                path = ""; 
                m_name = "jetty";
            }
            m_version = version;
            m_serverInfo = m_type + " " + m_version;

            portsList = buildPortsList();

            boolean isSsl  = sslPort  > 0;
            boolean isOpen = openPort > 0;
            boolean isAjp  = ajpPort > 0;
            
            addAllIPAddrsForMachine(listenAddressIPs);
            String listenAddress;
            // With no machine IPs found, localhost is the host for any base URL whose port has no
            // address of its own.
            if (listenAddressIPs.size() == 0) {
                listenAddress = "localhost";
            }
            else {
                listenAddress = listenAddressIPs.get(0);
            }
            if (isSsl) {
                // The address mapped to the chosen port wins over the machine address; an entry
                // 8443 -> "" uses the first machine IP instead.
                String sslAddr = sslPorts.get(sslPort);
                if ((sslAddr == null) || (sslAddr.isEmpty())) {
                    sslAddr = listenAddress;
                }
                String addr = constructBaseAddressLocation(sslAddr, sslPort, true);
                sslBaseAddressLocation = UriCanonicalizer.canonicalize(addr);
            }
            // The plain port takes precedence over AJP for baseAddressLocation. AJP is used only
            // when openPort is not above zero, and with neither port the field is left untouched.
            if (isOpen) {
                String openAddr = openPorts.get(openPort);
                if ((openAddr == null) || (openAddr.isEmpty())) {
                    openAddr = listenAddress;
                }
                String addr = constructBaseAddressLocation(openAddr, openPort, false);
                baseAddressLocation = UriCanonicalizer.canonicalize(addr);
            } else {
                if (isAjp) {
                    String ajpAddr = ajpPorts.get(ajpPort);
                    if ((ajpAddr == null) || (ajpAddr.isEmpty())) {
                        ajpAddr = listenAddress;
                    }
                    String addr = constructBaseAddressLocation (ajpAddr, ajpPort, false);
                    baseAddressLocation = UriCanonicalizer.canonicalize(addr);
                }
            }
            
            listenAddresses = super.getAllListenAddresses();
            
            jmxRemoteHost = System.getProperty("com.sun.management.jmxremote.host");
            if (jmxRemoteHost==null) {
                jmxRemoteHost = System.getProperty("java.rmi.server.hostname");
            }
            
            // A missing property leaves the port at -1 and a non-numeric one resets it to -1;
            // either case triggers the MBean search below.
            String jmxremotePortString = System.getProperty("com.sun.management.jmxremote.port");
            if (jmxremotePortString != null)  {
                try {
                    jmxRemotePort = Integer.parseInt(jmxremotePortString);
                } catch (NumberFormatException nfe) {
                    jmxRemotePort = -1;
                }
            }

            //If there's no entry in jmxremote properties, try to find the FIRST port that's RMI
            //Won't always be correct but will be a best guess
            if ((jmxRemoteHost == null) || (jmxRemotePort == -1)) {
                try {
                    // Jetty's own JMX domain is searched first, and every registered MBean only if
                    // that finds nothing. The first RMIConnectorServer whose Address is a
                    // JMXServiceURL supplies both host and port, overwriting a host already read
                    // from properties; which one is first depends on the set's iteration order.
                    MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
                    ObjectName obName = new ObjectName("org.eclipse.jetty.jmx:name=*");
                    Set<ObjectInstance> mBeans = mBeanServer.queryMBeans(obName, null);
                    
                    if (mBeans == null || mBeans.size() == 0) {
                        mBeans = mBeanServer.queryMBeans(null, null);
                    }
                    if (mBeans != null) {
                        // Find the first RMI port to be registered and grab the host/port from it
                        for (ObjectInstance obInstance : mBeans) {
                            if (obInstance.getClassName().equals("javax.management.remote.rmi.RMIConnectorServer")) {
                                Object rawJmxServiceObj = mBeanServer.getAttribute(obInstance.getObjectName(),"Address");
                                if (rawJmxServiceObj != null && rawJmxServiceObj instanceof JMXServiceURL) {
                                    JMXServiceURL rawJmxService = (JMXServiceURL) rawJmxServiceObj;
                                    jmxRemoteHost = rawJmxService.getHost();
                                    jmxRemotePort = rawJmxService.getPort();
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure clears both values, including a host that came from properties,
                    // so only the listen-address fallback below restores a host.
                    jmxRemoteHost = null;
                    jmxRemotePort = -1;
                }
            }
            // Only the host has a fallback; the port can stay -1.
            if (null == jmxRemoteHost) {
                jmxRemoteHost = listenAddress;
            }
        } catch (Exception e) {
            // Wraps the cause, such as a NullPointerException from an unset port map, so callers
            // see a single exception type.
            throw new ContainerNotReadyException(e);
        }
        
    }

    public String getVendor() {
        return "Jetty";
    }
    
    public String getAppServerDomainName() {
        return null;
    }

    public String getAdminServerHost() {
        return jmxRemoteHost;
    }

    public int getAdminServerPort() {
        return jmxRemotePort;
    }

    public String getPortsList() {
        return portsList;
    }

    /**
     * Reads the shared static, so the result follows later changes to openPort rather than the
     * value at construction.
     */
    public int getOpenPort() {
        return openPort;
    }
    
    public int getSslPort() {
        return sslPort;
    }

    public String getType() {
        return m_type;
    }

    public String getPath() {
        return path;
    }

    public List<String> getListenAddresses() {
        return listenAddresses;
    }
}
