/*
 * Sends a message to the java.util.logging Logger named by the tag, choosing INFO or WARNING from
 * the numeric level, and passes any thrown error to MethodExceptionHandler instead of rethrowing
 * it.
 */
package com.ld.cloud.sdk.base.net.logging;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Wrapper for java.util.logging.
 */
class JulLogger {
    protected JulLogger() {
        // Any instantiation, including through a subclass, fails, so log is used only statically.
        throw new UnsupportedOperationException();
    }

    static void log(int level, String tag, String msg) {
        try {
            java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);
            // 4: info level, everything else is logged as a warning
            if (level != 4) {
                logger.log(java.util.logging.Level.WARNING, msg);
            } else {
                logger.log(java.util.logging.Level.INFO, msg);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
