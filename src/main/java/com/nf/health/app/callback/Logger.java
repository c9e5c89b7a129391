/*
 * Logging callback with four levels, each taking a tag and an arbitrary message object.
 */
package com.nf.health.app.callback;

public interface Logger {

    void logVerbose(String tag, Object message);

    void logDebug(String tag, Object message);

    void logInfo(String tag, Object message);

    void logError(String tag, Object message);
}
