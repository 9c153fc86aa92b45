package com.torrarel.paymentsdk

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.torrarel.paymentsdk.external.interfaces.TorrarelSetOrderResponseCallback
import com.torrarel.paymentsdk.external.interfaces.TorrarelStartPaymentCallback
import com.torrarel.paymentsdk.models.SDKConfigurations
import com.torrarel.paymentsdk.models.responses.AvailablePayMethods
import com.torrarel.paymentsdk.models.responses.OrderResponse
import com.torrarel.paymentsdk.ui.main.SDKMainFragmentModal

object PaymentSDK {

    private var modal: SDKMainFragmentModal? = null

    /**
     * Connect to the SDK. Does nothing while a payment is already in progress.
     *
     * @param activity AppCompatActivity of the caller.
     * @param paymentMethods Available payment methods result.
     * @param configurations Merchant specific configurations.
     * @param onResponse Merchant response to the SDK.
     */
    fun startPayment(
        activity: AppCompatActivity,
        paymentMethods: AvailablePayMethods,
        configurations: SDKConfigurations,
        onResponse: TorrarelStartPaymentCallback
    ) {
        // Only one payment flow runs at a time. The lock is set here before the activity starts,
        // set again in TorraRelSdkActivity.onCreate, and cleared when the SDK is dismissed.
        if (SDKBridge.locker) return
        SDKBridge.locker = true
        // The data must be stored before the activity starts, because its constructor and onCreate
        // read it through !!.
        SDKBridge.connect(
            payMethods = paymentMethods,
            config = configurations,
            onResp = onResponse
        )
        // A new Intent with no flags, so the SDK activity sits on top of the caller's task.
        val intent = Intent(activity, TorraRelSdkActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Order response. The merchant sends the result with this update.
     * Ignored when the payment was cancelled.
     *
     * @param orderResponse Order response from the merchant.
     * @param onResult callback for the result.
     */
    fun setOrderResponse(orderResponse: OrderResponse?, onResult: TorrarelSetOrderResponseCallback) {
        // A cancelled payment drops the order data instead of passing it to the modal.
        if (SDKBridge.modal?.paymentWasCancelled == true) return
        // With no modal showing, this call does nothing.
        SDKBridge.modal?.setOrderData(orderResponse, onResult)
    }

    /**
     * Cancels the ongoing payment operation, if any.
     */
    fun cancelPayment() {
        // Does nothing when no modal is showing.
        SDKBridge.modal?.cancelPaymentOperation()
    }

}
