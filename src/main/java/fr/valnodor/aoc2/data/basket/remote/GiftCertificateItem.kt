/*
 * Binds a basket gift certificate line from JSON, with Gson mapping each snake_case key to one
 * property.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Only amount and recipient_email have no defaults, so Kotlin code must pass them when building
 * the class.
 */
data class GiftCertificateItem(
        @SerializedName(value="amount") val amount: Double,
        @SerializedName(value="recipient_email") val recipient_email: String,
        @SerializedName(value="gift_certificate_item_id") val gift_certificate_item_id: String? = null,
        @SerializedName(value="message") val message: String? = null,
        @SerializedName(value="recipient_name") val recipient_name: String? = null,
        @SerializedName(value="sender_name") val sender_name: String? = null,
        @SerializedName(value="shipment_id") val shipment_id: String? = null
)
