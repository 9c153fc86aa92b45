/*
 * Reports the outcome of an SDK operation.
 */
package com.torrarel.paymentsdk.models

/**
 * Because it is sealed, a when over it can cover all three singletons without an else branch.
 */
sealed class SDKOperationResult {
    object Success : SDKOperationResult()
    object Error: SDKOperationResult()
    object RequestOrderData: SDKOperationResult()
}
