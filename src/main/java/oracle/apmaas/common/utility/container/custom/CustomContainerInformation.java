package oracle.apmaas.common.utility.container.custom;

import java.io.File;
import java.io.FileReader;
import java.util.Properties;

import oracle.apmaas.common.utility.PlatformObjectUtil;
import oracle.apmaas.common.utility.StringUtil;
import oracle.apmaas.common.utility.UriCanonicalizer;
import oracle.apmaas.common.utility.container.ContainerNotReadyException;

/**
 * App Server information for a custom App Server. Pulls information from a
 * properties file associated with the custom App Server being monitored. The
 * properties file must contain at least the <code>type</code> and
 * <code>name</code> keys.
 * 
 */
public class CustomContainerInformation extends GenericContainerInformation
{

  /**
   * Constant names are used verbatim as property keys through name(), so renaming a constant
   * changes which key is read from the file.
   */
  public enum KEYS
  {
    type,
    name,
    version,
    vendor,
    path,
    ports,
    sslPorts,
    baseLocation,
    sslBaseLocation,
    adminHost,
    adminPort;
  }

  /**
   * Constructs <code>CustomContainerInformation</code>.
   *
   * @param customName
   *          AppServer Name
   * @param customPropsFile
   *          The properties file to retrieve App Server information from.
   * @param hostname
   *          The hostname of the machine that the App Server in running on
   * @throws ContainerNotReadyException
   */
  public CustomContainerInformation(String customName, File customPropsFile, String hostname)
    throws ContainerNotReadyException
  {
    // The superclass constructor first fills in the plain JVM defaults: name, Java version,
    // working directory as path and base location, and -1 ports. Values from the file override
    // them. With a null file those defaults are all that is set.
    super(customName);
    if (customPropsFile != null)
    {
      FileReader propsReader = null;
      try
      {

        Properties props = new Properties();
        propsReader = new FileReader(customPropsFile);
        props.load(propsReader);

        // Get the type and name of the App Server
        m_type = props.getProperty(KEYS.type.name());
        m_name = props.getProperty(KEYS.name.name());

        // If the type or name of the App Server isn't specified then
        // fail.
        if (StringUtil.isEmpty(m_type) || StringUtil.isEmpty(m_name))
        {
          // This exception is caught below and rethrown as ContainerNotReadyException, so callers
          // only see this message.
          throw new IllegalArgumentException("Missing one or more required properties from "
            + "Custom AppServer properties file [file=" + customPropsFile.getAbsolutePath()
            + "][requiredProperties=" + KEYS.type + "," + KEYS.name + "]");
        }

        // Version and vendor of the App Server are optional
        m_version = props.getProperty(KEYS.version.name(), "");
        vendor = props.getProperty(KEYS.vendor.name(), "");

        // Get the host admin server is running on and the ports it's
        // listening on (if specified)
        adminHost = props.getProperty(KEYS.adminHost.name(), super.getAdminServerHost());
        // The default is -1 from the superclass. A non-numeric value throws NumberFormatException,
        // which also ends in ContainerNotReadyException.
        adminPort =
          Integer.parseInt(props.getProperty(KEYS.adminPort.name(),
            String.valueOf(super.getAdminServerPort())));

        // For example, type "MyServer" with version "2.1" gives "MyServer 2.1", and with no
        // version it gives "MyServer " with a trailing space.
        m_serverInfo = m_type + ' ' + m_version;

        // Get the path where the App Server is running.
        path = props.getProperty(KEYS.path.name(), super.getPath());

        // Get the App Server's open port(s)
        String portsStr = props.getProperty(KEYS.ports.name(), "");
        try
        {
          // Ports are comma separated. For example, "8080, 8081" adds both to listenPorts and
          // makes 8080 the openPort, because the first listed port wins, not the smallest. Empty
          // entries, as in "" or "8080,,8081", are skipped.
          for (String portStr : portsStr.split(","))
          {
            try
            {
              // Emptiness is checked before trimming, so an entry of only spaces reaches
              // parseInt("") and is reported as an invalid value.
              if (!portStr.isEmpty())
              {
                int port = Integer.parseInt(portStr.trim());
                listenPorts.add(port);
                // openPort is -1 from the superclass until the first port is parsed.
                if (openPort == -1)
                {
                  openPort = port;
                }
              }
            }
            catch (Exception e)
            {
              throw new IllegalArgumentException("App Server Information property contained invalid value"
                + " [propertyName="
                + KEYS.ports.name()
                + "][propertyValue="
                + portsStr
                + "]"
                + "[file="
                + customPropsFile.getAbsolutePath() + ']');
            }
          }
        }
        catch (IllegalArgumentException ex)
        {
          throw ex;
        }

        // Get the App Server's SSL port(s)
        String sslPortsStr = props.getProperty(KEYS.sslPorts.name(), "");
        try
        {
          for (String sslPortStr : sslPortsStr.split(","))
          {
            try
            {
              if (!sslPortStr.isEmpty())
              {
                int port = Integer.parseInt(sslPortStr.trim());
                listenSslPorts.add(port);
                if (sslPort == -1)
                {
                  sslPort = port;
                }
              }
            }
            catch (Exception e)
            {
              throw new IllegalArgumentException("App Server Information property contained invalid value"
                + " [propertyName="
                + KEYS.sslPorts.name()
                + "][propertyValue="
                + sslPortsStr
                + "]"
                + "[file="
                + customPropsFile.getAbsolutePath() + ']');
            }
          }
        }
        catch (IllegalArgumentException ex)
        {
          throw ex;
        }

        // Build the portsList from the open and SSL ports
        portsList = buildPortsList();
        String host = hostname;
        // If there were any open or SSL ports specified and no hostname
        // then attempt to figure out the host from the machine the
        // collector agent is running on.
        if (openPort > 0 || sslPort > 0)
        {
          if (StringUtil.isEmpty(host))
          {
            host = PlatformObjectUtil.getUDSHostName();
          }

          // Resolve the loopback names (::1, 127.0.0.1, localhost) first;
          // the results are not used.
          UriCanonicalizer.hostToFQN("0:0:0:0:0:0:0:1");
          UriCanonicalizer.hostToFQN("127.0.0.1");
          UriCanonicalizer.hostToFQN("localhost");

          // Convert the host to it's fully-qualified name.
          host = UriCanonicalizer.hostToFQN(host);
        }
        else
        {
          // With no usable port, no URL can be built, so the base locations keep their earlier
          // values.
          host = null;
        }

        // If the host the App Server is running on is known then use it
        // as the base address location. If open or SSL ports were
        // specified then build the base address location using them.
        if (host != null)
        {
          if (openPort > 0)
          {
            baseAddressLocation = constructBaseAddressLocation(host, openPort, false);
          }
          if (sslPort > 0)
          {
            sslBaseAddressLocation = constructBaseAddressLocation(host, sslPort, true);
          }
        }

        // Base locations given in the file win over those built from the host and ports.
        baseAddressLocation = props.getProperty(KEYS.baseLocation.name(), baseAddressLocation);
        sslBaseAddressLocation = props.getProperty(KEYS.sslBaseLocation.name(), sslBaseAddressLocation);

        // If the baseAddressLocation could not be determined above then
        // just fall back to using the current working directory of the
        // App Server.
        if (baseAddressLocation == null)
        {
          baseAddressLocation = System.getProperty("user.dir");
        }

      }
      catch (Exception e)
      {
        // Any failure, whether unreadable file, missing keys or bad ports, becomes
        // ContainerNotReadyException carrying only the message.
        throw new ContainerNotReadyException(e.getMessage());
      }
      finally
      {
        try
        {
          // If the file could not be opened, propsReader is null. The resulting exception is
          // swallowed here along with any close failure.
          propsReader.close();
        }
        catch (Exception ignore)
        {
        }
      }
    }

  }

}
