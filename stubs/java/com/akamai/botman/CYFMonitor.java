// Stand-in for the Akamai Bot Manager SDK (distributed by Akamai only, not on a registry): it
// collects device signals for Akamai's bot check, so starting it does nothing here.
package com.akamai.botman;

import android.app.Application;

import androidx.annotation.Nullable;

public final class CYFMonitor {

    private CYFMonitor() {
    }

    public static void initializeSDK(Application application, @Nullable String baseUrl) {
    }

    /** No device signals are collected here, so there is no sensor data to send. */
    public static String getSensorData() {
        return "";
    }
}
