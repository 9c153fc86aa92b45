/*
 * Callback pair that reports an order operation's success or failure as an SDKResult.
 */
package com.torrarel.paymentsdk.external.interfaces

import com.torrarel.paymentsdk.models.SDKResult

interface TorrarelSetOrderResponseCallback {
    fun onOperationSuccessful(response: SDKResult)
    fun onOperationFail(response: SDKResult)
}
