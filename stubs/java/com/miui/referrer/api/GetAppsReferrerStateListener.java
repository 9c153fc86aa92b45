// Stand-in for Xiaomi's GetApps install-referrer client (not on a registry), which the served
// AppsFlyer SDK calls when the class is present: the setup result and the disconnection.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
