/*
 * Analytics payload under the key sdk with the SDK version and integration name; create reads the
 * version from DeviceInfo and takes the Name's string, e.g. Osm gives "osm".
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.util.DeviceInfo

/**
 * The SDK version and the integration (product) that produced an event.
 */
internal data class SdkInfo(
    val version: String,
    val integration: String?
) : Payload {
    override val key: String = "sdk"

    override fun toMap(): Map<String, String?> = mapOf(
        "version" to version,
        "integration" to integration
    )

    companion object {
        fun create(integration: SdkVariant?): SdkInfo = SdkInfo(DeviceInfo.getSdkVersion(), integration?.getName()?.toString())
    }
}
