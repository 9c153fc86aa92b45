package com.torrarel.paymentsdk

import com.torrarel.paymentsdk.external.interfaces.TorrarelStartPaymentCallback
import com.torrarel.paymentsdk.models.SDKConfigurations
import com.torrarel.paymentsdk.models.SDKResult
import com.torrarel.paymentsdk.models.responses.AvailablePayMethods
import com.torrarel.paymentsdk.models.responses.OrderResponse
import com.torrarel.paymentsdk.ui.main.SDKMainFragmentModal

/**
 * Process-wide state shared by PaymentSDK and TorraRelSdkActivity. It holds one payment at a time.
 */
internal object SDKBridge {

    var onResponse: TorrarelStartPaymentCallback? = null
    var orderResponse: OrderResponse? = null
    var paymentMethods: AvailablePayMethods? = null
    var configurations: SDKConfigurations? = null
    /**
     * True from startPayment until dismissSDK. While it is set, startPayment returns early.
     */
    var locker: Boolean = false
    var modal: SDKMainFragmentModal? = null
    lateinit var onResult: ((SDKResult) -> Unit)
    lateinit var restartUI: (() -> Unit)

    fun connect(
        payMethods: AvailablePayMethods,
        config: SDKConfigurations,
        onResp: TorrarelStartPaymentCallback
    ) {
        this.paymentMethods = payMethods
        this.configurations = config
        this.onResponse = onResp
    }

    /**
     * Clears only the connect data. locker and modal are reset in dismissSDK, not here.
     */
    fun breakBridge() {
        paymentMethods = null
        configurations = null
        onResponse = null
    }
}
