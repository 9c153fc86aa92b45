/*
 * Two outcomes with no payload, so a when over them needs no else branch.
 */
package com.torrarel.paymentsdk.models

sealed class SDKSetOrderResult {
    object Success : SDKSetOrderResult()
    object Error : SDKSetOrderResult()
}
