package com.selviren.mobile.sdk.core.webview.client

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.selviren.mobile.sdk.core.webview.WebViewWrapper
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.AppMarketOpener

/**
 * Custom implementation of WebViewClient that manages the navigation for full screen web view.
 */
internal class NavigationWebViewClient(
    parentComponent: Component?,
    /**
     * The instance of the webview wrapper
     */
    private val wrapper: WebViewWrapper,
    /**
     * The instance of Android context
     */
    context: Context
) : CardScanningWebViewClient(
    parentComponent = parentComponent,
    context = context
) {
    /**
     * When the page is starting to load, start the load timer and dispatch page started event.
     */
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(
            view,
            url,
            favicon
        )
        // The order matters: page state is reset after the start notice and before the load timer
        // restarts for the new page.
        wrapper.notifyPageStarted()
        wrapper.resetPageState()
        wrapper.startLoadTimer()
    }

    /**
     * When page is loaded dispatch page finished event
     */
    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        super.onPageFinished(
            view,
            url
        )

        wrapper.notifyPageFinished()
    }

    /**
     * Pass the request to the debug manager before intercepting it.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // The request is logged before the parent decides whether to intercept it, so bridge calls
        // are logged too.
        debugManager?.logRequest(
            request
        )
        return super.shouldInterceptRequest(
            view,
            request
        )
    }

    /**
     * Check if the link can be open in an external application.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        return handleUrl(
            view,
            request.url?.toString()
        )
    }

    /**
     * Check if the link can be open in an external application.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        return handleUrl(
            view,
            url
        )
    }

    /**
     * Handle a link url
     * @return If url is handled internally
     */
    private fun handleUrl(
        view: WebView,
        url: String?
    ): Boolean {
        // Returning true stops the WebView loading the URL; false lets it load in place.
        return when {
            url == null -> false
            // A PDF is first handed to an external app; if none opens it, it falls back to a
            // custom tab, and is loaded in place only if both fail.
            url.endsWith(
                ".pdf"
            ) -> AppMarketOpener.open(
                view.context,
                this,
                url,
                null,
                view,
                "separateFullscreenAppNotFoundError",
                "separateFullscreenUriSyntaxError"
            ) || sandboxBrowserController?.openCustomTabs(
                context = view.context,
                uri = url
            ) == true
            // Support for same resource with different scheme
            url.startsWith(
                prefix = "//"
            ) -> {
                view.loadUrl(
                    "https:$url"
                )
                true
            }

            // Plain http and https links stay in this WebView.
            url.startsWith(
                prefix = "http"
            ) -> false

            else -> AppMarketOpener.open(
                view.context,
                this,
                url,
                null,
                view,
                "separateFullscreenAppNotFoundError",
                "separateFullscreenUriSyntaxError"
            )
        }
    }
}
