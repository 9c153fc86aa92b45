package com.selviren.mobile.sdk.core.payload.paymentview

import com.google.gson.annotations.SerializedName

/**
 * A payload data structure that holds information from the client token response.
 *
 */
@Suppress("Unused")
data class ClientTokenPayload(
    /**
     * The session identifier from the client token response.
     *
     */
    @SerializedName("session_id")
    val sessionId: String?,
    /**
     * The purchase country as per client token response.
     *
     */
    @SerializedName("purchase_country")
    val purchaseCountry: String?,
    /**
     * The name of the merchant, from the client token respose.
     *
     */
    @SerializedName("merchant_name")
    val merchantName: String?,
)
