/*
 * Gson-mapped Klarna redirection fields: the method id and SDK-token flag take fixed defaults at
 * construction, while the email, client token and request id start null and stay mutable.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName

class KlarnaRedirectionParams(
    @SerializedName("payment_method_id")
    val paymentMethodId: String = "KLARNA-SSL",
    @SerializedName("c_getKlarnaSdkToken")
    val getKlarnaSdkToken: Boolean = true,
    @SerializedName("c_klarnaemail")
    var klarnaEmail: String? = null,
    @SerializedName("c_klarnaClientToken")
    var klarnaClientToken: String? = null,
    @SerializedName("c_klarnaRequestId")
    var klarnaRequestId: String? = null
)
