/*
 * Gson body that sends one nullable value under the c_nipNumber JSON key.
 */
package fr.valnodor.aoc2.data.network.basket

import com.google.gson.annotations.SerializedName

data class ApplyNipCodeModel(
    @SerializedName("c_nipNumber")
    var nipNumber: String? = null,
)
