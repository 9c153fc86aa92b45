package com.selviren.mobile.sdk.network

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.natives.models.BrowserType
import com.selviren.mobile.sdk.core.natives.models.MobileDeviceEnvironment
import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.util.DeviceInfo
import com.selviren.mobile.sdk.util.WebViewUtils
import com.selviren.mobile.sdk.util.removeChars
import com.selviren.mobile.sdk.util.utf8ToLatin1
import okhttp3.OkHttpClient

/**
 * Builds the OkHttp clients and the Klarna headers map shared by SDK network calls.
 */
internal object ClientHeaders {

    /**
     * Name of the header that contains the SDK information
     */
    const val CLIENT_TYPE_HEADER = "klarna-client-type"

    /**
     * Name of the header that contains the SDK session id value
     */
    const val SESSION_ID_HEADER = "klarna-msdk-session-id"

    // Store a client with default config for creating the builders from
    private val clientLazy: Lazy<OkHttpClient> = lazy { OkHttpClient.Builder().build() }
    /**
     * The base client is created on first access only, and every client below derives from this
     * one instance.
     */
    private val client: OkHttpClient
        get() = clientLazy.value

    /**
     * @return a shared and re-usable okHttpClient
     */
    val sharedClient: OkHttpClient
        get() = client

    /**
     * Constructs a new okHttpClient builder to allow additional config on top of defaults
     */
    fun newClientBuilder(): OkHttpClient.Builder {
        // newBuilder shares the base client's connection pool and dispatcher, so derived clients
        // reuse its resources.
        return client.newBuilder()
    }

    /**
     * @return a new network client built from the default builder
     */
    fun buildClient(): OkHttpClient {
        // Each call returns a distinct client; callers wanting the shared one should use
        // sharedClient instead.
        return newClientBuilder().build()
    }

    /**
     * Builds Klarna specific headers map
     *
     * @param variant SDK variant
     * @param sessionId Session id
     *
     * @return non optional headers string map
     */
    fun buildHeaders(variant: SdkVariant?, sessionId: String?): Map<String, List<String>> {
        val headers = mutableMapOf<String, List<String>>()
        // Each segment is fields joined by "/", and segments are joined by spaces; "/" is stripped
        // from values so it stays a field separator, and null fields become "not-available".
        val klarnaHeader = mutableListOf<String>().also { list ->
            list.add(
                listOf(
                    "device",
                    DeviceInfo.getOsName(),
                    DeviceInfo.getOsVersion(),
                    DeviceInfo.getModel(),
                    (if (DeviceInfo.isEmulator()) MobileDeviceEnvironment.EMULATOR else MobileDeviceEnvironment.PHYSICAL).toString()
                ).joinToString(separator = "/") { it?.removeChars("/") ?: "not-available" })

            list.add(
                listOf(
                    "app",
                    DeviceInfo.getAppLabel(),
                    DeviceInfo.getPackageName(),
                    DeviceInfo.getAppVersionName()
                ).joinToString(separator = "/") { it?.removeChars("/") ?: "not-available" })

            // A null application context is passed through; a null version is written as
            // "not-available".
            list.add(
                listOf(
                    "browser",
                    BrowserType.WEB_VIEW.toString(),
                    "android_web_view",
                    WebViewUtils.getWebViewVersion(KlarnaMobileSDKCommon.application?.applicationContext)
                ).joinToString(separator = "/") { it?.removeChars("/") ?: "not-available" })

            list.add(
                listOf(
                    "sdk",
                    "true",
                    "msdk",
                    variant?.getName()?.toString(),
                    DeviceInfo.getSdkVersion()
                ).joinToString(separator = "/") { it?.removeChars("/") ?: "not-available" })
        }.joinToString(separator = " ")

        // OkHttp accepts only Latin-1 range characters in header values, so app labels or models
        // with other characters are converted first.
        headers[CLIENT_TYPE_HEADER] = listOf(klarnaHeader.utf8ToLatin1())
        // The session header is always present, with "not-available" when no id is given.
        headers[SESSION_ID_HEADER] = listOf(sessionId ?: "not-available")
        return headers
    }
}
