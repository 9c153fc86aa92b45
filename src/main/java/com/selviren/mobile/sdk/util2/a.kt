package com.selviren.mobile.sdk.util2

import android.content.Context
import android.webkit.WebView
import com.selviren.mobile.sdk.component.support.c

/**
 * [IntentLauncher.openUrl] under the name the download listener uses.
 */
internal fun Context.a(
    component: c?,
    url: String,
    mimeType: String?,
    webView: WebView?,
    appNotFoundError: String,
    uriSyntaxError: String
): Boolean = IntentLauncher.openUrl(component, this, url, mimeType, webView, appNotFoundError, uriSyntaxError)
