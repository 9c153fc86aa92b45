package com.zentatix.lib.core;

/**
 * Sets how verbose the SDK logs are.
 */
public class TCDebug {

    /**
     * @param debugLevel an android.util.Log priority; messages below it are not logged.
     */
    public static void setDebugLevel(int debugLevel) {
        // Example: Log.ERROR hides warnings, which are logged at the default level.
        TCLogger.getInstance().setDebugLevel(debugLevel);
    }
}
