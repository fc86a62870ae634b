/*
 * Gives every ContainerInformation member a fixed placeholder value: the name "APM Test
 * Container", version "1.0", no SSL and -1 for each port. Most strings, every list and the
 * container type come back null, so callers must handle nulls. Only the base address can be
 * chosen, through the constructor.
 */
package oracle.apmaas.common.utility.container;

import java.util.List;

public class EmptyContainerInformation implements ContainerInformation {
  
  protected String baseAddr;
  
  public EmptyContainerInformation() {
    // Used when no base address is given; getBaseAddressLocation then returns this value.
    this("http://unknown/");
  }
  
  public EmptyContainerInformation(String baseAddr) {
    this.baseAddr = baseAddr;
  }
  
  public String getName() {
    return "APM Test Container";
  }

  public String getVendor() {
    return null;
  }
  
  public String getVersion() {
    return "1.0";
  }
  
  public String getFriendlyName() {
    // Always "APM Test Container/1.0", the same name/version form the base class rebuilds.
    return getName()+"/"+getVersion();
  }
  
  public String getBaseAddressLocation() {
    return baseAddr;
  }
  
  public String getSslBaseAddressLocation() {
    return null;
  }
  
  public boolean isSSLEnabled() {
    return false;
  }
  
  public boolean isOnlySSLEnabled() {
    return false;
  }

  public List getAlternateAddresses() {
    return null;
  }
  
  public String getAdministratorUI() {
    return null;
  }

  public boolean isLogicalContainer() {
    return false;
  }
  
  public List<String> getListenAddressIps() {
    return null;
  }
  public List<String> getMacAddresses() {
    return null;
  }

  public boolean isWebLogic() {
    return false;
  }

  public String getPortsList() {
    return null;
  }
  
  public int getOpenPort() {
    return -1;
  }

  public int getSslPort() {
    return -1;
  }
  
  public String getAppServerDomainName() {
    return null;
  }

  public String getAdminServerHost() {
    return null;
  }

  public int getAdminServerPort() {
    return -1;
  }
  
  public String getPath() {
    return null;
  }

  public String getType() {
    return null;
  }
  
  public List<String> getListenAddresses() {
    return null;
  }
  
  public ContainerType getContainerType() {
    return null;
  }
}
