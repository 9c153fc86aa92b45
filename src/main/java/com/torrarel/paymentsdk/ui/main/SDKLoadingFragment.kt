/*
 * Shows a loading bottom sheet while a payment is prepared, then, unless continuous, picks a path
 * from the component type of the payment method held in the shared view model. Redirect types need
 * no API call: the host callback is asked for order data with the amount, currency, method name
 * and lowercased bank. Card types first call the API on an IO coroutine. With no stored token they
 * create one from the entered card details, otherwise they send the CVC to update the existing
 * token. Each card path ends either in a RequestOrderData callback or in an error modal state plus
 * a failure callback.
 */
package com.torrarel.paymentsdk.ui.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrarel.paymentsdk.R
import com.torrarel.paymentsdk.api.ApiHelper
import com.torrarel.paymentsdk.constants.CardsDictionary
import com.torrarel.paymentsdk.databinding.NorbrsdkLoadingBinding
import com.torrarel.paymentsdk.external.interfaces.TorrarelStartPaymentCallback
import com.torrarel.paymentsdk.models.SDKConfigurations
import com.torrarel.paymentsdk.models.SDKOperationResult
import com.torrarel.paymentsdk.models.SDKResponse
import com.torrarel.paymentsdk.models.UpdateCardTokenData
import com.torrarel.paymentsdk.models.privateClasses.CreditCardInfo
import com.torrarel.paymentsdk.models.responses.PaymentMethodItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Receives its view model and callback through the constructor, and newInstance just forwards
 * them. The view model must already hold the selected method, amount, currency, bank and card info
 * by the time the view is created.
 */
internal class SDKLoadingFragment(
        private val continuous: Boolean,
        private val viewModelSDK: SDKMainViewModel,
        private val configurations: SDKConfigurations,
        private val onResponse: TorrarelStartPaymentCallback
) : BottomSheetDialogFragment() {
    private var _binding: NorbrsdkLoadingBinding? = null
    /**
     * Valid only once onCreateView has set the backing field; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = NorbrsdkLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        println()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The custom font is optional; when present, both the title and the subtitle take its
        // typeface.
        if (viewModelSDK.sdkCustomFont != null) {
            binding.loadingFragmentTitle.typeface = viewModelSDK.sdkCustomFont!!.typeface
            binding.loadingFragmentSubtitle.typeface = viewModelSDK.sdkCustomFont!!.typeface
        }
        // Skipped when the fragment has no context, which leaves the loader image empty.
        context?.let { Glide.with(it).load(R.drawable.loader).into(binding.loadingLoaderImg) }

        // In continuous mode only the loader is shown and no request starts here. A null method or
        // a component type not listed below also does nothing, so the sheet stays on its loader.
        if (!continuous) {
            when (viewModelSDK.actualPaymentMethod.value?.component_type) {
                "no_form_redirect" -> onNoRedirect()
                "form_redirect" -> onRedirect()
                "add_credit_card"
                -> onCreditCard()
                "card" -> onCreditCard()
            }
        }
    }

    /**
     * Sends RequestOrderData with no token, the method name and the selected bank in lower case,
     * so a bank value of "ABC" is sent as "abc", with the recurring flag set to false.
     */
    private fun onNoRedirect() {
        onResponse.onOperationRequestData(
                SDKResponse(
                        SDKOperationResult.RequestOrderData,
                        null,
                        viewModelSDK.currentAmount,
                        viewModelSDK.currentCurrency,
                        viewModelSDK.actualPaymentMethod.value?.name,
                        viewModelSDK.selectedBankLiveData.value?.lowercase(),
                        false
                )
        )
    }

    /**
     * Builds the same response as onNoRedirect; the two component types differ only in which
     * method handles them.
     */
    private fun onRedirect() {
        onResponse.onOperationRequestData(
                SDKResponse(
                        SDKOperationResult.RequestOrderData,
                        null,
                        viewModelSDK.currentAmount,
                        viewModelSDK.currentCurrency,
                        viewModelSDK.actualPaymentMethod.value?.name,
                        viewModelSDK.selectedBankLiveData.value?.lowercase(),
                        false
                )
        )
    }

    /**
     * Picks between creating a card token and updating an existing one, based on whether the
     * selected method already has a token. Both branches run on Dispatchers.IO, so the host
     * callbacks are invoked off the main thread.
     */
    private fun onCreditCard() {
        val actualPaymentMethod: PaymentMethodItem? = viewModelSDK.actualPaymentMethod.value
        val creditCardInfo: CreditCardInfo = viewModelSDK.creditCardInfo
        // A null selected method also takes this branch, because the safe call yields a null
        // token.
        if (actualPaymentMethod?.token == null) {
            GlobalScope.launch(Dispatchers.IO) {
                val res =
                        async {
                                    // The fourth field is sent as an empty string; all other
                                    // fields come straight from the entered card info.
                                    val tokenResponse =
                                            ApiHelper.createCardToken(
                                                    com.torrarel.paymentsdk.models.privateClasses
                                                            .CreditCardToken(
                                                                    creditCardInfo
                                                                            .card_number,
                                                                    creditCardInfo
                                                                            .card_validity_month,
                                                                    creditCardInfo
                                                                            .card_validity_year,
                                                                    "",
                                                                    creditCardInfo
                                                                            .customer_scheme_name,
                                                                    creditCardInfo
                                                                            .cvc,
                                                                    creditCardInfo
                                                                            .token_type
                                                            )
                                            )
                                    tokenResponse
                                }
                                .await()
                // A null response is the only failure checked here. On success, the scheme name
                // returned by the API is lowercased and mapped through CardsDictionary to give the
                // method name sent to the host. The recurring flag is true only when token_type is
                // exactly "recurring".
                res?.let {
                    onResponse.onOperationRequestData(
                            SDKResponse(
                                    SDKOperationResult.RequestOrderData,
                                    it.token,
                                    viewModelSDK.currentAmount,
                                    viewModelSDK.currentCurrency,
                                    CardsDictionary.get(
                                            it.customer_scheme_name.lowercase()
                                    ),
                                    null,
                                    creditCardInfo.token_type == "recurring"
                            )
                    )
                }
                        ?: run {
                            Log.d("SDKLOG02931", "Error on create card token " + res)
                            // postValue is used because this runs on an IO thread, where
                            // LiveData.setValue may not be called.
                            viewModelSDK.modalState.postValue(11) // ERROR STATE
                            // The failure response carries no token, amount or currency, only the
                            // scheme taken from the entered card info and the recurring flag.
                            onResponse.onOperationFail(
                                    SDKResponse(
                                            SDKOperationResult.Error,
                                            null,
                                            null,
                                            null,
                                            CardsDictionary.get(
                                                    creditCardInfo
                                                            .customer_scheme_name
                                                            .lowercase()
                                            ),
                                            null,
                                            (creditCardInfo.token_type == "recurring")
                                    )
                            )
                        }
            }
        } else {
            // The null check above lets actualPaymentMethod.token be used directly; only the CVC
            // is sent in the update, keyed by that token.
            GlobalScope.launch(Dispatchers.IO) {
                val resCvc =
                        async {
                                    val cvcUpdateResponse =
                                            ApiHelper.updateCardToken(
                                                    UpdateCardTokenData(
                                                            creditCardInfo
                                                                    .cvc
                                                    ),
                                                    actualPaymentMethod.token
                                            )

                                    cvcUpdateResponse
                                }
                                .await()
                // result codes 900000..999999 count as a successful update
                if ((resCvc != null) && (resCvc.result.code?.toInt() in 900000..999999)) {
                    // Passes for a code such as 900123. The token and name sent are read again
                    // from the view model's LiveData at this point, not taken from the captured
                    // method.
                    onResponse.onOperationRequestData(
                            SDKResponse(
                                    SDKOperationResult.RequestOrderData,
                                    viewModelSDK.actualPaymentMethod.value?.token,
                                    viewModelSDK.currentAmount,
                                    viewModelSDK.currentCurrency,
                                    viewModelSDK.actualPaymentMethod.value?.name,
                                    null,
                                    (creditCardInfo.token_type == "recurring")
                            )
                    )
                } else {
                    // A code outside the range, such as 123, and a null response both end up here.
                    Log.d(
                            "SDKLOG02931",
                            "Error on available card token| Response:" + resCvc
                    )
                    viewModelSDK.modalState.postValue(11) // ERROR STATE
                    // Unlike the token-creation failure, this reports recurring as false whatever
                    // the token_type is.
                    onResponse.onOperationFail(
                            SDKResponse(
                                    SDKOperationResult.Error,
                                    null,
                                    null,
                                    null,
                                    viewModelSDK.actualPaymentMethod.value?.name,
                                    null,
                                    false
                            )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Passes its arguments unchanged to the constructor.
         */
        fun newInstance(
                continuous: Boolean,
                viewModelSDK: SDKMainViewModel,
                configurations: SDKConfigurations,
                onResponse: TorrarelStartPaymentCallback
        ) = SDKLoadingFragment(continuous, viewModelSDK, configurations, onResponse)
    }
}
