package oracle.apmaas.common.utility.container.jboss;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.regex.Pattern;

import javax.management.MBeanServerConnection;

import oracle.apmaas.common.utility.UriCanonicalizer;
import oracle.apmaas.common.utility.container.ContainerInformation;
import oracle.apmaas.common.utility.container.ContainerInformationBase;
import oracle.apmaas.common.utility.container.ContainerNotReadyException;

/**
 * Container information retrieval for JBoss application servers. <br>
 * 
 */
abstract public class JbossContainerInformationBase extends ContainerInformationBase implements ContainerInformation
{

  protected String portsList = null;
  protected int openPort = -1;
  protected int sslPort = -1;
  protected int ajpPort = -1;
  protected String path = null;
  protected String vendor = "JBoss";

  protected MBeanServerConnection mbeanServerConnection = null;

  protected JbossContainerInformationBase()
  {
    // containerType must be set before getInfo, because retrieveServerName includes it in the
    // name.
    containerType = ContainerType.JBoss;
  }

  /**
   * Retrieves the server name, version, ports and path.
   * 
   * @throws ContainerNotReadyException
   */
  protected void getInfo() throws ContainerNotReadyException
  {
    // Order matters here. The name is checked first, so a missing jboss.server.name fails before
    // any MBean access. The connection is set before version and ports are read, and ports are
    // read before the path.
    try
    {
      retrieveServerName();
      mbeanServerConnection = ManagementFactory.getPlatformMBeanServer();

      retrieveVersionInfo();

      retrievePortsInfo();

      retrieveServerPath();
    }
    catch (ContainerNotReadyException e)
    {
      // This is rethrown unchanged to keep the specific message rather than wrapping it again.
      throw e;
    }
    catch (Throwable t)
    {
      throw new ContainerNotReadyException(t.getMessage());
    }
  }

  protected void addNewAddresses(String address)
  {
    // Null or empty addresses are ignored, and unresolvable hosts are silently dropped.
    if (address != null && address.length() > 0)
    {
      // convert to FQN
      try
      {
        InetAddress inetAddress = InetAddress.getByName(address);
        addNewAddresses(inetAddress);
      }
      catch (UnknownHostException e)
      {
        // may want to log it
      }

    }
  }

  /**
   * Anything that is not an InetAddress, null included, resets listenAddresses to the full list
   * from the base class.
   */
  protected void addNewAddresses(Object inetAddress)
  {
    if (inetAddress != null && inetAddress instanceof InetAddress)
    {
      super.addAllListenAddresses((InetAddress)inetAddress, listenAddresses);
    }
    else
    {
      listenAddresses = super.getAllListenAddresses();
    }
  }

  protected void addSslPort(int port)
  {
    // We might have several ssl-connectors
    if (sslPort <= 0 || port < sslPort)
    {
      sslPort = port;
    }
    listenSslPorts.add(port);
  }

  protected void addOpenPort(int port)
  {
    // We might have several connectors
    if (openPort <= 0 || port < openPort)
    {
      openPort = port;
    }
    listenPorts.add(port);
  }

  protected void addAjpPort(int port)
  {
    // We might have several ajp connectors
    if (ajpPort <= 0 || port < ajpPort)
    {
      ajpPort = port;
    }
    listenAjpPorts.add(port);
  }

  /**
   * Retrieves version information.
   * 
   * @throws ContainerNotReadyException
   *           If the necessary JMX objects are not available
   */
  protected abstract void retrieveVersionInfo() throws ContainerNotReadyException;

  /**
   * Retrieves address, ports information.
   * 
   * @throws ContainerNotReadyException
   *           If the necessary JMX objects are not available
   */
  protected abstract void retrievePortsInfo() throws ContainerNotReadyException;

  /**
   * Builds the server name from the <code>jboss.server.name</code> system
   * property and the container type.
   * 
   * @throws ContainerNotReadyException
   *           if the server name has not been determined yet
   */
  protected void retrieveServerName() throws ContainerNotReadyException
  {
    String serverName = System.getProperty("jboss.server.name");
    if (serverName != null)
    {
      m_name = serverName + '/' + containerType;
    }
    else
    {
      throw new ContainerNotReadyException("jboss.server.name not yet set");
    }
  }

  /**
   * Gets the absolute path of the JBoss home directory, taken from the
   * <code>jboss.home.dir</code> system property or else the
   * <code>JBOSS_HOME</code> environment variable.
   * 
   * @throws ContainerNotReadyException
   *           if home directory has not been determined yet
   */
  protected void retrieveServerPath() throws ContainerNotReadyException
  {
    String serverPath = gainServerPath("jboss.home.dir", "JBOSS_HOME");
    // The drive letter is upper-cased only when the path splits into exactly two parts around
    // ":\". For example, "c:\jboss" becomes "C:\jboss".
    if (serverPath != null && serverPath.length() > 2)
    {
      // For windows, will convert drive letter to upper case,
      String[] parts = serverPath.split(Pattern.quote(":\\"));
      if (parts.length == 2)
      {
        path = parts[0].toUpperCase() + ":\\" + parts[1];
      }
    }
    // Fall back
    if (path == null)
    {
      path = serverPath;
    }

    if (path == null)
    {
      throw new ContainerNotReadyException("jboss.home.dir not yet set");
    }
  }

  /**
   * Retrieves the base address location for the primary/default open or SSL
   * port. If the open port is not bound, the AJP port is used for the base
   * address location instead.
   * 
   * @throws ContainerNotReadyException
   */
  protected void retrieveBaseAddressLocation() throws ContainerNotReadyException
  {
    try
    {
      boolean ready = true;
      boolean isSsl = (sslPort > 0);
      boolean isOpen = (openPort > 0);
      boolean isajp = (ajpPort > 0);

      // At least one of the SSL, open or AJP ports must be positive.
      ready &= isSsl | isOpen | isajp;

      if (!ready)
      {
        throw new ContainerNotReadyException("Jboss sockets are not yet initialized");
      }

      // processing
      // Get ports string
      portsList = buildPortsList();

      // Get InetAddress
      addAllIPAddrsForMachine(listenAddressIPs);
      String listenAddress = null;
      // The first machine IP is used as host, or "localhost" if none was found.
      if (listenAddressIPs.size() == 0)
      {
        listenAddress = "localhost";
      }
      else
      {
        listenAddress = listenAddressIPs.get(0);
      }

      String addr = null;
      if (isSsl) { 
        addr = constructBaseAddressLocation(listenAddress, sslPort, true);
        sslBaseAddressLocation = UriCanonicalizer.canonicalize(addr);
      }

      // The AJP port supplies the base location only when no open port is known.
      if (isOpen) {
        addr = constructBaseAddressLocation(listenAddress, openPort, false);
        baseAddressLocation = UriCanonicalizer.canonicalize(addr);
      } else if (isajp) {
        addr = constructBaseAddressLocation(listenAddress, ajpPort, false);
        baseAddressLocation = UriCanonicalizer.canonicalize(addr);
      }

    }
    catch (ContainerNotReadyException e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw new ContainerNotReadyException(t.getMessage());
    }
  }

  /**
   * A system property that is set, even to an empty string, takes precedence over the environment
   * variable.
   */
  public String gainServerPath(String properties, String env)
  {
    return System.getProperty(properties) == null ? System.getenv(env) : System.getProperty(properties);
  }

  @Override
  public String getVendor()
  {
    return vendor;
  }

  @Override
  public String getAppServerDomainName()
  {
    return null;
  }

  @Override
  public String getAdminServerHost()
  {
    // JBoss reports no admin server, so the host is null and the port below is -1.
    return null;
  }

  @Override
  public int getAdminServerPort()
  {
    return -1;
  }

  @Override
  public String getPortsList()
  {
    return portsList;
  }

  @Override
  public int getOpenPort()
  {
    return openPort;
  }

  @Override
  public int getSslPort()
  {
    return sslPort;
  }

  @Override
  public String getPath()
  {
    return path;
  }

  @Override
  public List<String> getListenAddresses()
  {
    return listenAddresses;
  }
}
