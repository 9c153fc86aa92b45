package com.selviren.mobile.sdk.core.webview.client

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.util.AppMarketOpener

/**
 * Base implementation of the [WebViewClient] with partial functionality used in other web view clients.
 *
 * @property commonSDKControllerDelegate The main SDK controller, weakly referenced.
 */
internal abstract class BaseWebViewClient(
    commonSDKController: SdkRootComponent,
    context: Context
) : CardScanningWebViewClient(commonSDKController, context) {

    /**
     * Weak so the WebView client does not pin the SDK root; commonSDKController becomes null after
     * collection and every use is null-checked.
     */
    private val commonSDKControllerDelegate = WeakDelegate<SdkRootComponent?>(commonSDKController)
    internal val commonSDKController by commonSDKControllerDelegate

    /**
     * Handles fullscreen URLs by attempting to open them outside of the WebView.
     *
     * @param view The WebView instance where the URL is being overridden
     * @param url The URL to be handled
     * @return `true` if the URL was successfully handled, `false` otherwise
     */
    fun overrideFullscreenUrl(view: WebView?, url: String?): Boolean {
        // Verify that the url is not null
        if (url == null) {
            ComponentLogging.logEvent(
                this,
                ComponentLogging.newEventBuilderWithValue(
                    this,
                    "failedToResolveFullscreenUrl",
                    "Failed to resolve $url when overriding fullscreen url loading"
                )
            )
            return false
        }

        // Passed as the event id for the case where the URI resolves to more than one capable
        // application.
        val capableEventId = "fullscreenLoadUriSyntaxException"
        // try to open the url in an external application
        if (AppMarketOpener.openUri(
                context = appContext,
                component = this,
                uri = url,
                activity = null,
                webView = view,
                capableApplicationNotFoundEventId = "externalActivityNotFound",
                capableApplicationConfusionEventId = capableEventId
            )
        ) {
            // An external app took the URL, so the in-app sandbox browser is not tried.
            return true
        }

        // find valid activity
        var context = appContext
        var activity: Activity? = null
        // Unwraps ContextWrapper layers until an Activity is found; an application context ends
        // with activity left null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            // Stops on a wrapper whose base is itself, which would otherwise loop forever.
            if (context == context.baseContext) {
                break
            }
            context = context.baseContext
        }

        activity?.let {
            val sdkRootComponent = commonSDKController
            // The sandbox browser needs an Activity, so without one, or without a live SDK root,
            // the URL falls through to the failure log.
            if (sdkRootComponent != null && sdkRootComponent.openSandboxBrowser(it, url)) {
                return true
            }
        }

        ComponentLogging.logEvent(
            this,
            ComponentLogging.newEventBuilderWithValue(
                this,
                "failedToResolveFullscreenUrl",
                "Failed to resolve $url when overriding fullscreen url loading"
            )
        )
        return false
    }

    /**
     * Called when the page has finished loading.
     *
     * @param view The WebView that has finished loading
     * @param url The URL that was loaded
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Assumes the framework always supplies a non-null view; a null view would throw here.
        commonSDKController?.prepareNewPage(view!!)
    }

    /**
     * Called to intercept resource requests from WebView.
     *
     * Passes the request to the debug manager, if available, before proceeding with the default implementation.
     *
     * @param view The WebView that is initiating the request
     * @param request The WebResourceRequest containing request details
     * @return A WebResourceResponse if the request should be intercepted, null otherwise
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Only logs the request; interception is still left to the default implementation.
        debugManager?.logRequest(request)

        return super.shouldInterceptRequest(view, request)
    }

    abstract override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean

    abstract override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
}
