package oracle.apmaas.common.utility.container.custom;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.List;

import oracle.apmaas.common.utility.container.ContainerInformation;
import oracle.apmaas.common.utility.container.ContainerInformationBase;
import oracle.apmaas.common.utility.container.ContainerNotReadyException;

/**
 * ContainerInformation for a Generic App Server that's really just a JVM.
 * 
 *         Retrieves container information from the working directory and the
 *         JVM runtime. In addition to the work done by
 *         <code>ContainerInformationBase</code>, this class populates the
 *         server's vendor, server path, address and port information. <br>
 * 
 */
public class GenericContainerInformation extends ContainerInformationBase implements ContainerInformation
{

  protected String vendor;
  protected String path;
  protected String portsList;
  /**
   * -1 means no port is known. Code reading these fields tests for > 0.
   */
  protected int openPort;

  protected int sslPort;

  protected String adminHost;

  protected int adminPort;

  /**
   * Without a name, the server name is just the working directory.
   */
  public GenericContainerInformation() throws ContainerNotReadyException {
    this(null);
  }

/**
 *   Builds a <code>ContainerInformation</code> object based on the
   *         running JVM.
   *
   * @param name
   *          AppServer Name (used to distinguish it from other AppServers on
   *          the same host)
   * @throws ContainerNotReadyException
 */
   public GenericContainerInformation(String name) throws ContainerNotReadyException
  {
    // Retrieve setting
    try
    {
      RuntimeMXBean runtimeMXBean = null;
      try
      {
        // If the runtime MXBean cannot be obtained, version and vendor are read from system
        // properties instead.
        runtimeMXBean = ManagementFactory.getRuntimeMXBean();
      }
      catch (Exception e)
      {
        // Fall back onto system properties.
        runtimeMXBean = null;

      }
      m_type = "Java SE";
      // For example, name "app1" with user.dir "/opt/app" gives "app1(/opt/app)".
      m_name = name != null ? (name + '(' + System.getProperty("user.dir") + ')') : System.getProperty("user.dir");

      // fall back onto system properties if runtimeMXBean is missing
      m_version = runtimeMXBean != null ? runtimeMXBean.getSpecVersion() : System.getProperty("java.specification.version");
      vendor = runtimeMXBean != null ? runtimeMXBean.getVmVendor() : System.getProperty("java.vm.specification.vendor");

      m_serverInfo = m_type + ' ' + m_version;
      path = System.getProperty("user.dir");
      // The base location defaults to the working directory. Subclasses replace it with a URL once
      // ports are known.
      baseAddressLocation = path;

      portsList = null;

      openPort = -1;
      sslPort = -1;
      adminHost = null;
      adminPort = -1;

      // Every IP address of the machine is collected, because no connector information is read
      // here.
      addAllIPAddrsForMachine(listenAddressIPs);
      listenAddresses = getAllListenAddresses();
    }
    catch (Exception e)
    {
      // Any failure becomes ContainerNotReadyException with only the message kept.
      throw new ContainerNotReadyException(e.getMessage());
    }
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
    return adminHost;
  }

  @Override
  public int getAdminServerPort()
  {
    return adminPort;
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
