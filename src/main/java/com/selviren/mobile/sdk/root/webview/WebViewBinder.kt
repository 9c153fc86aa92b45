/*
 * Attaches a controller's web and chrome clients to this web view.
 */
package com.selviren.mobile.sdk.root.webview

import android.webkit.WebView

internal fun WebView.applyClients(client: StandaloneWebViewController) {
    webViewClient = client.webViewClient
    webChromeClient = client.webChromeClient
}
