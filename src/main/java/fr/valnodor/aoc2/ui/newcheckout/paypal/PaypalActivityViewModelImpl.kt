/*
 * Drives a PayPal approval page inside a WebView and turns the redirect back to the store into a
 * result event. onViewReady stores the order, configures the WebView with a client that inspects
 * each navigation, and loads the first payment instrument's PayPal redirect URL. When a navigation
 * URL belongs to the store, parseRedirectionParams classifies it as success, error or cancel. The
 * client then emits a matching Success or Failure ResponseState on the flow exposed by
 * getAuthState. onViewReady must run before any navigation is intercepted, because the client
 * reads the stored order.
 */
package fr.valnodor.aoc2.ui.newcheckout.paypal

import android.app.Application
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.checkout.paypal.PaypalFailure
import fr.valnodor.aoc2.data.checkout.paypal.PaypalRedirectionQueryParams
import fr.valnodor.aoc2.data.checkout.paypal.PaypalSuccess
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PaypalActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl
) : BaseActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator) {

    /**
     * Supplies the order id and the first payment instrument's ids that are copied into every
     * PaypalSuccess or PaypalFailure.
     */
    private lateinit var orderResponse: RemoteOrderResponse

    /**
     * With default settings the shared flow has no replay, so a state emitted while nothing is
     * collecting is not delivered later.
     */
    private val _authState by lazy { MutableSharedFlow<ResponseState<*>>() }
    /**
     * Read-only view, so only this class can emit states.
     */
    fun getAuthState(): SharedFlow<ResponseState<*>> = _authState.asSharedFlow()

    fun onViewReady(paypalWebView: WebView, data: RemoteOrderResponse) {
        super.onViewReady()
        orderResponse = data
        setWebViewProperties(paypalWebView)
        // If any step in this chain is null, no page is loaded.
        data.paymentInstruments?.first()?.paypal?.redirectUrl?.let { paypalWebView.loadUrl(it) }
    }

    private fun setWebViewClient() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Stays null unless the URL is recognised; its value decides both whether an event is
            // emitted and what the method returns.
            var authState: ResponseState<*>? = null
            request?.url?.let { url ->
                url.toString().apply {
                    // Only redirections back to the store carry the PayPal result
                    if (this.lowercase().contains("valnodor")) {
                        // A URL whose text contains PayPalRedirectSuccess and a token=ABC query
                        // yields success true and token ABC.
                        val params = parseRedirectionParams(this)
                        // Branches are checked in the order success, error, cancel, so the first
                        // matching marker wins. A success URL without a token yields no state and
                        // does not fall through to the other branches.
                        if (params.success) {
                            params.paypalToken?.let {
                                authState = ResponseState.Success(
                                    PaypalSuccess(
                                        orderResponse,
                                        it
                                    )
                                )
                            }
                        } else if (params.error) {
                            authState = ResponseState.Failure(
                                errorData = PaypalFailure(
                                    orderResponse.id.orEmpty(),
                                    orderResponse.paymentInstruments?.firstOrNull()?.id,
                                    orderResponse.paymentInstruments?.firstOrNull()?.paymentMethodId
                                )
                            )
                        } else if (params.cancel) {
                            // Same payload as the error branch plus a trailing true, the only
                            // difference between a cancellation and an error result.
                            authState = ResponseState.Failure(
                                errorData = PaypalFailure(
                                    orderResponse.id.orEmpty(),
                                    orderResponse.paymentInstruments?.firstOrNull()?.id,
                                    orderResponse.paymentInstruments?.firstOrNull()?.paymentMethodId,
                                    true
                                )
                            )
                        }
                        authState?.let {
                            // Launched in a coroutine because emit suspends and this callback runs
                            // synchronously.
                            viewModelScope.launch {
                                _authState.emit(it)
                            }
                        }
                        // True stops the WebView from loading a recognised redirect. A store URL
                        // that matches none of the cases returns false and loads normally.
                        return authState != null
                    }
                }
            }
            return false
        }
    }

    /**
     * The flags come from case-sensitive substring checks on the whole URL text, while the token
     * is read from the parsed query. The flags are independent, so more than one can be true.
     */
    private fun parseRedirectionParams(redirectUrl: String): PaypalRedirectionQueryParams {
        val uri = Uri.parse(redirectUrl)
        val paypalRedirectSuccess = redirectUrl.contains("PayPalRedirectSuccess")
        val paypalRedirectError = redirectUrl.contains("PayPalRedirectError")
        val paypalToken = uri.getQueryParameter("token")
        val paypalRedirectCancel = redirectUrl.contains("PayPalRedirectCancel")
        return PaypalRedirectionQueryParams(
            paypalRedirectSuccess,
            paypalRedirectError,
            paypalToken,
            paypalRedirectCancel
        )
    }

    /**
     * Clears the cache including disk files, enables JavaScript, storage and multiple windows, and
     * installs the intercepting client alongside a default chrome client.
     */
    private fun setWebViewProperties(paypalWebView: WebView) {
        paypalWebView.apply {
            clearCache(true)
            settings.allowFileAccess = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.loadsImagesAutomatically = true
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.loadWithOverviewMode = true
            settings.loadsImagesAutomatically = true
            settings.useWideViewPort = true
            webViewClient = setWebViewClient()
            webChromeClient = WebChromeClient()
        }
    }

    /**
     * Replaces the base behaviour with a no-op, so this view model does nothing on back press.
     */
    override fun onBackPressed() {}
}
