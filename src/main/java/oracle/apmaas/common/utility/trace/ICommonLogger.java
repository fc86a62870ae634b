/*
 * A logging contract with one method per level, plus generic methods that take a java.util.logging
 * Level. The isLoggable method reports whether a given Level would be logged.
 */
package oracle.apmaas.common.utility.trace;

import java.util.logging.Level;

public interface ICommonLogger {


	
	/**
	 * Utility methods.
	 */

	void info(String msg);

	void debug(String msg);

	void warning(String msg);

	void error(String msg);

	void debug(String msg, Throwable t);
	
	void warning(String msg, Throwable t);

	void error(String msg, Throwable t);

	
	
	
	boolean isLoggable(Level level);

	
	
	
	void log(Level level, String msg);
	
	
	void log(Level level, String msg, Throwable t);

	
}
