package oracle.apmaas.common.utility.container.jboss;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import oracle.apmaas.common.utility.container.ContainerNotReadyException;

/**
 * JBoss specific retrieval of Server information from MBean server. <br>
 * 
 */
public class Jboss7ContainerInformation extends JbossContainerInformationBase
{

  /**
   * This connection is read once from the startup class and cached. It stays null while that
   * lookup fails.
   */
  private MBeanServerConnection startupConnection;

  /**
   * Default constructor.
   * 
   * @throws ContainerNotReadyException
   */
  public Jboss7ContainerInformation() throws ContainerNotReadyException
  {
    super.getInfo();
  }

  /**
   * portType is compared case-insensitively. Only "http", "https" and "ajp" record a port, but the
   * address of any bound socket is always added.
   */
  protected void addPortAndAddress(String name, String portType) throws MalformedObjectNameException,
    IOException, AttributeNotFoundException, MBeanException, ReflectionException, InstanceNotFoundException
  {

    ObjectName pattern = new ObjectName(name);
    Set<ObjectName> sockets = getMBeanServer().queryNames(pattern, null);
    for (ObjectName objectname : sockets)
    {
      // If there are two sockets in jboss config file, there will be
      // two
      // identical sockets will be found
      // For example, port offset is used 2 identical sockets web-http
      // and web-https will be returned by queryName,one of bound is true
      // and the other is false, while boundport of the false one will be
      // 0.
      // the following condition is true only one was bound, class member
      // value may be overrode if not do so.
      Boolean bound = (Boolean)getMBeanServer().getAttribute(objectname, "bound");
      if (bound)
      {
        Integer boundPort = (Integer)getMBeanServer().getAttribute(objectname, "boundPort");
        String boundAddress = (String)getMBeanServer().getAttribute(objectname, "boundAddress");
        if (portType.toLowerCase().equals("http"))
        {
          addOpenPort(boundPort);
        }
        if (portType.toLowerCase().equals("https"))
        {
          addSslPort(boundPort);
        }
        if (portType.toLowerCase().equals("ajp"))
        {
          addAjpPort(boundPort);
        }
        addNewAddresses(boundAddress);
      }
    }
  }

  /**
   * Retrieves clusterListenAddresses, ports information
   * 
   * @throws ContainerNotReadyException
   *           If the necessary JMX objects are not available
   */
  @Override
  protected void retrievePortsInfo() throws ContainerNotReadyException {

    try {
      // Using socket binding to retrieve ports can ensure these sockets have
      // be
      // bound

      addPortAndAddress("jboss.as:socket-binding-group=*,socket-binding=http", "http");
      addPortAndAddress("jboss.as:socket-binding-group=*,socket-binding=https", "https");
      addPortAndAddress("jboss.as:socket-binding-group=*,socket-binding=ajp", "ajp");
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
      ObjectName objectName = new ObjectName("jboss.as:management-root=server");

      String productName = (String)getMBeanServer().getAttribute(objectName, "productName");
      String productVersion = (String)getMBeanServer().getAttribute(objectName, "productVersion");
      String releaseVersion = (String)getMBeanServer().getAttribute(objectName, "releaseVersion");
      String releaseCodename = (String)getMBeanServer().getAttribute(objectName, "releaseCodename");

      // Append all the available information

      if (productName != null && productVersion != null)
      {

        // For example, product "P", version "7.1", release "7.1.1" and codename "C" give P 7.1
        // (7.1.1 "C"). Without a release version the result keeps a trailing space.
        m_version = productName + " " + productVersion + " ";
        if (releaseVersion != null)
        {
          m_version += "(" + releaseVersion;
          if (releaseCodename != null)
          {
            m_version += " \"" + releaseCodename + "\"";
          }
          m_version += ")";
        }

      }
      else if (releaseVersion != null)
      {

        m_version = releaseVersion;
        if (releaseCodename != null)
        {
          m_version += " \"" + releaseCodename + "\"";
        }

      }
      else
      {
        // With no version attributes, the container type is reported as the version.
        m_version = m_type;
      }
    }
    catch (Throwable t)
    {
      throw new ContainerNotReadyException(t.getMessage());
    }
  }

  /**
   * Get MBeanServer connection from the startup info class if available,
   * read once through reflection and cached.
   * 
   * @return MBeanServerConnection if available, else return null.
   */
  MBeanServerConnection getStartupConnection()
  {
    // Only a successful lookup is cached, so a failed lookup is retried on every call. The field
    // is read as static through field.get(null).
    if (startupConnection == null)
    {
      try
      {
        @SuppressWarnings("rawtypes")
        Class c = Class.forName("oracle.apmaas.agent.probe.startup.system.JbossStartupInfo");
        Field field = c.getDeclaredField("mBeanServer");
        field.setAccessible(true);
        startupConnection = (MBeanServerConnection)field.get(null);
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    return startupConnection;
  }

  /**
   * Try to get MBeanServerConnection from startup connection, if fail fall
   * back onto the platform mbeanServerConnection.
   * 
   * @return the startup connection if available, else mbeanServerConnection
   */
  MBeanServerConnection getMBeanServer()
  {
    MBeanServerConnection res = getStartupConnection();
    // mbeanServerConnection is only set inside getInfo, so before that this can return null.
    return (res != null) ? res : mbeanServerConnection;
  }

}
