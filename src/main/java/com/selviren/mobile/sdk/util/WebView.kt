/*
 * Small WebView extensions: isBlankUrl is true both before any page loads (url null) and for an
 * empty or whitespace-only URL, and evaluateScript logs before running JavaScript.
 */
package com.selviren.mobile.sdk.util

import android.webkit.ValueCallback
import android.webkit.WebView
import com.selviren.mobile.sdk.logging.logDebug

private const val JAVASCRIPT_PREFIX = "javascript:"

/**
 * Convenience method for wrapping 'url' in null/blank check
 */
internal val WebView.isBlankUrl: Boolean
    get() = url.isNullOrBlank()


/**
 * Evaluate JS scripts with the WebView's 'evaluateJavascript'
 * @param script JS script to run
 * @param valueCallback optional callback receiving the result
 */
internal fun WebView.evaluateScript(script: String, valueCallback: ValueCallback<String>? = null) {
    logDebug("WebView.evaluateJavascript(script, valueCallback)")
    // The script runs asynchronously; a given valueCallback receives the result as a JSON string
    // on the UI thread.
    evaluateJavascript(script, valueCallback)
}
