/*
 * Runs the payment bottom sheet: it inflates the main layout, places the method list in its body
 * and drives the remaining steps from the view model's modalState. A tap on pay moves the state to
 * loading. showStep reacts to each state change by dismissing the previous step sheet and then
 * showing the loading, success or error sheet, or by swapping the body for the authentication
 * page. The merchant's order arrives through setOrderData, whose status chooses success,
 * authentication or failure, and the OnWebView callbacks from authentication end in the same
 * success or failure paths. Dismissal reports to the merchant, breaks the bridge and calls
 * onClose.
 */
package com.torrarel.paymentsdk.ui.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrarel.paymentsdk.R
import com.torrarel.paymentsdk.SDKBridge
import com.torrarel.paymentsdk.api.ApiHelper
import com.torrarel.paymentsdk.constants.ModalState
import com.torrarel.paymentsdk.constants.OrderResponseStatus
import com.torrarel.paymentsdk.controllers.ErrorAlert
import com.torrarel.paymentsdk.databinding.NorbrsdkMainFragmentBinding
import com.torrarel.paymentsdk.external.interfaces.TorrarelSetOrderResponseCallback
import com.torrarel.paymentsdk.external.interfaces.TorrarelStartPaymentCallback
import com.torrarel.paymentsdk.models.SDKConfigurations
import com.torrarel.paymentsdk.models.SDKResult
import com.torrarel.paymentsdk.models.responses.AvailablePayMethods
import com.torrarel.paymentsdk.models.responses.OrderResponse

/**
 * The payment sheet of TorraRelSdkActivity: the merchant's payment methods and the pay button; as
 * the view model's modalState moves it shows the loading, authentication, success or error step.
 * The merchant's order response decides the outcome. Closing the sheet ends the activity.
 */
class SDKMainFragmentModal internal constructor(
    private val activity: AppCompatActivity,
    private val configurations: SDKConfigurations,
    private val paymentMethods: AvailablePayMethods,
    private val onResponse: TorrarelStartPaymentCallback,
    private val sdkConnector: SDKBridge,
    private val onClose: () -> Unit
) : BottomSheetDialogFragment(), OnWebView {

    private var _binding: NorbrsdkMainFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val viewModelSDK = SDKMainViewModel(SDKMainRepository())
    private var onResult: TorrarelSetOrderResponseCallback? = null
    // the loading, success or error sheet on show
    private var stepSheet: DialogFragment? = null

    var errorAlert: ErrorAlert? = null
    var paymentWasCancelled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NorbrsdkMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorAlert = ErrorAlert(binding.TorraRelSdkErrorAlert)
        ApiHelper.setup(configurations, activity)
        viewModelSDK.currentAmount = configurations.amount
        viewModelSDK.currentCurrency = configurations.currency
        // commitNow attaches the list fragment synchronously, so it is in place before the methods
        // are loaded just below.
        childFragmentManager.beginTransaction()
            .replace(R.id.TorraRelSdk_main_body, SDKPayMethodsFragment(viewModelSDK, binding, this))
            .commitNow()
        viewModelSDK.loadPaymentMethods(paymentMethods)
        // With no saved method the list starts on the methods available.
        if (paymentMethods.payment_methods_saved.isNullOrEmpty()) viewModelSDK.setAvailablePaymentMethods()

        viewModelSDK.isValid.observe(viewLifecycleOwner) { binding.TorraRelSdkBtnPay.isEnabled = it }
        viewModelSDK.modalState.observe(viewLifecycleOwner) { showStep(it) }
        // The click only changes state; the loading sheet appears through the modalState observer
        // and showStep.
        binding.TorraRelSdkBtnPay.setOnClickListener { viewModelSDK.setModalStateTo(ModalState.ON_LOADING) }
        binding.TorraRelSdkBtnClose.setOnClickListener { dismiss() }
        binding.dismissAddNewPaymentMethods.setOnClickListener {
            it.visibility = View.GONE
            isCancelable = true
            viewModelSDK.loadPaymentMethods(paymentMethods)
        }
    }

    private fun showStep(state: Int) {
        // Dismissing first keeps at most one step sheet on screen, and the loss-tolerant variant
        // does not fail when state has already been saved.
        stepSheet?.dismissAllowingStateLoss()
        stepSheet = when (state) {
            ModalState.ON_LOADING -> SDKLoadingFragment.newInstance(false, viewModelSDK, configurations, onResponse)
            ModalState.ON_SUCCESS -> SDKSuccessFragment.newInstance(viewModelSDK.sdkCustomFont, configurations)
            ModalState.ON_ERROR -> SDKErrorFragment.newInstance(viewModelSDK.sdkCustomFont, configurations)
            else -> null
        }
        stepSheet?.show(childFragmentManager, "NORBRSDK-STEP")
        // ON_AUTH shows no sheet: stepSheet stays null, and the authentication page replaces the
        // method list in the body, with this fragment as its OnWebView.
        if (state == ModalState.ON_AUTH) {
            childFragmentManager.beginTransaction()
                .replace(R.id.TorraRelSdk_main_body, SDKAuthenticationRequiredFragment.newInstance(this, viewModelSDK, configurations))
                .commit()
        }
    }

    /**
     * The merchant's order for the payment: authorised, it ends in success; with an authentication
     * requested, the authentication step decides; otherwise it is refused.
     */
    fun setOrderData(orderResponse: OrderResponse?, onResult: TorrarelSetOrderResponseCallback) {
        this.onResult = onResult
        // The order is stored before branching because onDismiss and onDeclineUrl read its status
        // for the SDKResult. A null response, or any status other than the three below, takes the
        // failure path; e.g. a null response gives SDKResult(null).
        viewModelSDK.order.value = orderResponse
        when (orderResponse?.status) {
            OrderResponseStatus.AUTHORIZATION_SUCCESSFUL, OrderResponseStatus.CAPTURE_SUCCESSFUL -> onDismiss()
            OrderResponseStatus.AUTHENTICATION_REQUESTED -> viewModelSDK.setModalStateTo(ModalState.ON_AUTH)
            else -> onDeclineUrl()
        }
    }

    fun cancelPaymentOperation() {
        // Set before dismissing so that onDismiss(dialog) skips the merchant's onDismiss callback.
        paymentWasCancelled = true
        dismissAllowingStateLoss()
    }

    // The authentication reached the merchant's return address: the payment succeeded.
    override fun onDismiss() {
        viewModelSDK.setModalStateTo(ModalState.ON_SUCCESS)
        // onResult is null until setOrderData has run, in which case only the success sheet is
        // shown.
        onResult?.onOperationSuccessful(SDKResult(viewModelSDK.order.value?.status))
    }

    /**
     * An incomplete authentication is treated exactly as a decline.
     */
    override fun onIncompleteAuth() = onDeclineUrl()

    override fun onDeclineUrl() {
        viewModelSDK.setModalStateTo(ModalState.ON_ERROR)
        onResult?.onOperationFail(SDKResult(viewModelSDK.order.value?.status))
    }

    /**
     * The merchant hears of the close only while no payment succeeded and it did not cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!paymentWasCancelled && viewModelSDK.modalState.value != ModalState.ON_SUCCESS) onResponse.onDismiss()
        // breakBridge and onClose run on every dismissal, whatever the outcome.
        sdkConnector.breakBridge()
        onClose()
    }
}
