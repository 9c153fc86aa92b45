package com.selviren.mobile.sdk.core.webview.client

import android.app.Activity
import android.content.ContextWrapper
import android.util.Patterns
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.root.SdkRootComponent

/**
 * Client for handling URL overriding specifically for the Payment WebView.
 *
 * This class intercepts URL loading in the Payment WebView and determines if
 * the URL should be opened in a browser or handled in a fullscreen context.
 *
 * @property paymentView Reference to the PaymentView managed by this client.
 */
internal class PaymentViewUrlOverrideClient(
    commonSDKController: SdkRootComponent, private val paymentView: PaymentViewAbstraction
) : BaseWebViewClient(commonSDKController, paymentView.context) {

    /**
     * Handles URL overriding for the Payment WebView.
     *
     * @param view The WebView where the URL is being overridden.
     * @param url The URL to be handled.
     * @return `true` if the URL was handled, `false` otherwise.
     */
    private fun handlePaymentUrl(view: WebView?, url: String?): Boolean {
        // Skip if the URL is not an HTTP or HTTPS link but contains 'file://'
        if (url == null || (!url.contains("http://") && !url.contains("https://"))) {
            if (url?.contains("file://") == true) {
                // Local file URLs are left for the WebView to load.
                return false
            }
            ComponentLogging.logEvent(
                parentComponent = this,
                ComponentLogging.newEventBuilderWithValue(
                    parentComponent = this,
                    eventId = "failedToVerifyUrlForInternalBrowser",
                    value = "Failed to verify the provided url that was loaded in PaymentsWebView with Patterns.WEB_URL.matcher()"
                ).withPaymentView(paymentView).withExtras(
                    mapOf(
                        "url" to (url ?: "not-available")
                    )
                )
            )
            // Non-web URLs are logged, then offered to external apps and the sandbox browser.
            return overrideFullscreenUrl(view, url)
        } else if (Patterns.WEB_URL.matcher(url).matches()) {
            try {
                // If the view has no context the let is skipped and the method returns false.
                paymentView.context?.let { context ->
                    var currentContext = context
                    var activity: Activity? = null

                    while (currentContext is ContextWrapper) {
                        if (currentContext is Activity) {
                            activity = currentContext
                            break
                        }
                        // Stops on a wrapper whose base is itself to avoid an endless loop.
                        if (currentContext == currentContext.baseContext) {
                            break
                        }
                        currentContext = currentContext.baseContext
                    }

                    // Returns true only if the sandbox browser actually opened the URL.
                    activity?.let { parentActivity ->
                        return commonSDKController?.openSandboxBrowser(
                            activity = parentActivity, url = url
                        ) ?: false
                    }
                    return false
                }
            } catch (exception: Throwable) {
                logError("Failed to load custom tabs intent for url $url, exception: ${exception.message}")
            }
            // Reached after a caught exception; false lets the WebView load the URL.
            return false
        } else {
            // An http(s)-containing string that does not match Patterns.WEB_URL is loaded by the
            // WebView itself.
            return false
        }
    }

    /**
     * Determines whether the new URL should be loaded in this WebView
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Null request gives a null url, which is routed to the fullscreen path after logging.
        val url = request?.url?.toString()
        return handlePaymentUrl(view, url)

    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handlePaymentUrl(view, url)
    }
}
