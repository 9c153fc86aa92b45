package com.selviren.mobile.sdk.core.webview.client

import android.net.Uri
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selviren.mobile.sdk.core.communication.ScanEnabledMessage
import com.selviren.mobile.sdk.core.communication.ScanMessage
import com.selviren.mobile.sdk.payload.RequestDataFactory
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.newEventBuilderWithValue as buildEvent
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.logging.logDebug
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.JsonUtils
import com.selviren.mobile.sdk.util.WeakDelegate
import java.io.ByteArrayInputStream

internal abstract class PgwWebViewClient(
    parentComponent: Component?
) : WebViewClient(),
    Component {

    /**
     * Held weakly so this client does not keep the parent component alive.
     */
    override var parentComponent: Component? by WeakDelegate(parentComponent)

    /**
     * A list of allowed domains for card scanning messages
     */
    val allowedDomains = arrayOf("selviren.com", "klarna.net", "klarnacdn.net")

    /**
     * Intercept the web resource request and resolve card scanning messages.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        // A non-null response short-circuits the load; null means this is not a bridge call.
        val webResourceResponse = resolveCardScanRequest(url, null)

        if (webResourceResponse != null) {
            return webResourceResponse
        }

        return super.shouldInterceptRequest(
            view,
            url
        )
    }

    /**
     * Intercept the web resource request and resolve card scanning messages.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        webResourceRequest: WebResourceRequest?
    ): WebResourceResponse? {
        // A null request gives a null URL, which the resolver turns into no interception.
        val requestUrl: String? = webResourceRequest?.url?.toString()
        val webResourceResponse = resolveCardScanRequest(requestUrl, webResourceRequest)

        if (webResourceResponse != null) {
            return webResourceResponse
        }

        return super.shouldInterceptRequest(
            view,
            webResourceRequest
        )
    }

    /**
     * Handle the card scan related messages from the web page.
     */
    private fun resolveCardScanRequest(
        requestUrl: String?,
        webResourceRequest: WebResourceRequest?
    ): WebResourceResponse? {
        try {
            // Uri.parse throws on a null string, so a null URL lands in the catch below, is
            // logged, and falls through to null (load normally).
            val uri = Uri.parse(requestUrl)
            // Both the bridge marker in the URL and a verified origin are required; anything else
            // is left to the default WebView handling.
            if (requestUrl?.contains("pgw-in-app-sdk-bridge") == true && isValidOrigin(webResourceRequest, uri)) {
                if (uri.pathSegments.contains("scanCardNoAndExpiration")) {
                    val id: String? = uri.getQueryParameter("id")
                    return buildScanCardNoAndExpirationResponse(id)
                } else if (uri.pathSegments.contains("cardScanningEnabled")) {
                    val id = uri.getQueryParameter("id")
                    return buildCardScanningEnabledResponse(id)
                }
            }
        } catch (e: Throwable) {
            val message = "Failed to parse url for pgw, exception: ${e.message}"
            this.logError(message)
            logEvent(
                buildEvent("failedToProcessCardScanning", message)
            )
        }

        return null
    }

    /**
     * Called when an error has occurred while loading a resource, such as the server or proxy
     * returning an error code or the client failing to resolve the domain.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(
            view,
            request,
            error
        )

        val message = "WebViewClient received an error: code: ${error?.errorCode}, description: ${error?.description}"

        val eventBuilder = buildEvent("webViewReceivedError", message)
            .withWebView(view)
            .withPayload(
                RequestDataFactory.create(
                    request
                )
            )

        logEvent(
            eventBuilder
        )
    }

    /**
     * Called when the render process of the web view is gone; logs the exit details.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // RenderProcessGoneDetail's methods exist only from API 26, so older devices log a plain
        // message.
        val message: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            "WebViewClient received render process gone: didCrash: ${detail?.didCrash()}, rendererPriorityAtExit: ${detail?.rendererPriorityAtExit()}"
        } else {
            "WebViewClient received render process gone"
        }

        this.logDebug(message)

        val eventBuilder = buildEvent("webViewRenderProcessFailed", message)
            .withWebView(view)

        logEvent(
            eventBuilder
        )

        // Returning true tells the WebView the app handled the crash, so the app process is not
        // killed with the renderer.
        return true
    }

    /**
     * Check if the origin of the request is valid.
     * For all requests, we will add the request referer url to allowedOrigin list for checking.
     * If the request has an origin query parameter, its host is added as well.
     */
    private fun isValidOrigin(request: WebResourceRequest? = null, uri: Uri): Boolean {
        // The String-URL overload passes no request, so it can never be treated as a bridge call;
        // only requests with headers are checked.
        if (request == null) return false
        return try {
            val allowedOrigins = mutableListOf<String>()
            // A missing Referer header makes Uri.parse fail; runCatching turns that into null so
            // the origin is rejected.
            val refererUri: Uri? = runCatching {
                Uri.parse(request.requestHeaders["Referer"])
            }.getOrNull()
            if (refererUri == null) return false
            val refererHost = refererUri.host
            // The referer must be HTTPS with a host, otherwise the request is not accepted as a
            // bridge call.
            if (refererHost == null || !refererUri.isHttpsUri()) return false
            allowedOrigins.add(refererHost)
            // The origin query parameter is optional: when absent, Uri.parse fails and pgwUri is
            // null, so only the referer is checked.
            val pgwUri: Uri? = runCatching {
                Uri.parse(uri.getQueryParameter("origin"))
            }.getOrNull()
            if (pgwUri != null) {
                val pgwHost = pgwUri.host
                // If an origin parameter is given, it must also be HTTPS with a host, or the whole
                // check fails.
                if (pgwHost == null || !pgwUri.isHttpsUri()) return false
                allowedOrigins.add(pgwHost)
            }
            if (allowedOrigins.size == 0) {
                return false
            }
            // Every collected host must match, e.g. "pay.selviren.com" passes via ".selviren.com",
            // while "evilklarna.com" fails because the dot is required.
            if (allowedOrigins.isNotEmpty()) {
                // Ensure that each allowed origin is one of the allowed domains or a subdomain of one
                return allowedOrigins.all { origin ->
                    allowedDomains.any { domain -> origin == domain || origin.endsWith(".$domain") }
                }
            }

            true
        } catch (e: Throwable) {
            val message = "Failed to parse the origin url in pgw request, exception: ${e.message}"
            this.logError(message)
            logEvent(
                buildEvent("failedToParseOriginCardScanning", message)
            )
            false
        }
    }

    /**
     * Check if a URI is valid HTTPS
     */
    private fun Uri?.isHttpsUri(): Boolean {
        // A null URI yields false because the safe call gives a null scheme.
        return this?.scheme == "https"
    }

    /**
     * Build the response for the request to check if card scanning is enabled.
     */
    abstract fun buildCardScanningEnabledResponse(
        id: String?
    ): WebResourceResponse?

    /**
     * Build the response for the request to scan card.
     */
    abstract fun buildScanCardNoAndExpirationResponse(
        id: String?
    ): WebResourceResponse?

    /**
     * Create card scan enabled message response
     */
    protected fun createCardScanEnabledResponse(
        id: String?,
        isCardScanningEnabled: Boolean
    ): WebResourceResponse? {
        val jsonObject: String
        return try {
            // Serialization errors are caught below; the caller then gets null instead of a
            // response.
            jsonObject = JsonUtils.toJson(
                ScanEnabledMessage(
                    id,
                    isCardScanningEnabled
                )
            )
            val inputStream = ByteArrayInputStream(
                jsonObject.toByteArray(
                    Charsets.UTF_8
                )
            )
            val contentType = "application/json"
            val encoding = "utf-8"
            // The charset here must match the UTF-8 bytes written into the stream above.
            WebResourceResponse(
                contentType,
                encoding,
                inputStream
            )
        } catch (e: Throwable) {
            val message = "Failed to create card scan enabled response, exception: ${e.message}"
            this.logError(message)
            logEvent(
                buildEvent("failedToCheckIfCardScanningIsSupported", message)
            )
            null
        }
    }

    /**
     * Create card scanning message response.
     * @param id The id of the request.
     * @param scanMessage The scan message to be returned.
     * @return The response to the request.
     */
    protected fun createCardScanningResponse(
        id: String?,
        scanMessage: ScanMessage?
    ): WebResourceResponse? {
        // The request id overwrites any id already set on the given message so the page can match
        // the reply.
        scanMessage?.id = id
        val jsonObject: String
        return try {
            // With no scan result, a message carrying only the id is sent, so the page still gets
            // an answer.
            jsonObject = JsonUtils.toJson(scanMessage ?: ScanMessage(id, null, null, null, null))
            val inputStream = ByteArrayInputStream(jsonObject.toByteArray(Charsets.UTF_8))
            val contentType = "application/json"
            val encoding = "utf-8"
            WebResourceResponse(
                contentType,
                encoding,
                inputStream
            )
        } catch (e: Throwable) {
            val message = "Failed to create card scanning response, exception: ${e.message}"
            this.logError(message)
            logEvent(
                buildEvent("failedToProcessCardScanning", message)
            )
            null
        }
    }
}
