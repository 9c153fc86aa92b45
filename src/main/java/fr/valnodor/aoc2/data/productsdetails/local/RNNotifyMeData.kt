/*
 * Gson maps these fields to the JSON keys mail, idSku and locale. Only locale has a default value,
 * which is null.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import com.google.gson.annotations.SerializedName

data class RNNotifyMeData(
        @SerializedName("mail")
        var email: String?,
        @SerializedName("idSku")
        var variantId: String?,
        @SerializedName("locale")
        var locale: String? = null)
