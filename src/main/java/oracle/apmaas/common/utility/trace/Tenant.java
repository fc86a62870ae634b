package oracle.apmaas.common.utility.trace;

/**
 * This class is the base class for the tenant which the observation belongs to. The tenant id is derived from the
 * tenant information provided by the agent. E.g OSCs are using their proposed tenant names while AOTI is sending the
 * tenant id.
 * 
 * 
 */
public class Tenant implements ITenant
{

  /**
   * Tenant reflecting no tenant, used by loggers that don't log about tenants.
   */
  public static final Tenant SYSTEM = new Tenant("APMaaS_SYSTEM");

  /**
   * Tenant imposed by the logging context
   */
  public static final Tenant CONTEXT = new Tenant("__CONTEXT__");

  /**
   * Not checked, so a null name is accepted. equals is not overridden, so two Tenants with the
   * same name are different objects; compare getId() to match by name.
   */
  private String tenantName;

  public Tenant(String name)
  {
    tenantName = name;
  }

  @Override
  public String getId()
  {
    return tenantName;
  }
  
  @Override
  public String toString()
  {
    String value = getId();
    if (value == null)
    {
      // "" + null yields "null", so toString never returns null.
      value = "" + value;
    }
    return value;
  }

}
