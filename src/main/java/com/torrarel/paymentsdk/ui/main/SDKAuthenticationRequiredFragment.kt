/*
 * Shows the payment scheme logo and opens the order's redirect URL in a web view modal once the
 * view exists. The logo comes from the card's customer scheme name when it has text. Otherwise it
 * comes from the name of the view model's current payment method. With a redirect URL,
 * SDKWebViewModal is shown on the parent fragment manager and receives the same listener and view
 * model. Without one, the view model's modal state and external-link result are posted instead.
 */
package com.torrarel.paymentsdk.ui.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torrarel.paymentsdk.constants.Endpoints
import com.torrarel.paymentsdk.databinding.NorbrsdkAuthenticationFragmentBinding
import com.torrarel.paymentsdk.models.SDKConfigurations
import com.torrarel.paymentsdk.models.SDKResult
import com.torrarel.paymentsdk.models.responses.OrderResponse
import com.torrarel.paymentsdk.models.responses.PaymentMethodItem
import com.squareup.picasso.Picasso

internal class SDKAuthenticationRequiredFragment(
    private val listener: OnWebView,
    private val viewModelSDK: SDKMainViewModel,
    private val configurations: SDKConfigurations,
) : Fragment() {
    private var _binding: NorbrsdkAuthenticationFragmentBinding? = null

    /** This property is only valid between onCreateView and onDestroyView.  */
    private val binding: NorbrsdkAuthenticationFragmentBinding
        get() = _binding!!

    companion object {
        fun newInstance(
            listener: OnWebView,
            viewModelSDK: SDKMainViewModel,
            configurations: SDKConfigurations,
        ): SDKAuthenticationRequiredFragment {
            return SDKAuthenticationRequiredFragment(listener, viewModelSDK, configurations)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passing false lets the fragment manager attach the returned root itself.
        _binding = NorbrsdkAuthenticationFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val creditCardSchemeName = viewModelSDK.creditCardInfo.customer_scheme_name

        // Null or blank both fall back to the chosen payment method, so an empty scheme string
        // never builds an image path.
        if (creditCardSchemeName.isNullOrBlank()) {
            // Becomes null when there is no current payment method or it has no name; the null is
            // then handed to Picasso as is.
            val actualMethodPayment =
                (
                    viewModelSDK.actualPaymentMethod.value as PaymentMethodItem?
                )?.name?.let { Endpoints.paymentMethodImage(it) }
            Picasso.get().load(actualMethodPayment).into(binding.authenticationSchemeLogo)
        } else {
            Picasso.get()
                .load(Endpoints.paymentMethodImage(viewModelSDK.creditCardInfo.customer_scheme_name))
                .into(binding.authenticationSchemeLogo)
        }

        (viewModelSDK.order.value as OrderResponse?)?.redirectUrl?.run {
            // Here this is the non-null redirect URL string, and the listener is forwarded so the
            // modal's callbacks reach the host.
            SDKWebViewModal(this, listener, viewModelSDK).show(
                parentFragmentManager,
                "WEB_VIEW_MODAL",
            )
        } ?: run {
            // The logged URL is always null on this path, since a present URL takes the branch
            // above.
            Log.d(
                "SDKLOG02931",
                "Error on start activity redirect url ${(viewModelSDK.order.value as OrderResponse?)?.redirectUrl}",
            )
            // postValue hands the change to the main thread later, so observers see it after this
            // method returns.
            viewModelSDK.modalState.postValue(
                11,
            )
            // The result carries the message so the host can tell why no external link was opened.
            viewModelSDK.sdkExternalLink.postValue(SDKResult("null redirect url"))
        }
    }
}
