/*
 * Sets up a WebView for the SDK pages by enabling JavaScript and DOM storage and appending an SDK
 * token with the version and integration name to the default user agent.
 */
package com.selviren.mobile.sdk.core.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.util.DeviceInfo

/**
 * WebView of the SDK's pages: JavaScript and DOM storage on, and the SDK version and integration
 * in the user agent.
 */
@SuppressLint("SetJavaScriptEnabled")
internal class KlarnaWebView(context: Context, integration: SdkVariant?) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // With a null integration the parenthesis reads (null).
        settings.userAgentString =
            "${settings.userAgentString} KlarnaMobileSDK/${DeviceInfo.getSdkVersion()} (${integration?.getName()})"
    }
}
