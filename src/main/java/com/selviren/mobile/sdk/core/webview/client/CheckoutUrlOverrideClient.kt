package com.selviren.mobile.sdk.core.webview.client

import android.app.Activity
import android.content.ContextWrapper
import android.util.Patterns
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.selviren.mobile.sdk.api.checkout.KlarnaCheckoutView
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Client for handling URL overriding specifically for Klarna Checkout.
 *
 * @property checkoutView Reference to the Klarna Checkout view.
 * @property checkoutViewDelegate Weak reference holder for the checkout view.
 */
internal class CheckoutUrlOverrideClient : BaseWebViewClient {

    /**
     * Weak so this client does not keep the checkout view, and its context, alive.
     */
    private val checkoutViewDelegate: WeakDelegate<KlarnaCheckoutView?> = WeakDelegate()
    private var checkoutView by checkoutViewDelegate

    constructor(commonSDKController: SdkRootComponent, checkoutView: KlarnaCheckoutView) : super(
        commonSDKController,
        checkoutView.context
    ) {
        this.checkoutView = checkoutView
    }

    /**
     * Handles URL loading for the Checkout View by opening the URL in the sandbox browser
     * if it's a valid HTTP/HTTPS URL.
     *
     * @param view The WebView that should load the URL.
     * @param url The URL to load in the Checkout View.
     * @return `true` if the URL was successfully handled, `false` otherwise.
     */
    private fun handleCheckoutUrl(view: WebView?, url: String?): Boolean {
        val httpScheme = "http://"
        val httpsScheme = "https://"

        if (url == null || !(url.startsWith(httpScheme) || url.startsWith(httpsScheme))) {
            // Skip file scheme URLs
            if (url?.contains("file://") == true) {
                // Returning false lets the WebView load local file URLs itself.
                return false
            }

            // Handle non-HTTP URLs (e.g., deep links or other schemes)
            ComponentLogging.logEvent(
                parentComponent = this,
                ComponentLogging.newEventBuilderWithValue(
                    parentComponent = this,
                    eventId = "failedToVerifyUrlForInternalBrowser",
                    value = "Failed to verify the provided url that was loaded in PaymentsWebView with Patterns.WEB_URL.matcher()"
                )
                    .withCheckoutView(checkoutView)
                    .withParams(
                        mapOf(
                            "url" to (url ?: "not-available")
                        )
                    )
            )

            // Attempt to open the URL in a fullscreen context
            return overrideFullscreenUrl(view, url)
        }

        // If the URL has an HTTP or HTTPS scheme, open it in a browser
        if (Patterns.WEB_URL.matcher(url).matches()) {
            // An http(s) URL that fails Patterns.WEB_URL skips this block and returns false, so
            // the WebView loads it.
            try {
                // If the checkout view has been collected, the let is skipped and the method
                // returns false.
                checkoutView?.context?.let { context ->
                    var currentContext = context
                    var activity: Activity? = null

                    // Find the parent activity
                    while (currentContext is ContextWrapper) {
                        if (currentContext is Activity) {
                            activity = currentContext
                            break
                        }
                        // Guards against a wrapper whose base context is itself.
                        if (currentContext == currentContext.baseContext) {
                            break
                        }
                        currentContext = currentContext.baseContext
                    }

                    activity?.let { parentActivity ->
                        // Open the sandbox browser to display the URL
                        return commonSDKController?.openSandboxBrowser(
                            activity = parentActivity,
                            url = url
                        ) ?: false
                    }
                    // No Activity in the context chain means the sandbox browser cannot be opened,
                    // so the WebView keeps the URL.
                    return false
                }
            } catch (exception: Throwable) {
                // Errors are only logged; the method then returns false and the WebView loads the
                // URL.
                logError("Failed to load custom tabs intent for url $url, exception: ${exception.message}")
            }
        }
        return false
    }

    /**
     * A null request becomes the string "null", which has no http scheme and takes the fullscreen
     * path.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Handle URL loading for the Checkout View based on the request
        return handleCheckoutUrl(view, request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Handle URL loading for the Checkout View based on the provided URL
        return handleCheckoutUrl(view, url)
    }
}
