package com.selviren.mobile.sdk.core.natives.models

import android.webkit.JavascriptInterface

/**
 * Lets a page read which browser of the SDK it runs in, as "prefix/browser type".
 */
internal class BrowserInfoJavascriptInterface(private val prefix: String) {

    /**
     * Callable from page JavaScript; for example, prefix "sdk" returns "sdk/webview".
     */
    @JavascriptInterface
    fun getBrowserInfo(): String = "$prefix/${BrowserType.WEB_VIEW}"
}
