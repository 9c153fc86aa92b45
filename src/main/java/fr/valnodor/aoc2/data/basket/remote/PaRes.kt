/*
 * Holds one JSON object read or written through Gson, with each property bound by its
 * SerializedName key rather than its Kotlin name. Because that match is case-sensitive, lowercase
 * payerAuthEnrollReply must appear exactly so in the JSON. Every property is nullable, so keys
 * absent from the JSON are left null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? take whatever Gson's default object handling yields for the value: a
 * String, Double, Boolean, map, list or null. Numbers there arrive as Double, so 5 reads as 5.0.
 * ReasonCode is Int?, so a fractional number there fails parsing.
 */
data class PaRes(
    @SerializedName("AcsURL")
    val acsURL: Any?,
    @SerializedName("AuthenticationTransactionID")
    val authenticationTransactionID: String?,
    @SerializedName("Cavv")
    val cavv: Any?,
    @SerializedName("CavvAlgorithm")
    val cavvAlgorithm: Any?,
    @SerializedName("ChallengeCancelCode")
    val challengeCancelCode: Any?,
    @SerializedName("ChallengeCode")
    val challengeCode: Any?,
    @SerializedName("Decision")
    val decision: String?,
    @SerializedName("DirectoryServerTransactionID")
    val directoryServerTransactionID: Any?,
    @SerializedName("EffectiveAuthenticationType")
    val effectiveAuthenticationType: Any?,
    @SerializedName("MerchantScore")
    val merchantScore: Any?,
    @SerializedName("NetworkScore")
    val networkScore: Any?,
    @SerializedName("PACommerceIndicator")
    val pACommerceIndicator: String?,
    @SerializedName("PAReq")
    val pAReq: String?,
    @SerializedName("PAXID")
    val pAXID: Any?,
    @SerializedName("ParesStatus")
    val paresStatus: Any?,
    @SerializedName("ParesStatusReason")
    val paresStatusReason: Any?,
    @SerializedName("payerAuthEnrollReply")
    val payerAuthEnrollReply: String?,
    @SerializedName("ProofXML")
    val proofXML: String?,
    @SerializedName("ProxyPAN")
    val proxyPAN: Any?,
    @SerializedName("ReasonCode")
    val reasonCode: Int?,
    @SerializedName("RequestID")
    val requestID: String?,
    @SerializedName("RequestToken")
    val requestToken: String?,
    @SerializedName("SpecificationVersion")
    val specificationVersion: String?,
    @SerializedName("UCAFCollectionIndicator")
    val uCAFCollectionIndicator: Any?,
    @SerializedName("UcafAuthenticationData")
    val ucafAuthenticationData: Any?,
    @SerializedName("VeresEnrolled")
    val veresEnrolled: String?
)
