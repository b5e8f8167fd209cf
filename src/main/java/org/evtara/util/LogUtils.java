/*
 * Wraps a java.util.logging Logger named after a class. Begin and end markers are written at FINER
 * as the method name followed directly by "begin" or "end", so callers pass names ending in a
 * space, as BaseMGRClient does with "mtsInvokeFind ".
 */
package org.evtara.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class's logger over java.util.logging; debug is FINE, method begin and end are FINER.
 */
public class LogUtils {

    private final Logger logger;

    private LogUtils(Logger logger) {
        this.logger = logger;
    }

    public static LogUtils getLogger(Class<?> loggingClass) {
        return new LogUtils(Logger.getLogger(loggingClass.getName()));
    }

    /**
     * Checks FINE, the same level debug writes at.
     */
    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public void logBegin(String methodName) {
        logger.finer(methodName + "begin");
    }

    public void logEnd(String methodName) {
        logger.finer(methodName + "end");
    }

    /**
     * Logs the parts joined into one message.
     */
    public void debug(Object... parts) {
        log(Level.FINE, parts);
    }

    public void info(Object... parts) {
        log(Level.INFO, parts);
    }

    private void log(Level level, Object... parts) {
        // The level is tested first, so no message is built when the level is off.
        if (logger.isLoggable(level)) {
            StringBuilder message = new StringBuilder();
            for (Object part : parts) {
                // Parts are joined with no separator, so debug("a=", 1, " b=", null) logs "a=1
                // b=null".
                message.append(part);
            }
            logger.log(level, message.toString());
        }
    }
}
