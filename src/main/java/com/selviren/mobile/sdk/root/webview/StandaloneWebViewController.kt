/*
 * Sits between the platform web view callbacks and a standalone web view's optional merchant
 * client. It also runs registered user scripts and reports selected callbacks as log events.
 * WebClient and ChromeClient are installed on the web view. Each override forwards the callback to
 * merchantClient, passing the standalone web view rather than the raw WebView, and then calls the
 * superclass. Both inner clients read the controller's shared userScripts, merchantClient and
 * commonSDKController, so adding or removing scripts changes what later page loads inject. For
 * most callbacks the order is merchant, then log event, then superclass.
 */
package com.selviren.mobile.sdk.root.webview

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebView
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebViewClient
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaUserScript
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaUserScriptInjectionTime
import com.selviren.mobile.sdk.core.webview.client.CardScanningWebViewClient
import com.selviren.mobile.sdk.core.webview.client.PermissionWebChromeClient
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.analytics.logging.LogEvents
import com.selviren.mobile.sdk.payload.standalonewebview.StandaloneWebViewClientCalledPayload
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.impl.component.eventBuilderFor
import com.selviren.mobile.sdk.impl.component.sendEvent
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.impl.util.extensions.evaluateScript
import com.selviren.mobile.sdk.impl.util.extensions.sslErrorDescription

/**
 * The component and clients are held through WeakDelegate, and the code reads merchantClient and
 * commonSDKController with safe calls, since either may be absent.
 */
internal class StandaloneWebViewController(
    standaloneWebView: KlarnaStandaloneWebView,
    parentComponent: Component,
    client: KlarnaStandaloneWebViewClient?,
    commonSDKController: SdkRootComponent
) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    internal val standaloneWebView by WeakDelegate(standaloneWebView)

    internal var merchantClient: KlarnaStandaloneWebViewClient? by WeakDelegate(client)

    internal val commonSDKController by WeakDelegate(commonSDKController)

    /**
     * These clients are declared after the delegates above, so the values they read during
     * construction are already set. The context comes from the constructor parameter, not the
     * delegate.
     */
    val webViewClient = WebClient(standaloneWebView.context)

    val webChromeClient = ChromeClient()

    /**
     * mutableSetOf keeps insertion order, which is the order scripts run in. Adding an equal
     * script twice stores it once.
     */
    val userScripts: MutableSet<KlarnaUserScript> = mutableSetOf()

    // Last loading progress reported by the chrome client.
    val progress: Int
        get() = webChromeClient.progress

    fun addUserScript(script: KlarnaUserScript) {
        userScripts.add(script)
    }

    fun clearUserScripts() {
        userScripts.clear()
    }

    /**
     * Each override notifies merchantClient first and then calls the superclass, so the merchant
     * sees every event before the base card-scanning client handles it.
     */
    inner class WebClient(context: Context) : CardScanningWebViewClient(parentComponent, context) {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            merchantClient?.doUpdateVisitedHistory(standaloneWebView, url, isReload)
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * prepareNewPage runs before the OnPageFinished scripts, so they execute on a page that is
         * already prepared. Scripts run only when view is non-null, but the merchant is notified
         * either way.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            view?.let {
                commonSDKController?.prepareNewPage(it)
                // Inside this filter, it is the script; in the loop body, it is the web view from
                // the let above.
                for (script in userScripts.filter { it.injectionTime == KlarnaUserScriptInjectionTime.OnPageFinished }) {
                    it.evaluateScript(script.source)
                }
            }
            merchantClient?.onPageFinished(standaloneWebView, url)
            super.onPageFinished(view, url)
        }

        /**
         * OnPageStarted scripts run before the merchant hears of the new page.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            for (script in userScripts.filter { it.injectionTime == KlarnaUserScriptInjectionTime.OnPageStarted }) {
                view?.evaluateScript(script.source)
            }
            merchantClient?.onPageStarted(standaloneWebView, url, favicon)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * The logged detail renders nulls literally. For example, a null description logs "Error
         * code: 6. Description: null".
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            merchantClient?.onReceivedError(standaloneWebView, errorCode, description, failingUrl)
            // Log: OnReceivedError
            sendEvent(
                eventBuilderFor(LogEvents.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .withContext(
                        StandaloneWebViewClientCalledPayload(
                            "onReceivedError",
                            failingUrl,
                            "Error code: $errorCode. Description: $description"
                        )
                    )
            )
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            merchantClient?.onReceivedHttpError(standaloneWebView, request, errorResponse)
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * The handler is passed to the merchant before the superclass sees it, and the log reads
         * every SslError field with safe calls.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            merchantClient?.onReceivedSslError(standaloneWebView, handler, error)
            // Log: OnReceivedSslError
            sendEvent(
                eventBuilderFor(LogEvents.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .withContext(
                        StandaloneWebViewClientCalledPayload(
                            "onReceivedSslError",
                            error?.url,
                            "Error code: ${error?.primaryError}. Description: ${error?.sslErrorDescription()}"
                        )
                    )
            )
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Crash details exist only from API 26 (O). Below that, the log carries just the callback
         * name.
         */
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            merchantClient?.onRenderProcessGone(standaloneWebView, detail)
            // Log: OnRenderProcessGone
            sendEvent(
                eventBuilderFor(LogEvents.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .withContext(
                        StandaloneWebViewClientCalledPayload(
                            "onRenderProcessGone",
                            view?.url,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                "didCrash: ${detail?.didCrash()}, rendererPriorityAtExit: ${detail?.rendererPriorityAtExit()}"
                            } else {
                                "onRenderProcessGone"
                            }
                        )
                    )
            )
            // Returning true tells the platform the app handled the renderer's exit, so the app
            // process is not killed. The superclass is not called here.
            return true
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null merchantClient counts as "don't override".
            val merchantResult = merchantClient?.shouldOverrideUrlLoading(standaloneWebView, url) ?: false
            // The non-short-circuit or always calls the superclass too. The load is cancelled if
            // either side returns true: super false and merchant true gives true.
            return super.shouldOverrideUrlLoading(view, url) or merchantResult
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Same merge as the deprecated overload, for the request-based variant used from API
            // 24 (N).
            val merchantResult = merchantClient?.shouldOverrideUrlLoading(standaloneWebView, request) ?: false
            return super.shouldOverrideUrlLoading(view, request) or merchantResult
        }

        /**
         * The request-based error callback is logged with the request URL, because there is no
         * failingUrl parameter.
         */
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            merchantClient?.onReceivedError(standaloneWebView, request, error)
            // Log: OnReceivedError
            sendEvent(
                eventBuilderFor(LogEvents.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .withContext(
                        StandaloneWebViewClientCalledPayload(
                            "onReceivedError",
                            request?.url?.toString(),
                            "Error code: ${error?.errorCode}. Description: ${error?.description}"
                        )
                    )
            )
            super.onReceivedError(view, request, error)
        }
    }

    /**
     * Forwards permission, progress and file-chooser callbacks to merchantClient and logs
     * permission events before deferring to PermissionWebChromeClient.
     */
    inner class ChromeClient : PermissionWebChromeClient(parentComponent) {

        /**
         * Starts at 0 until the first onProgressChanged and is exposed through the controller's
         * progress.
         */
        var progress: Int = 0

        /**
         * A null request logs the origin as the string "null", and its resources are joined with
         * commas, for example two resources give "a,b".
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            merchantClient?.onPermissionRequest(standaloneWebView, request)
            // Log: OnPermissionRequest
            sendEvent(
                eventBuilderFor(LogEvents.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .withContext(
                        StandaloneWebViewClientCalledPayload(
                            "onPermissionRequest",
                            (request?.origin).toString(),
                            null,
                            request?.resources?.joinToString(",")
                        )
                    )
            )
            super.onPermissionRequest(request)
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest?) {
            merchantClient?.onPermissionRequestCanceled(standaloneWebView, request)
            // Log: OnPermissionRequestCanceled
            sendEvent(
                eventBuilderFor(LogEvents.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .withContext(
                        StandaloneWebViewClientCalledPayload(
                            "onPermissionRequestCanceled",
                            (request?.origin).toString(),
                            null,
                            request?.resources?.joinToString(",")
                        )
                    )
            )
            super.onPermissionRequestCanceled(request)
        }

        /**
         * Progress is stored before the merchant is notified, so a merchant reading the
         * controller's progress inside its callback sees the new value.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progress = newProgress
            merchantClient?.onProgressChanged(standaloneWebView, newProgress)
            super.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            val merchantResult =
                merchantClient?.onShowFileChooser(standaloneWebView, filePathCallback, fileChooserParams) ?: false
            // Both the superclass and the merchant are asked. The result is true if either claims
            // the chooser, and a null merchantClient counts as false.
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams) or merchantResult
        }
    }
}
