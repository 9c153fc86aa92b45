/*
 * Builds the "merchant" payload that describes the host app. create() reads the app label, package
 * name, version name, version code, minimum SDK and Kotlin version from DeviceInfo, and the target
 * SDK from the application stored on KlarnaMobileSDKCommon. toMap() then turns these into string
 * pairs.
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.util.DeviceInfo

/**
 * Payload class used to send the merchant information.
 */
internal data class MerchantInfoPayload private constructor(
    val appName: String?,
    val packageName: String?,
    val version: String?,
    val buildNumber: String?,
    val minimumOSVersion: String?,
    val targetOSVersion: String?,
    val kotlinVersion: String?
) : Payload {

    /**
     * appName is sent under the key "name" rather than its field name. Missing values stay in the
     * map as null entries instead of being dropped.
     */
    override fun toMap(): MutableMap<String, String?> {
        return mutableMapOf(
            "name" to appName,
            "buildNumber" to buildNumber,
            "packageName" to packageName,
            "version" to version,
            "minimumOSVersion" to minimumOSVersion,
            "targetOSVersion" to targetOSVersion,
            "kotlinVersion" to kotlinVersion
        )
    }

    override val key: String = "merchant"

    companion object {
        /**
         * Function to create the MerchantInfoPayload, it will create the
         * payload object and return it.
         *
         */
        fun create(): MerchantInfoPayload {
            // The inner return leaves create() straight from inside the run block, so the value of
            // run itself is never used.
            return DeviceInfo.run {
                // The arguments follow the constructor order, so getVersionCode() fills
                // buildNumber. The target SDK is null when no application has been stored.
                return MerchantInfoPayload(
                    getAppLabel(),
                    getPackageName(),
                    getAppVersionName(),
                    getVersionCode(),
                    getMinSdkVersion(),
                    KlarnaMobileSDKCommon.application?.applicationContext?.applicationInfo?.targetSdkVersion?.toString(),
                    getKotlinVersion()
                )
            }
        }
    }
}
