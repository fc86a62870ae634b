/*
 * Supplies ICommonLogger instances by name and gives the log directory.
 */
package oracle.apmaas.common.utility.trace;

public interface ICommonLoggerProvider
{
    
    ICommonLogger getCommonLogger(String name);

    String getLogDirectory();
    
}
