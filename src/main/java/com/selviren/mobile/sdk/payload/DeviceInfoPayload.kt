/*
 * Describes the running device under the key "device", taking model and OS version from DeviceInfo
 * at the moment fromDeviceInfo is called.
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.util.DeviceInfo

internal data class DeviceInfoPayload(
    val system: String?,
    val model: String?,
    val osVersion: String?
) : Payload {
    override val key: String = "device"

    override fun toMap(): Map<String, String?> {
        return mutableMapOf(
            "system" to system,
            "model" to model,
            "osVersion" to osVersion
        )
    }

    companion object {
        /**
         * The system entry is fixed to "android"; only model and osVersion depend on the device.
         */
        internal fun fromDeviceInfo(): DeviceInfoPayload = DeviceInfoPayload(
            system = "android",
            model = DeviceInfo.getModel(),
            osVersion = DeviceInfo.getOsVersion()
        )
    }
}
