/*
 * Routes java.util.logging levels to the four ICommonLogger calls, so a subclass only implements
 * warning, error, info and debug. Levels are compared by identity, so every level other than
 * WARNING, SEVERE and INFO, including FINE, FINEST and custom levels, goes to debug.
 */
package oracle.apmaas.common.utility.trace;

import java.util.logging.Level;

public abstract class CommonLoggerBase implements ICommonLogger {

    public void log(Level level, String message) {
        if (level == Level.WARNING) {
            warning(message);
        } else if (level == Level.SEVERE) {
            error(message);
        } else if (level == Level.INFO) {
            info(message);
        } else {
            debug(message);
        }
    }

    public void log(Level level, String message, Throwable tt) {
        if (level == Level.WARNING) {
            warning(message, tt);
        } else if (level == Level.SEVERE) {
            error(message, tt);
        } else if (level == Level.INFO) {
            info(message);
        } else {
            debug(message, tt);
        }
    }

}
