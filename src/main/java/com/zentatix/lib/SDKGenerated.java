/*
 * Holds the SDK version string as a constant in a class that cannot be instantiated.
 */
package com.zentatix.lib;

public final class SDKGenerated {
    public static final String kTCSDKVersion = "4.6.0";

    private SDKGenerated() {}
}
