/*
 * Describes a running Tomcat by reading its Server and Connector MBeans from the platform MBean
 * server, plus the catalina.base location and the JMX system properties. The constructor waits,
 * derives the product type and version from the Server MBean, and builds a display name from the
 * base directory. It then classifies each connector as SSL, plain HTTP or AJP, keeping the lowest
 * port of each kind and collecting listen ports and addresses, and builds base URLs from those
 * ports. Last it reads the JMX host, port and SSL flag. Every failure is rethrown as
 * ContainerNotReadyException carrying only the original message.
 */
package oracle.apmaas.common.utility.container.tomcat;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import oracle.apmaas.common.utility.UriCanonicalizer;
import oracle.apmaas.common.utility.container.ContainerInformation;
import oracle.apmaas.common.utility.container.ContainerInformationBase;
import oracle.apmaas.common.utility.container.ContainerNotReadyException;

public class TomcatContainerInformation extends ContainerInformationBase
        implements ContainerInformation 
{
    private String portsList = null;
    
    /**
     * These hold the lowest port seen for each connector kind, with -1 meaning none. When no
     * connector matches any kind, openPort becomes 8080.
     */
    private int openPort = -1;
    private int sslPort = -1;
    private int ajpPort = -1;
    
    private String path = null;
    
    private String m_type = null;
    
    private String jmxRemoteHost = null;
    /**
     * This stays -1 unless com.sun.management.jmxremote.port holds an integer.
     */
    private int jmxremotePort = -1;
    private boolean jmxremoteIsSsl = false;

    public TomcatContainerInformation() throws ContainerNotReadyException {
        containerType = ContainerType.Tomcat;
        
        try {

            // give the container time to register its MBeans
            Thread.sleep(5000);
            // Together with the sleep above, every construction blocks the caller for at least
            // five seconds.
            MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName("*:type=Server,*");
            Set<ObjectInstance> mBeans = mBeanServer.queryMBeans(name,null);
            // Only the first Server MBean is used. If none is registered, next() throws
            // NoSuchElementException, which the outer catch turns into ContainerNotReadyException.
            ObjectInstance serverInstance = mBeans.iterator().next();
            ObjectName serverName = serverInstance.getObjectName();
            String rawServerInfo = null;
            Object rawServerInfoObj = null;
            try {
                // A failed read is ignored and handled like a missing serverInfo: the type becomes
                // Apache Tomcat and the version comes from serverNumber.
                rawServerInfoObj = mBeanServer.getAttribute(serverName, "serverInfo");
            } catch (Exception ignore){}
            if (rawServerInfoObj != null && rawServerInfoObj instanceof String) {
                rawServerInfo = (String) rawServerInfoObj;
            }
            String version = null;
            if (rawServerInfo != null) {
                if (!rawServerInfo.trim().equals("")) {
                    // Splits at the first forward slash, or at the first backslash if there is
                    // none. For example "Apache Tomcat/9.0.1" gives type "Apache Tomcat" and
                    // version "9.0.1".
                    int versionStart = rawServerInfo.indexOf("/");
                    if (versionStart < 0) {
                        versionStart = rawServerInfo.indexOf("\\");
                    }

                    // A separator at index 0 counts as no separator, so the whole string becomes
                    // the type and the version is read from serverNumber instead.
                    if (versionStart > 0) {
                        version = rawServerInfo.substring(versionStart + 1);
                        m_type = rawServerInfo.substring(0, versionStart);
                    } else {
                        Object versionObj = null;
                        try {
                            // serverNumber may be a String or an Integer. Any other type, or an
                            // exception, gives "unknown", while a null value leaves version null
                            // and m_serverInfo ends in "null".
                            versionObj = mBeanServer.getAttribute(serverName, "serverNumber");
                        } catch (Exception ignore) {
                            version = "unknown";
                        }
                        if (versionObj != null) {
                            if (versionObj instanceof String) {
                                version = (String) versionObj;
                            } else if (versionObj instanceof Integer) {
                                version = String.valueOf(((Integer) versionObj).intValue());
                            } else {
                                version = "unknown";
                            }
                        }
                        m_type = rawServerInfo;
                    }

                    //So far there have been unknown components to the server/serverType/serverInfo signature that are not always present
                    //So we have to use that to determine if this was REALLY Tomcat
                    if (m_type.trim().equals("")) {
                        // A blank type before the separator falls back to the plain product name.
                        m_type = "Apache Tomcat";
                    } else {
                        // A type that does not name Tomcat gets it appended, so "MyServer/1.0"
                        // yields "MyServer (Apache Tomcat)".
                        if (!m_type.toUpperCase().contains("TOMCAT")) {
                            m_type = m_type + " (Apache Tomcat)";
                        }
                    }
                } else {
                    // A blank serverInfo is treated the same as a missing one.
                    m_type = "Apache Tomcat";
                    Object versionObj = null;
                    try {
                        versionObj = mBeanServer.getAttribute(serverName, "serverNumber");
                    } catch (Exception ignore) {
                        version = "unknown";
                    }
                    if (versionObj != null) {
                        if (versionObj instanceof String) {
                            version = (String) versionObj;
                        } else if (versionObj instanceof Integer) {
                            version = String.valueOf(((Integer) versionObj).intValue());
                        } else {
                            version = "unknown";
                        }
                    }
                }
            } else {
                m_type = "Apache Tomcat";
                Object versionObj = null;
                try {
                    versionObj = mBeanServer.getAttribute(serverName,"serverNumber");
                } catch (Exception ignore) {
                    version = "unknown";
                }
                if (versionObj != null) {
                    if (versionObj instanceof String) {
                        version = (String) versionObj;
                    } else if (versionObj instanceof Integer) {
                        version = String.valueOf((Integer) versionObj);
                    } else {
                        version = "unknown";
                    }
                }
            }
            
            // The catalina.base property wins over CATALINA_BASE. If both are unset, path is null,
            // the length check throws and construction fails.
            path = (System.getProperty("catalina.base") == null) ?
                    System.getenv("CATALINA_BASE") : System.getProperty("catalina.base");
            
            // Force uppercase drive letter in path
            if (path.length() > 2) {
                // Splits on the literal colon-backslash pair. Exactly two parts means the prefix
                // is uppercased, so c:\tomcat becomes C:\tomcat, while Unix paths or paths
                // containing the pair twice stay as they are.
                String[] parts = path.split(Pattern.quote(":\\"));
                if (parts.length == 2) {
                    path = parts[0].toUpperCase() + ":\\" + parts[1];
                }
            }

            // Only the platform separator is searched. A trailing separator or no separator leaves
            // the name as just the type; /opt/tomcat/base gives "base/Apache Tomcat".
            int nameStart = path.lastIndexOf(File.separator);
            if (nameStart >= 0 && nameStart < path.length() -1){
                m_name = path.substring(nameStart + 1) + "/" + m_type;
            } else {
                m_name = m_type;
            }
            m_version = version;
            m_serverInfo = m_type + " " + m_version;

            // No registered connectors means Tomcat has not finished starting. The outer catch
            // rethrows this with the same message so the caller can retry.
            name = new ObjectName("*:type=Connector,*");
            Set<ObjectInstance> connectorInstances = mBeanServer.queryMBeans(name, null);
            if (connectorInstances == null || connectorInstances.isEmpty()) {
                throw new ContainerNotReadyException("No connectors registered, waiting for startup to complete");
            }else{
                //build the ports list from the connectors

                for (ObjectInstance connectorInstance : connectorInstances) {
                    // Each attribute read falls back to "" or -1 on failure, so one unreadable
                    // attribute does not stop the scan of the remaining connectors.
                    String scheme = "";
                    try {
                        scheme = (String) mBeanServer.getAttribute(connectorInstance.getObjectName(), "scheme");
                    } catch (Exception ignore){}
                    String protocol = "";
                    try {
                        protocol = (String) mBeanServer.getAttribute(connectorInstance.getObjectName(), "protocol");
                    } catch (Exception ignore){}
                    Integer port = -1;
                    try {
                        port = (Integer) mBeanServer.getAttribute(connectorInstance.getObjectName(), "port");
                    } catch (Exception ignore){}
                    
                    // The scheme decides between HTTPS and HTTP, and the protocol must also
                    // mention HTTP; scheme https with protocol HTTP/1.1 counts as SSL. Any other
                    // connector counts as AJP only if its protocol names AJP; the rest are
                    // skipped.
                    if (scheme.toUpperCase().trim().equals("HTTPS") && protocol.toUpperCase().contains("HTTP")) {
                        // The lowest port wins: connectors on 8443 and 443 leave sslPort at 443,
                        // yet both ports go into listenSslPorts.
                        if ((sslPort <= 0) || (port.intValue() < sslPort)) {
                            sslPort = port.intValue();
                        }
                        listenSslPorts.add(port);
                        try {
                            // The connector's bound address is passed on to listenAddresses; an
                            // error reading it is ignored.
                            addNewAddresses(mBeanServer.getAttribute(connectorInstance.getObjectName(), "address"));
                        } catch (Exception ignore) {}
                    }else{
                        if(scheme.toUpperCase().trim().equals("HTTP") && protocol.toUpperCase().contains("HTTP")){
                            if((openPort <= 0) || (port.intValue() < openPort)){
                                openPort = port.intValue();
                            }
                            listenPorts.add(port);
                            try{
                            	addNewAddresses(mBeanServer.getAttribute(connectorInstance.getObjectName(), "address"));
                            }catch(Exception e){}
                        }else{
                            if (protocol.toUpperCase().contains("AJP")){
                                if((ajpPort <= 0) || (port.intValue() < ajpPort)){
                                    ajpPort = port.intValue();
                                }
                                listenAjpPorts.add(port);
                                try {
                                    addNewAddresses(mBeanServer.getAttribute(connectorInstance.getObjectName(), "address"));
                                } catch (Exception ignore) {}
                            }                       
                        }
                    }
                }
                
                portsList = buildPortsList();
            }

            boolean isSsl  = sslPort  > 0;
            boolean isOpen = openPort > 0;
            boolean isAjp  = ajpPort  > 0;
            
            //If this is a default startup and there are no connectors we can use to bind to Tomcat, use the default
            if (!isSsl && !isOpen && !isAjp) {
                // Forcing isOpen guarantees a base URL below, and getOpenPort then reports 8080
                // even though no connector was found on it.
                isOpen = true;
                openPort = 8080;
            }
            
            addAllIPAddrsForMachine(listenAddressIPs);
            String listenAddress;
            if (listenAddressIPs.size() == 0) {
                listenAddress = "localhost";
            }
            else {
                listenAddress = listenAddressIPs.get(0);
            }
            // Base URLs use the machine's first IP, or localhost when there is none, never the
            // connector's own address.
            if (isSsl) {
                String addr = constructBaseAddressLocation(listenAddress, sslPort, true);
                sslBaseAddressLocation = UriCanonicalizer.canonicalize(addr);
            }
            // The plain HTTP port takes precedence over AJP for baseAddressLocation.
            if (isOpen) {
                String addr = constructBaseAddressLocation (listenAddress, openPort, false);
                baseAddressLocation = UriCanonicalizer.canonicalize(addr);
            } else {
                if (isAjp) {
                    String addr = constructBaseAddressLocation (listenAddress, ajpPort, false);
                    baseAddressLocation = UriCanonicalizer.canonicalize(addr);
                }
            }

            // base_url = http://hostname:8080/, but we just need the host name
            if (!isOpen && !isSsl && !isAjp) {
                String addr = constructBaseAddressLocation(listenAddress, 8080, false);
                baseAddressLocation = UriCanonicalizer.canonicalize(addr);
                baseAddressLocation = baseAddressLocation.replace("http://", "");
                baseAddressLocation = baseAddressLocation.replace(":8080/","");
            }
            
            // The host comes from jmxremote.host, then java.rmi.server.hostname, then the listen
            // address, so it is never null here. The port comes only from its property and stays
            // -1 if that is absent or not numeric.
            jmxRemoteHost = System.getProperty("com.sun.management.jmxremote.host");
            if (jmxRemoteHost==null){
                jmxRemoteHost = System.getProperty("java.rmi.server.hostname");
            }
            // fall back to the listen address
            if (jmxRemoteHost == null) {
                jmxRemoteHost = listenAddress;
            }
            String jmxremotePortString = System.getProperty("com.sun.management.jmxremote.port");
            if (jmxremotePortString!=null)  {
                try {
                    jmxremotePort = Integer.parseInt(jmxremotePortString);
                } catch (NumberFormatException nfe){
                    jmxremotePort = -1;
                }
            }
            String jmxremoteIsSslString = System.getProperty("com.sun.management.jmxremote.ssl", "false");
            // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
            // value reads as not secure.
            jmxremoteIsSsl = Boolean.parseBoolean(jmxremoteIsSslString);
            
        } catch (Exception e) {
            // Only the message is kept, not the cause; a NullPointerException here may carry a
            // null message.
            throw new ContainerNotReadyException(e.getMessage());
        }
        
    }

    public String getVendor(){
        return "Apache";
    }
    
    public String getAppServerDomainName() {
        return null;
    }

    public String getAdminServerHost() {
        return jmxRemoteHost;
    }

    public int getAdminServerPort() {
        return jmxremotePort;
    }
    
    public boolean isAdminServerSecure(){
        return jmxremoteIsSsl;
    }

    public String getPortsList() {
        return portsList;
    }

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

    /**
     * Receives the raw address attribute. An InetAddress is added through the inherited helper.
     * Null or any other type assigns the list from getAllListenAddresses in place of the current
     * listenAddresses.
     */
    private void addNewAddresses(Object inetAddress){
        if (inetAddress != null && inetAddress instanceof InetAddress){
            super.addAllListenAddresses((InetAddress) inetAddress, listenAddresses);
        } else {
            listenAddresses = super.getAllListenAddresses();
        }
    }

    /**
     * Returns the field itself, so callers share the same list instance.
     */
    public List<String> getListenAddresses(){
        return listenAddresses;
    }
}
