/*
 * Gson-mapped description of one applicable payment method, with its cards, credit notes, image,
 * processor id, display name and several c_-prefixed settings.
 */
package fr.valnodor.aoc2.data.paymentmethods

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent JSON key simply becomes null. apmData stays an untyped
 * JsonObject, so its contents are read by key rather than bound to a class. Several Kotlin names
 * differ from their JSON keys, such as type for _type and paymentProcessorId for
 * payment_processor_id.
 */
data class ApplicablePaymentMethod(
    @SerializedName("c_enablePartialOrder")
    val cEnablePartialOrder: Boolean?,
    @SerializedName("c_paymentCode")
    val cPaymentCode: String?,
    @SerializedName("c_paymentType")
    val cPaymentType: String?,
    @SerializedName("c_sendFraudFieldsToOMS")
    val cSendFraudFieldsToOMS: Boolean?,
    @SerializedName("c_userName")
    val cUserName: String?,
    @SerializedName("cards")
    val cards: List<Card>?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("payment_processor_id")
    val paymentProcessorId: String?,
    @SerializedName("_type")
    val type: String?,
    @SerializedName("c_creditNotes")
    val c_creditNotes: List<CreditNote>?,
    @SerializedName("c_csPaymentType")
    val c_csPaymentType: String?,
    @SerializedName("c_apmData")
    val apmData: JsonObject?,
    @SerializedName("c_flexKey")
    val flexKey: String?
)
