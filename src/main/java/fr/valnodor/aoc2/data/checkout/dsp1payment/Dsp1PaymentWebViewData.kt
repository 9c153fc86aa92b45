package fr.valnodor.aoc2.data.checkout.dsp1payment

import com.google.gson.annotations.SerializedName

/**
 * Data used by the webView
 * containing url and paReq
 */
class Dsp1PaymentWebViewData(
    @SerializedName("AcsURL")
    var url: String,
    @SerializedName("PAReq")
    var paReq: String
)
