package oracle.apmaas.common.utility.container.weblogic;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeErrorException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;

import oracle.apmaas.common.utility.PlatformObjectUtil;
import oracle.apmaas.common.utility.StringUtil;
import oracle.apmaas.common.utility.UriCanonicalizer;
import oracle.apmaas.common.utility.container.ContainerInformation;
import oracle.apmaas.common.utility.container.ContainerInformationBase;
import oracle.apmaas.common.utility.container.ContainerNotReadyException;

/**
 * Support Container information for a Weblogic container.
 * Note: Weblogic Container class must be instantiated from inside a thread running in the container.
 */
public class WeblogicContainerInformation
        extends ContainerInformationBase
        implements ContainerInformation {
   /**
    * Weblogic JMX Servers' runtime status name.
    */
   private static final String SERVER_RUNTIME = "ServerRuntime";

   /**
    * JMX Domains' configuration status.
    */
   private static final String DOMAIN_CONFIG = "DomainConfiguration";

   /**
    * Flag for admin server using HTTPS protocol
    */
   protected boolean adminServerSecure = false;

   /**
    * Port for the admin server.
    */
   protected int adminServerPort = -1;

   /**
    * Address for the admin server.
    */
    protected String adminServerHost = null;

   /**
    * Flag that the container is an administrative server.
    */
   protected boolean isAdminServer = false;

   /**
    * Frontend host address for the cluster.
    */
   protected String clusterHost;

   /**
    * Port for non-ssl communication in a cluster.
    */
   protected int clusterPort = -1;

   /**
    * Port for ssl communication in a cluster.
    */
   protected int clusterSslPort = -1;

   /**
    * Flag that container is in a cluster.
    */
   protected boolean isCluster;

   /**
    * List of ports available for communication.
    */
   private String portsList = null;

   private int openPort = -1;

   private int sslPort = -1;

   /**
    * Name of the server on the local container.
    */
    protected String localServerName = null;

   /**
    * Domain name for the application server.
    */
   protected String appServerDomainName = null;

   /**
    * Path to domain configuration.
    */
    protected String path = null;

   /**
    * Constructor for MBean connector available.
    * @throws Exception - thrown from base class.
    */
    public WeblogicContainerInformation(String serverInfo)
            throws Exception {
       // The server info string is parsed before initialize(), and initialize() sets the name,
       // version and server info only where they are still null, so values taken from this string
       // are kept.
       parserServerInfoString(serverInfo);
       initialize();
    }

   /**
    * Constructor for Weblogic container information.
    * Initialization must occour from inside the container.
    * @throws ContainerNotReadyException
    */
   public WeblogicContainerInformation()
         throws Exception {
      // Only a missing naming context becomes ContainerNotReadyException here; every other failure
      // from initialize() propagates unchanged.
      try {
         initialize();
      }
      catch (NoInitialContextException nice) {
         throw new ContainerNotReadyException("Weblogic Container Not Ready", nice);
      }
   }

   /**
    * Method to connect to the container and retrieve all the properties that can be
    * accessed via immediate connection, rather than via the web-app deployment descriptor.
    * @throws Exception - propagate Exceptions from above.
    */
   @SuppressWarnings("deprecation")
   protected void initialize()
         throws Exception {
      this.containerType = ContainerInformation.ContainerType.Weblogic;
      MBeanServerConnection mbServerConn = getMBeanServerConnection();
      // getServerMBean wraps any lookup failure in ContainerNotReadyException, so initialization
      // stops here before any field other than the container type is set.
      ObjectName serverMBean = getServerMBean(mbServerConn, SERVER_RUNTIME);
      ObjectName domainMBean = getServerMBean(mbServerConn, DOMAIN_CONFIG);
      boolean emptyListenAddr = false;

      if (serverMBean != null) {
         // The server name must be read before populateAdminInfo and before the domain block,
         // because the admin-server check and findMBeanNamed both compare against it.
         localServerName = (String) mbServerConn.getAttribute(serverMBean, "Name");
         populateAdminInfo(mbServerConn, serverMBean, domainMBean);
         if (m_name == null)
            m_name = "Weblogic";
         if (m_version == null) {
            m_version = (String) mbServerConn.getAttribute(serverMBean, "WeblogicVersion");
            parserServerInfoString(m_version);
         }
         if (m_serverInfo == null)
            m_serverInfo = m_name + " " + m_version;
      }
      
      // Any exception in this block is swallowed, leaving the domain, path, cluster and
      // listen-address fields at their defaults and emptyListenAddr false; address population
      // below still runs.
      try {
         if (domainMBean != null) {
            appServerDomainName = (String) mbServerConn.getAttribute(domainMBean, "Name");
            String rootDomainPath = (String) mbServerConn.getAttribute(domainMBean, "RootDirectory");
            // A missing root directory is stored as an empty string, so path is non-null once the
            // domain MBean has been read.
            path = (rootDomainPath == null) ? "" : rootDomainPath;
            populateClusterInfo(mbServerConn, domainMBean);
            ObjectName[] serverConfigMBeans = (ObjectName[]) mbServerConn.getAttribute(domainMBean, "Servers");
            ObjectName ourServerCfg = findMBeanNamed(serverConfigMBeans, localServerName);
            String listenAddressStr = (String) mbServerConn.getAttribute(ourServerCfg, "ListenAddress");
            // This must run before populateAddressInfo, because getListenAddress picks its host
            // from listenAddressIPs filled here.
            emptyListenAddr = parseListenAddressIPs(listenAddressStr);
            // With no configured listen address, the server listens on every local address, so all
            // of them are reported.
            if (listenAddressStr != null && !listenAddressStr.isEmpty())
               listenAddresses = super.getAllAddresses(listenAddressStr);
            else
               listenAddresses = super.getAllListenAddresses();
         }
      }
      catch (Exception ex) {
         // cannot access info
      }
      // This runs after the domain block on purpose. If that block failed, listenAddressIPs may be
      // empty and the base addresses fall back to localhost.
      if (serverMBean != null)
        populateAddressInfo(mbServerConn, serverMBean, emptyListenAddr);
   }

   
   /**
     * Helper MBean methods for looking up MBean by known property.
     *
     * @param mbeans MBeans to lookup
     * @param name id
     * @return the first MBean whose Name property matches, or null
     */
      public static ObjectName findMBeanNamed(ObjectName[] mbeans, String name) {
         // This is a linear scan that returns the first match. mbeans must be non-null and every
         // entry must carry a Name key property, since equals is called on that property.
         for (int i = 0; i < mbeans.length; i++) {
            if (mbeans[i].getKeyProperty("Name").equals(name)) {
               return mbeans[i];
            }
         }
         return null;
      }

   /**
    * Find a base address for the listener port.
    * @param mbServerConn - the MbeanServer containing server information.
    * @param serverMBean - the runtime MBean
    * @param https boolean for secure port.
    * @param emptyListenAddr - true if we should use local host for addressing
    * @return A base address for the listener suitable for most applications.
     * @throws javax.management.InstanceNotFoundException for properties attributes not found.
    */
   private String getListenAddress(MBeanServerConnection mbServerConn, ObjectName serverMBean, boolean https
           , boolean emptyListenAddr)
           throws MBeanException, InstanceNotFoundException, ReflectionException, IOException,
                          URISyntaxException, AttributeNotFoundException {
      String listenAddress; 
      // A wildcard or unresolved listen address uses localhost. Otherwise only the first collected
      // IP forms the base address.
      if (emptyListenAddr || listenAddressIPs.size() == 0) {
         listenAddress = "localhost";
      }
      else {
         listenAddress = listenAddressIPs.get(0);
      }
     
      // The attribute is unboxed, so it must be non-null. Storing the port is a side effect that
      // populateAddressInfo relies on for the ports lists.
      int listenPort = (Integer) mbServerConn.getAttribute(serverMBean, https ? "SSLListenPort" : "ListenPort");
      if (https)
         sslPort = listenPort;
      else
         openPort = listenPort;
      String addr = constructBaseAddressLocation(listenAddress, listenPort, https);

      return UriCanonicalizer.canonicalize(addr);
   }

   /**
    * Fill in the primary address information for the container from MBean data found
    * in the MBeanServer.
    * @param mbServerConn - the MBserverConnection with container information
    * @param serverMBean - the runtime MBean global to the local server.
     * @param emptyListenAddr - true if we should use local host for addressing
     * @throws MBeanException
     * @throws AttributeNotFoundException
     * @throws InstanceNotFoundException
     * @throws ReflectionException
     * @throws IOException
     * @throws URISyntaxException
     */
   private void populateAddressInfo(MBeanServerConnection mbServerConn, ObjectName serverMBean, boolean emptyListenAddr)
         throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException,
                IOException, URISyntaxException {

      Boolean lpe = (Boolean) mbServerConn.getAttribute(serverMBean, "ListenPortEnabled");
      Boolean slpe = (Boolean) mbServerConn.getAttribute(serverMBean, "SSLListenPortEnabled");
      // A null enabled flag counts as disabled.
      boolean listenPortEnabled = lpe != null && lpe;
      boolean sslListenPortEnabled = slpe != null && slpe;

      if (listenPortEnabled)
         baseAddressLocation = getListenAddress(mbServerConn, serverMBean, false, emptyListenAddr);
      if (sslListenPortEnabled)
         sslBaseAddressLocation = getListenAddress(mbServerConn, serverMBean, true, emptyListenAddr);
      
      // Both lists always get an entry. A disabled listener contributes its default of -1.
      listenPorts.add(openPort);
      listenSslPorts.add(sslPort);
      // The ports list is built only after both port lists have been updated.
      portsList = buildPortsList();
   }
   
   /**
    * Populate the administrative server information from the local MBean server.
    */
   public void populateAdminInfo() {
     // Any failure is swallowed, so the admin fields keep whatever values they already had.
     try {
        MBeanServerConnection mbServerConn = getMBeanServerConnection();
        ObjectName serverMBean = getServerMBean(mbServerConn, SERVER_RUNTIME);
        ObjectName domainMBean = getServerMBean(mbServerConn, DOMAIN_CONFIG);
        if (serverMBean != null)
            populateAdminInfo(mbServerConn, serverMBean, domainMBean);
     }
     catch (Exception ex) {
        //  Leave remote data if domain is not available locally.
     }
   }

   /**
    * Populates the administrative information.
    * @param mbServerConn - The JMX MBean connection.
    * @param serverMBean - The MBean for the application server or null.
    * @param domainMBean - The MBean for our JMX domain.
    * @throws Exception - exception thrown from underlying JMX object.
    */
   protected void populateAdminInfo(MBeanServerConnection mbServerConn, ObjectName serverMBean, ObjectName domainMBean)
           throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException,
                  IOException

   {
      // Only RuntimeErrorException is absorbed. Other JMX failures, and a null
      // AdminServerListenPort on unboxing, propagate to the caller.
      try {
         Boolean adminServerSecureBoolean = (Boolean) mbServerConn.getAttribute(serverMBean, "AdminServerListenPortSecure");
         // A null flag counts as not secure.
         this.adminServerSecure = adminServerSecureBoolean != null && adminServerSecureBoolean;
         this.adminServerHost = (String) mbServerConn.getAttribute(serverMBean, "AdminServerHost");
         // The reported host is replaced by the result of resolving it through PlatformObjectUtil.
         this.adminServerHost = PlatformObjectUtil.getHostForIPAddress(adminServerHost);
         this.adminServerPort = (Integer) mbServerConn.getAttribute(serverMBean, "AdminServerListenPort");
         Boolean adminServer = (Boolean) mbServerConn.getAttribute(serverMBean, "AdminServer");
         // isAdminServer is changed only when the server claims the admin role and the domain
         // MBean is available; otherwise it keeps its previous value.
         if (adminServer != null && adminServer && domainMBean != null) {
            String adminServerName = (String) mbServerConn.getAttribute(domainMBean, "AdminServerName");
            isAdminServer = adminServerName.equals(localServerName);
         }
      } catch (RuntimeErrorException e) {
         //keeping them as blank
      }
   }

   /**
    * Obtain properties for determining if container is a cluster partition as well as
    * cluster communication end points.
    * @param mbServerConn - JMX MBeanServer access.
    * @param domainMBean - JMX domain MBean
    */
   protected void populateClusterInfo(MBeanServerConnection mbServerConn, ObjectName domainMBean) {

      try {
         // The cluster is the one the local server's configuration names; a server outside any
         // cluster names none, even when the domain defines clusters.
         ObjectName ourServerCfg = findMBeanNamed((ObjectName[]) mbServerConn.getAttribute(domainMBean, "Servers"), localServerName);
         ObjectName cluster = (ObjectName) mbServerConn.getAttribute(ourServerCfg, "Cluster");
         isCluster = cluster != null;
         if (isCluster) {
            String feHost = (String) mbServerConn.getAttribute(cluster, "FrontendHost");
            // Cluster ports are read only when a non-empty frontend host exists; otherwise host
            // and ports stay at null and -1.
            if (feHost != null && !(feHost.equalsIgnoreCase(""))) {
               // A leading slash is dropped, e.g. "/fe" becomes "fe".
               if (feHost.startsWith("/")) feHost = feHost.substring(1);
               clusterHost = feHost;
               clusterPort = (Integer) mbServerConn.getAttribute(cluster, "FrontendHTTPPort");
               clusterSslPort = (Integer) mbServerConn.getAttribute(cluster, "FrontendHTTPSPort");
            }
         }
      } catch (Exception ex) {
         //not in a cluster or problems accessing frontend host/ports; leave as defaulted
      }
   }

   /**
    * Returns true when no listen address is configured; every IP of the machine is then collected
    * and treated as a wildcard. An IP literal is added once, and a host name is resolved into both
    * IP lists. The lists are appended to and never cleared here.
    */
   protected boolean parseListenAddressIPs(final String listenAddressStr)
   {
      // If emptyListenAddr is true, IPs are treated as wildcard  
      boolean emptyListenAddr = false;
      if (StringUtil.isEmpty(listenAddressStr))
      {
         emptyListenAddr = true;
         addAllIPAddrsForMachine(listenAddressIPs);
      }
      else if (UriCanonicalizer.isHostIpPattern(listenAddressStr))
      {
         if (!listenAddressIPs.contains(listenAddressStr))
            listenAddressIPs.add(listenAddressStr);
      }
      else
      {
         // add IP addresses for the listen address host
         addAllIPAddrsForHost(listenAddressStr, listenAddressIPs);
         addAllStringIPAddrsSForHost(listenAddressStr, listenAddressStringIPs);
      }

      return emptyListenAddr;
   }

   /**
    * Obtain a connection to the MBeanServer containing the configuration of the domain.
    * @return The connection to the MBeanServer.
    * @throws ContainerNotReadyException if access is not available.
     * @throws javax.naming.NamingException
    */
   protected MBeanServerConnection getMBeanServerConnection()
         throws Exception {
      MBeanServerConnection mBeanServerConnection = null;
      // Two JNDI names are tried in order. The second is tried only when the first throws
      // NamingException, and any failure there leaves the connection null.
      InitialContext ctx = new InitialContext();

      try {
         mBeanServerConnection = (MBeanServerConnection) ctx.lookup("java:comp/env/jmx/runtime");
      }
      catch (NamingException e) {
         try {
            mBeanServerConnection = (MBeanServerConnection) ctx.lookup("java:comp/jmx/runtime");
         }
         catch (Exception e1) {
            // handled by the null check below
         }
      }
      ctx.close();

      // A null connection is reported as not ready, so callers never receive null.
      if (mBeanServerConnection == null) {
         throw new ContainerNotReadyException("No MBeanServerConnection could be looked up - returning null value");
      }

      return mBeanServerConnection;
   }

   /**
    * Return the domain MBean for the server runtime or domain runtime.
    * @param mBeanServerConnection - Connection to the Platform MBean server.
    * @param mbeanType - type of information to retrieve
    * @return the name for the MBean instance.
    * @throws ContainerNotReadyException if container not ready to provide information
    */
   protected ObjectName getServerMBean(MBeanServerConnection mBeanServerConnection, String mbeanType)
         throws Exception {
      try {

         // Both runtime and domain lookups go through the runtime service MBean; mbeanType names
         // the attribute read from it.
         ObjectName rs = new ObjectName(
               "com.bea:Name=RuntimeService" +
                     ",Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
         // The attribute value may be null, and callers check for that.
         ObjectName ret = (ObjectName) mBeanServerConnection.getAttribute(rs, mbeanType);

         return ret;
      }
      catch (Exception ee) {
         throw new ContainerNotReadyException("Failed getting the MBeanServerConnection attribute value for type " + mbeanType, ee);
      }
   }

   /**
    * Access for flag that the server is an administrative service.
    * @return boolean true for administrable servers.
    */
   public boolean isAdminServer() {
      return isAdminServer;
   }

   /**
    * Access for flag that the server is a managed server.
    * @return boolean true for servers that are not the administrative server.
    */
   public boolean isManagedServer() {
      // This is simply the negation of the admin flag, so it also returns true when admin
      // information could not be read.
      return !isAdminServer;
   }

   /**
    * Access for the name of the server.
    * @return a string for the server name.
    */
   public String getLocalServerName() {
      return localServerName;
   }

   /**
    * Access for the name of the application server domain.
    * @return a string for the domain name.
    */
   @Override
   public String getAppServerDomainName() {
      return appServerDomainName;
   }


   /**
    * Access for the port for administrative port for the app server domain.
    * @return adminServerPort for the app server domain.
    */
   @Override
   public int getAdminServerPort() {
      return adminServerPort;
   }

   /**
    * The installation path for the server.
    * @return the directory for the installation.
    */
   @Override
   public String getPath() { 
      return path;
   }
   /**
    * Administration server address.
    * @return an address for the administrative server.
    */
   @Override
   public String getAdminServerHost() { return adminServerHost; }

   /**
    * Access to report is administrative service is secure.
    * @return true if service URL is secure.
    */
   public boolean isAdminServerSecure() {
      return adminServerSecure;
   }

   /**
    * Access to address for cluster partition.
    * @return address for cluster partition.
    */
   public String getClusterHost() {
      return clusterHost;
   }

   /**
    * Access to port for non-secure cluster communication.
    * @return the port for clustered non-secure communication.
    */
   public int getClusterPort() {
      return clusterPort;
   }

   /**
    * Access to port for secure cluster communication.
    * @return the port for clustered secure communication.
    */
   public int getClusterSslPort() {
      return clusterSslPort;
   }

   /**
    * Flag that server is in a cluster definition.
    * @return TRUE if server is in a cluster definition.
    */
   public boolean isCluster() {
      return isCluster;
   }

   @Override
   public String getVendor() {
      return "Oracle";
   }

   /**
    * A URL for viewing the administrators console.
    * @return the administration console URL.
    */
   @Override
   public String getAdministratorUI() {
      // We cannot look this up until the admin settings have been populated.
      if (adminServerHost == null)
         populateAdminInfo();

      String scheme = "http://";
      if (adminServerSecure)
         scheme = "https://";
      return scheme + adminServerHost + ":" + adminServerPort + "/console";
   }

   @Override
   public String getPortsList() {
      return portsList;
   }

   @Override
   public int getOpenPort() {
      return openPort;
   }

   @Override
   public int getSslPort() {
      return sslPort;
   }

   @Override
   public List<String> getListenAddresses() {
      return listenAddresses;
   }

   /**
    * Provide a string description of the container.
    * @return a string summary description.
    */
   @Override
   public String toString() {
      // The container-specific fields are appended after the base class description. The cluster
      // SSL port is not included.
      StringBuffer sb = new StringBuffer(super.toString());
      sb.append("isAdminServer=").append(isAdminServer).append(",");
      sb.append("admin address=").append(adminServerHost).append(":").append(adminServerPort).append(",");
      sb.append("isCluster=").append(isCluster).append(",");
      sb.append("cluster address=").append(clusterHost).append(":").append(clusterPort).append(",");
      sb.append("Domain Name=").append(appServerDomainName).append(",");
      sb.append("Server Name=").append(localServerName).append(",");
      sb.append("Listen Address IP=").append(StringUtil.makeString(listenAddressIPs, ", ")).append(",");
      sb.append("Port List=").append(portsList);
      return sb.toString();
   }
   
}
