/*
 * Handles a file download a WebView starts: IntentLauncher first tries an external app for the url
 * and mimetype, and only if that fails does a PDF get shown in an online viewer inside the same
 * WebView or another file open in Custom Tabs.
 */
package com.selviren.mobile.sdk.core.webview.download

import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebView
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.util.IntentLauncher

/**
 * Downloads started in the WebView land here. Without a WebView or URL they are dropped silently.
 */
internal class WebViewDownloadListener(
    component: Component,
    webView: WebView,
    private val openPdfInViewer: Boolean
) : DownloadListener, Component {

    override var parentComponent: Component? by WeakDelegate<Component?>(component)

    /**
     * Held weakly, so a pending listener keeps neither the component nor the WebView alive.
     */
    private val webView: WebView? by WeakDelegate<WebView>(webView)

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // webView is held through a WeakDelegate and may read as null, so the download is ignored.
        val webView = webView ?: return
        val url = url ?: return
        val context = webView.context
        // Hands the download to an external handler first; only falls back when it was not handled
        if (IntentLauncher.openUrl(
                this,
                context,
                url,
                mimetype,
                webView,
                "internalBrowserAppNotFoundError",
                "internalBrowserUriSyntaxError"
            )
        ) return

        // PDFs go to the embedded viewer only when openPdfInViewer is set. Other types, or PDFs
        // with the flag off, go to Custom Tabs.
        if (mimetype == "application/pdf" && openPdfInViewer) {
            webView.loadUrl("https://docs.google.com/viewer?url=${Uri.encode(url)}&noreload=true&embedded=true")
        } else {
            // Nothing opens when sandboxBrowserController is null.
            sandboxBrowserController?.openCustomTabs(webView.context, url)
        }
    }
}
