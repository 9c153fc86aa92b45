/*
 * Gson model that maps the clientNIFType and clientNIF keys to a document type and number;
 * ApplyNifCodeModel's constructor copies them.
 */
package fr.valnodor.aoc2.data.network.basket

import com.google.gson.annotations.SerializedName

data class ApplyQatarPassportIdModel(
    @SerializedName("clientNIFType")
    var documentType: String? = null,
    @SerializedName("clientNIF")
    var documentNumber: String? = null,
)
