/*
 * Exposes a single string identifier for a tenant.
 */
package oracle.apmaas.common.utility.trace;

public interface ITenant
{
  String getId();
}
