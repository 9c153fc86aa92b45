/*
 * Gson maps a paged card list with count, total, "_type" and "_v" keys; every field may be null,
 * and data entries stay untyped, so callers cast each one.
 */
package fr.valnodor.aoc2.data.accountsettings.creditCardsSettings

import com.google.gson.annotations.SerializedName

data class RNUserCreditCards(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("data")
    var data: List<Any?>?,
    @SerializedName("total")
    var total: Int?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("_v")
    var v: String?
)
