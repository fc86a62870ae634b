/*
 * Declares a read-only description of a server container, covering its name, version, vendor and
 * type. It also gives plain and SSL base addresses, listen addresses, IPs and MAC addresses,
 * ports, admin server details and a ContainerType category. ContainerInformationBase and
 * EmptyContainerInformation implement it.
 */
package oracle.apmaas.common.utility.container;

import java.util.List;

public interface ContainerInformation {

  public String getName();

  public String getType();

  public String getVendor();

  public String getVersion();

  public String getFriendlyName();
  
  public String getBaseAddressLocation();

  public String getSslBaseAddressLocation();

  public boolean isSSLEnabled();
  
  public boolean isOnlySSLEnabled();
  
  public List getAlternateAddresses();

  public String getAdministratorUI();

  public boolean isLogicalContainer();  
  
  public List<String> getListenAddressIps();
  
  public List<String> getMacAddresses();
  
  public boolean isWebLogic();
  
  public String getPortsList();
  
  public int getOpenPort();

  public int getSslPort();
  
  public String getAppServerDomainName();
  public String getAdminServerHost();
  public int getAdminServerPort();
  
  public String getPath();
  
  public List<String> getListenAddresses();
  
  /**
   * General is what the base implementation reports unless its shared static field is changed.
   */
  public enum ContainerType {
    EmbeddedTomcat, Tomcat, JBoss, Jetty, Weblogic, Websphere, General
  }

  public ContainerType getContainerType();
}
