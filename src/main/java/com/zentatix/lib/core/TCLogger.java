/*
 * Writes SDK messages to the Android log under one tag and drops any whose priority is below the
 * current level. The level starts at WARN, and setDebugLevel is package-private, so outside this
 * package TCDebug changes it.
 */
package com.zentatix.lib.core;

import android.util.Log;

/**
 * Logs the SDK messages whose priority reaches the level set through {@link TCDebug}.
 */
public class TCLogger {

    private static final String TAG = "ZentaTix";
    private static volatile TCLogger INSTANCE = null;
    private int debugLevel = Log.WARN;

    public static TCLogger getInstance() {
        if (INSTANCE == null) {
            synchronized (TCLogger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TCLogger();
                }
            }
        }
        return INSTANCE;
    }

    void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    public void logMessage(String message, int priority) {
        // With the default WARN (5), an INFO message (4) is dropped and an ERROR message (6) is
        // printed.
        if (priority >= debugLevel) {
            Log.println(priority, TAG, message);
        }
    }
}
