/*
 * Hosts the PayPal WebView screen and reads the order passed in the intent under PAYPAL_DATA. Its
 * view model is resolved through Koin and its auth state is observed. When the order has a
 * redirect URL, the view model is started on the WebView; otherwise the activity fails
 * immediately. Every outcome, whether from the view model's flow or that immediate failure, is
 * wrapped in an Intent, returned through setResult, and then the activity is finished.
 */
package fr.valnodor.aoc2.ui.newcheckout.paypal

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import fr.valnodor.aoc2.data.checkout.paypal.PaypalFailure
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.databinding.PaypalWebviewActivityBinding
import fr.valnodor.aoc2.ui.base.activity.BaseFullScreenActivity
import fr.valnodor.aoc2.utils.ResponseState
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class PaypalWebViewActivity : BaseFullScreenActivity<PaypalActivityViewModelImpl>() {

    private lateinit var paypalWebViewActivityBinding: PaypalWebviewActivityBinding
    private var orderResponse: RemoteOrderResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        paypalWebViewActivityBinding = PaypalWebviewActivityBinding.inflate(layoutInflater)
        setContentView(paypalWebViewActivityBinding.root)

        // Tied to this activity's viewModelStore, so the instance is kept across configuration
        // changes like any ViewModel from that store.
        viewModel = resolveViewModel(
            PaypalActivityViewModelImpl::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
        isInAppMessagesLockedOnScreen = true
        bindCoordinator(viewModel)
        setObservers()

        // API 33 and above use the typed getSerializable overload; older releases use the
        // deprecated untyped call with a cast.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("PAYPAL_DATA", RemoteOrderResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getSerializable("PAYPAL_DATA") as RemoteOrderResponse
        }
        // When no order was passed, nothing is loaded and no result is set.
        data?.let { resp ->
            orderResponse = resp
            val redirectUrl = resp.paymentInstruments?.firstOrNull()?.paypal?.redirectUrl
            // Without a redirect URL there is no page to show, so a Failure is returned from the
            // order id and first instrument's ids, with no cancel flag.
            if (redirectUrl != null) {
                (viewModel as PaypalActivityViewModelImpl).onViewReady(paypalWebViewActivityBinding.paypalWebView, resp)
            } else {
                setupPaypalInterception(
                    ResponseState.Failure(
                        errorData = PaypalFailure(
                            resp.id.orEmpty(),
                            resp.paymentInstruments?.firstOrNull()?.id,
                            resp.paymentInstruments?.firstOrNull()?.paymentMethodId
                        )
                    )
                )
            }
        }
    }

    override fun setObservers() {
        super.setObservers()

        (viewModel as PaypalActivityViewModelImpl).getAuthState().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).onEach {
            setupPaypalInterception(it)
        }.launchIn(lifecycleScope)
    }

    /**
     * The state is stored as a Serializable extra under paypalRedirectionResult and returned with
     * result code 4567 before the view model finishes the activity.
     */
    private fun setupPaypalInterception(paypalAuthState: ResponseState<*>) {
        var intent = Intent()
        intent.putExtra("paypalRedirectionResult", paypalAuthState as Serializable)
        setResult(4567, intent)
        viewModel.finishActivity()
    }
}
