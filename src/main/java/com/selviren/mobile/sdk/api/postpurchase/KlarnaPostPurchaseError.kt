/*
 * Carries a post-purchase failure as a KlarnaMobileSDKError with an optional status string; the
 * companion constants are the values used for its name field.
 */
package com.selviren.mobile.sdk.api.postpurchase

import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * Defines a type of error rising in the Klarna Mobile SDK for PostPurchase.
 */
data class KlarnaPostPurchaseError(
    override val name: String,
    override val message: String,
    val status: String?,
    override val isFatal: Boolean,
) : KlarnaMobileSDKError(name, message, isFatal) {
    companion object {
        /**
         * KlarnaPostPurchaseSDK uses this name, with a null status and isFatal true, whenever its
         * internal component could not be created.
         */
        const val KlarnaPostPurchaseErrorSdkNotAvailable = "SdkNotAvailable"
        const val KlarnaPostPurchaseErrorUnknown = "KlarnaPostPurchaseErrorUnknown"
        const val KlarnaPostPurchaseErrorInitialize = "KlarnaPostPurchaseErrorInitialize"
        const val KlarnaPostPurchaseErrorAuthorize = "KlarnaPostPurchaseErrorAuthorize"
        const val KlarnaPostPurchaseErrorRender = "KlarnaPostPurchaseErrorRender"
        const val KlarnaPostPurchaseErrorCreate = "KlarnaPostPurchaseErrorCreate"
    }
}
