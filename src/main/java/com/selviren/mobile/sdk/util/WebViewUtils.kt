/*
 * Helpers that connect an Android WebView to the SDK: checking CookieManager, reading the WebView
 * package version, setting a page global and registering a JavaScript interface. Each WebView
 * helper returns without acting when its WebView or value is null.
 */
package com.selviren.mobile.sdk.util

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import com.selviren.mobile.sdk.core.natives.models.BrowserInfoJavascriptInterface

object WebViewUtils {

    fun isCookieManagerAvailable(): Boolean {
        return try {
            // Any Throwable from getInstance is reported as unavailable rather than thrown.
            CookieManager.getInstance()
            true
        } catch (t: Throwable) {
            false
        }
    }

    fun injectWebViewInfo(webView: WebView?, webViewInfo: String?) {
        if (webViewInfo == null || webView == null) return
        // webViewInfo is inserted unquoted, so it must already be a valid JavaScript expression
        // such as JSON text.
        webView.evaluateScript("window.__KlarnaInAppSDKWebViewInfo=${webViewInfo};")
    }

    fun getWebViewVersion(context: Context?): String? = if (context != null) {
        WebViewCompat.getCurrentWebViewPackage(context)?.versionName
    } else {
        null
    }

    fun addInfoGetter(webView: WebView?, prefix: String?) {
        if (prefix == null || webView == null) return
        // Exposes the object to page scripts under this fixed global name.
        webView.addJavascriptInterface(BrowserInfoJavascriptInterface(prefix), "__KlarnaInAppSDKInfoGetter")
    }
}
