/*
 * Receives the outcomes of a payment flow: failure with a status, a request for data, or
 * dismissal.
 */
package com.torrarel.paymentsdk.external.interfaces

import com.torrarel.paymentsdk.models.SDKResponse

interface TorrarelStartPaymentCallback {
    /**
     * Implementations inherit this default status, because Kotlin does not allow an override to
     * redeclare it.
     */
    fun onOperationFail(response: SDKResponse, status: String = "payment failed")
    fun onOperationRequestData(response: SDKResponse)
    fun onDismiss()

}
