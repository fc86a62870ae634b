package oracle.apmaas.common.utility.trace;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class for accessing loggers.
 */
public class CommonLogger {

    private static ICommonLoggerProvider m_logProvider;

    /**
     * Registers a ICommonLoggerProvider that will be used by all tracers.
     * 
     * @param logProvider
     *            The ICommonLoggerProvider to register.
     */
    public static void registerLoggerProvider(ICommonLoggerProvider logProvider) {
        m_logProvider = logProvider;
    }

    /**
     * Gets the directory where log files are written.
     * 
     * @return The log directory location.
     */
    public static String getLogDirectory() {
        if (m_logProvider != null) {
            return m_logProvider.getLogDirectory();
        }
        return ".";
    }

    /**
     * Gets the default ICommonLogger instance managed by the registered
     * ICommonLoggerProvider.
     * 
     * @return The default ICommonLogger instance managed by the registered
     *         ICommonLoggerProvider.
     */
    public static ICommonLogger getLogger() {
        if (m_logProvider != null) {
            return m_logProvider.getCommonLogger("");
        }
        return DefaultLogger.getLogger("");
    }

    /**
     * Gets a named ICommonLogger instance managed by the registered
     * ICommonLoggerProvider.
     * 
     * @param loggerName
     *            The name of the logger.
     * @return The ICommonLogger for the specified name
     */
    public static ICommonLogger getLogger(String loggerName) {
        if (m_logProvider != null) {
            return m_logProvider.getCommonLogger(loggerName);
        }
        return DefaultLogger.getLogger(loggerName);
    }

    static class DefaultLogger extends CommonLoggerBase {

        private static ConcurrentHashMap<String, ICommonLogger> s_loggers = new ConcurrentHashMap<String, ICommonLogger>();

        private Logger m_logger;

        static ICommonLogger getLogger(String name) {
            ICommonLogger cl = s_loggers.get(name);
            if (cl == null) {
                cl = new DefaultLogger(name);
                s_loggers.putIfAbsent(name, cl);
                cl = s_loggers.get(name);
            }
            return cl;
        }

        DefaultLogger(String name) {
            m_logger = Logger.getLogger(name);
        }

        public void debug(String message) {
            m_logger.log(Level.FINE, message);
        }

        public void debug(String message, Throwable tt) {
            m_logger.log(Level.FINE, message, tt);
        }

        public void info(String message) {
            m_logger.log(Level.INFO, message);
        }

        public void warning(String message) {
            m_logger.log(Level.WARNING, message);
        }

        public void warning(String message, Throwable tt) {
            m_logger.log(Level.WARNING, message, tt);
        }

        public void error(String message) {
            m_logger.log(Level.SEVERE, message);
        }

        public void error(String message, Throwable tt) {
            m_logger.log(Level.SEVERE, message, tt);
        }

        @Override
        public boolean isLoggable(Level level) {
            return m_logger.isLoggable(level);
        }
    }

}
