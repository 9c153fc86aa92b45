/*
 * Logs, at debug level, the SDK version, variant and build number for a component; the parent is
 * held through WeakDelegate.
 */
package com.selviren.mobile.sdk.core.natives.version

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.logging.logDebug
import com.selviren.mobile.sdk.util.DeviceInfo
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Reports the SDK version a component runs with.
 */
internal class SDKVersionController(parentComponent: Component?) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    fun checkVersion() {
        // This only logs: nothing is compared, returned or thrown here.
        logDebug("Klarna Mobile SDK ${DeviceInfo.getSdkVersion()} (${DeviceInfo.getVariant()}, build ${DeviceInfo.getBuildNumber()})")
    }
}
