/*
 * Drives the issuer challenge in a WebView and reports its outcome as HybridCardinalAuthState
 * values on authState. onViewReady reads the challenge URL from the basket's last recorded answer,
 * installs a client that watches navigations to the shop's redirection pages, and loads the URL. A
 * redirection is turned into success, cancel or error, and the back button emits Cancel.
 */
package fr.valnodor.aoc2.ui.oldcheckout.hybridcardinal

import android.app.Application
import android.content.Context
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.checkout.hybridcardinalwebview.HybridCardinalAuthState
import fr.valnodor.aoc2.data.checkout.hybridcardinalwebview.RedirectionQueryParams
import fr.valnodor.aoc2.data.order.OrderRepository
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 3-D Secure 2 challenge of the card issuer, shown in a web view: the issuer page recorded with the
 * last DSP2 answer is loaded and the shop's redirection tells how the authentication ended.
 */
class HybridCardinalActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    basketViewModel: BasketViewModelImpl,
    private val orderRepository: OrderRepository
) : BaseActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator) {

    private val dspBasketViewModel = basketViewModel
    /**
     * A default MutableSharedFlow has no replay and no buffer, so a state is delivered only to
     * collectors active when it is emitted; with none, it is dropped.
     */
    private val _authState = MutableSharedFlow<HybridCardinalAuthState>()
    val authState: SharedFlow<HybridCardinalAuthState> = _authState.asSharedFlow()

    fun onViewReady(context: Context, webView: WebView) {
        super.onViewReady(context)
        // A missing answer, a missing URL or a non-String value all end in Error(), and nothing is
        // loaded.
        val acsUrl = dspBasketViewModel.fetchLastRecordedDSP2Pares()?.acsURL as? String
        if (acsUrl == null) {
            emitAuthState(HybridCardinalAuthState.Error())
            return
        }
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Requests without a URL are left to the WebView.
                    val url = request?.url?.toString() ?: return false
                    // Only URLs whose lower-cased text contains the checked word are inspected.
                    // Every other navigation, including the issuer's own pages, loads normally.
                    if (!url.lowercase().contains("valnodor")) return false
                    val params = parseRedirectionParams(url)
                    // Success is tested first, then cancel, then error, so a URL carrying several
                    // markers counts as the first match. A success URL with TransactionId=abc
                    // gives SuccessWithAuth("abc"); without that parameter it gives
                    // SuccessWithoutAuth.
                    val state = when {
                        params.success -> params.cardinalTransactionId?.let { HybridCardinalAuthState.SuccessWithAuth(it) }
                            ?: HybridCardinalAuthState.SuccessWithoutAuth
                        params.cancel -> HybridCardinalAuthState.Cancel
                        params.error -> HybridCardinalAuthState.Error(params.errorMessage)
                        else -> return false
                    }
                    emitAuthState(state)
                    // Returning true stops the WebView from loading the redirection page once a
                    // state has been emitted.
                    return true
                }
            }
            webChromeClient = WebChromeClient()
            loadUrl(acsUrl)
        }
    }

    private fun emitAuthState(state: HybridCardinalAuthState) {
        // Launched on viewModelScope, so callers don't wait for delivery and the emission is
        // cancelled along with the view model.
        viewModelScope.launch { _authState.emit(state) }
    }

    /**
     * The markers are matched anywhere in the full URL text, path or query, while TransactionId
     * and errorMessage are read only as query parameters.
     */
    private fun parseRedirectionParams(redirectUrl: String): RedirectionQueryParams {
        val uri = Uri.parse(redirectUrl)
        return RedirectionQueryParams(
            success = redirectUrl.contains("CardinalRedirectSuccess"),
            error = redirectUrl.contains("CardinalRedirectError"),
            cardinalTransactionId = uri.getQueryParameter("TransactionId"),
            errorMessage = uri.getQueryParameter("errorMessage"),
            cancel = redirectUrl.contains("CardinalRedirectCancel")
        )
    }

    /**
     * Only emits Cancel and doesn't call the superclass method, so what happens next depends on
     * the authState collector.
     */
    override fun onBackPressed() {
        emitAuthState(HybridCardinalAuthState.Cancel)
    }
}
