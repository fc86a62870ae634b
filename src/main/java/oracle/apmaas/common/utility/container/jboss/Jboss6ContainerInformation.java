/*
 * Reads JBoss 6 version, port and address data from the platform MBean server. The constructor
 * runs the base class's getInfo, which sets mbeanServerConnection before calling the two overrides
 * here. Port data comes from the web connector MBeans, which give the set of configured ports. AJP
 * ports and the web service ports from ServerConfig are recorded only when they appear in that
 * set. Any failure becomes a ContainerNotReadyException.
 */
package oracle.apmaas.common.utility.container.jboss;

import java.util.HashSet;
import java.util.Set;

import javax.management.ObjectName;

import oracle.apmaas.common.utility.container.ContainerNotReadyException;

/**
 * JBoss specific retrieval of Server information from MBean server. <br>
 * 
 */
public class Jboss6ContainerInformation extends JbossContainerInformationBase
{

  /**
   * Default constructor.
   * 
   * @throws ContainerNotReadyException
   */
  public Jboss6ContainerInformation() throws ContainerNotReadyException
  {
    // getInfo fails before any MBean query if jboss.server.name is not yet set.
    super.getInfo();
  }

  /**
   * Retrieves clusterListenAddresses, ports information
   * 
   * @throws ContainerNotReadyException
   *           If the necessary JMX objects are not available
   */
  @Override
  protected void retrievePortsInfo() throws ContainerNotReadyException {
  
    // We will use connector for configured ports for all types of JBoss
    // servers
try {  
      ObjectName connector = new ObjectName("jboss.web:type=Connector,port=*,address=*");
      Set<ObjectName> connectors = mbeanServerConnection.queryNames(connector, null);
      Set<Integer> activePorts = new HashSet<Integer>();
      for (ObjectName objectName : connectors)
      {
        // A port key that is not numeric makes parseInt throw, and the catch at the end turns that
        // into ContainerNotReadyException.
        String port = objectName.getKeyProperty("port");
        // This can be 8080 but active port is 0
        activePorts.add(Integer.parseInt(port));
        String protocol = (String)mbeanServerConnection.getAttribute(objectName, "protocol");
        if (protocol.toUpperCase().startsWith("AJP"))
        {
          Integer ajpport = (Integer)mbeanServerConnection.getAttribute(objectName, "port");
          // The current connector's own key is already in activePorts, so an AJP connector keyed
          // port=8009 whose port attribute is 8009 is recorded.
          if (port != null && activePorts.contains(ajpport))
          {
            addAjpPort(ajpport);
          }
        }
      }

      // Web service ports and host from the server configuration
      ObjectName serverConfig = new ObjectName("jboss.ws:service=ServerConfig");
      Set<ObjectName> configs = mbeanServerConnection.queryNames(serverConfig, null);
      for (ObjectName objectName : configs)
      {
        Integer port = (Integer)mbeanServerConnection.getAttribute(objectName, "WebServicePort");
        Integer sslPort = (Integer)mbeanServerConnection.getAttribute(objectName, "WebServiceSecurePort");
        String address = (String)mbeanServerConnection.getAttribute(objectName, "WebServiceHost");
        // WebServicePort 8080 counts only if some connector had port key 8080; addOpenPort and
        // addSslPort keep the lowest port seen.
        if (port != null && activePorts.contains(port))
        {
          addOpenPort(port);
        }

        if (sslPort != null && activePorts.contains(sslPort))
        {
          addSslPort(sslPort);
        }
        // A null, empty or unresolvable host adds nothing here.
        addNewAddresses(address);
      }

      // This throws unless at least one open, SSL or AJP port was recorded above.
      retrieveBaseAddressLocation();
    }
    catch (Throwable t)
    {
      throw new ContainerNotReadyException(t.getMessage());
    }
  }

  /*
   * @see
   * oracle.apmaas.common.utility.container.jboss.JbossContainerInformationBase
   * #retrieveVersionInfo()
   */
  @Override
  protected void retrieveVersionInfo() throws ContainerNotReadyException
  {
    try
    {
      ObjectName objectName = new ObjectName("jboss.system:type=Server");

      String releaseVersion = (String)mbeanServerConnection.getAttribute(objectName,
        "VersionNumber");
      String releaseCodename = (String)mbeanServerConnection.getAttribute(objectName,
        "VersionName");
      // Append all the available information

      if (releaseVersion != null)
      {

        // For example, VersionNumber "6.0" with VersionName "A" gives 6.0 "A".
        m_version = releaseVersion;
        if (releaseCodename != null)
        {
          m_version += " \"" + releaseCodename + "\"";
        }

      }
      else
      {
        // With no VersionNumber, the version falls back to the container type string.
        m_version = m_type;
      }
    }
    catch (Throwable t)
    {
      throw new ContainerNotReadyException(t.getMessage());
    }
  }
}
