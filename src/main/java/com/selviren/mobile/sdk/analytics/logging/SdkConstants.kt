package com.selviren.mobile.sdk.analytics.logging

/**
 * These are fixed identifier strings for the integration type, SDK and platform. Changing a value
 * changes what is reported.
 */
internal object SdkConstants {
    /**
     * The type of application which integrated the SDK.
     */
    const val TYPE_IN_APP = "in-app"

    /**
     * The `SDK name`
     */
    const val SDK_NAME = "inappsdk"

    /**
     * The `Platform name`
     */
    const val PLATFORM_ANDROID = "android"
}
