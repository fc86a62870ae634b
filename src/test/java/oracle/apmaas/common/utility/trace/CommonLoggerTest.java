/*
 * Checks CommonLogger without a registered provider, where getLogger returns a cached logger that
 * writes to the java.util.logging logger of the same name and the log directory is ".". It also
 * checks it with a registered ICommonLoggerProvider, whose logger and directory are returned
 * instead. RecordingLogger records each call, which shows how log with a Level is routed to info,
 * debug, warning and error. Registration is static, so it is cleared after each test.
 */
package oracle.apmaas.common.utility.trace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommonLoggerTest {

    /** Plays the agent's logger, recording what reaches it. */
    static class RecordingLogger extends CommonLoggerBase {
        /**
         * Each entry is the method's level word and the message, plus the throwable's message for
         * calls with one, joined by single spaces.
         */
        final List<String> lines = new ArrayList<String>();

        public void info(String msg) { lines.add("info " + msg); }
        public void debug(String msg) { lines.add("debug " + msg); }
        public void warning(String msg) { lines.add("warning " + msg); }
        public void error(String msg) { lines.add("error " + msg); }
        public void debug(String msg, Throwable t) { lines.add("debug " + msg + " " + t.getMessage()); }
        public void warning(String msg, Throwable t) { lines.add("warning " + msg + " " + t.getMessage()); }
        public void error(String msg, Throwable t) { lines.add("error " + msg + " " + t.getMessage()); }
        /**
         * Every level is loggable, so no call is filtered out before it can be recorded.
         */
        public boolean isLoggable(Level level) { return true; }
    }

    @AfterEach
    void unregister() {
        CommonLogger.registerLoggerProvider(null);
    }

    @Test
    void defaultLoggersWriteToJavaUtilLogging() {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Logger jul = Logger.getLogger("test.common.logger");
        // A handler on the named logger collects the records, so their level, message and
        // throwable can be checked.
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        jul.addHandler(handler);
        try {
            ICommonLogger logger = CommonLogger.getLogger("test.common.logger");
            assertSame(logger, CommonLogger.getLogger("test.common.logger"));
            logger.log(Level.WARNING, "careful");
            // error with a throwable reaches java.util.logging as SEVERE, with the throwable
            // attached.
            logger.error("broken", new IllegalStateException("cause"));
            assertEquals(Level.WARNING, records.get(0).getLevel());
            assertEquals("careful", records.get(0).getMessage());
            assertEquals(Level.SEVERE, records.get(1).getLevel());
            assertEquals("cause", records.get(1).getThrown().getMessage());
            assertEquals(".", CommonLogger.getLogDirectory());
        } finally {
            jul.removeHandler(handler);
        }
    }

    @Test
    void registeredProvidersLoggersAreUsedInstead() {
        final RecordingLogger recording = new RecordingLogger();
        CommonLogger.registerLoggerProvider(new ICommonLoggerProvider() {
            public ICommonLogger getCommonLogger(String name) { return recording; }
            public String getLogDirectory() { return "/var/log/agent"; }
        });
        ICommonLogger logger = CommonLogger.getLogger("any");
        assertSame(recording, logger);
        assertSame(recording, CommonLogger.getLogger());
        assertEquals("/var/log/agent", CommonLogger.getLogDirectory());

        logger.log(Level.SEVERE, "s");
        logger.log(Level.INFO, "i");
        // SEVERE goes to error, INFO to info and FINE to debug, and WARNING with a throwable goes
        // to warning with it.
        logger.log(Level.FINE, "f");
        logger.log(Level.WARNING, "w", new RuntimeException("t"));
        assertEquals("error s", recording.lines.get(0));
        assertEquals("info i", recording.lines.get(1));
        assertEquals("debug f", recording.lines.get(2));
        assertTrue(recording.lines.get(3).equals("warning w t"));
    }
}
