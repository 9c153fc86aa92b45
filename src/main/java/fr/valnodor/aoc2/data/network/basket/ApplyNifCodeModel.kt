/*
 * Gson request body that holds a client NIF and its type under the c_clientNIFType and c_clientNIF
 * JSON keys.
 */
package fr.valnodor.aoc2.data.network.basket

import com.google.gson.annotations.SerializedName

data class ApplyNifCodeModel(
    @SerializedName("c_clientNIFType")
    var clientNifType: String? = null,
    @SerializedName("c_clientNIF")
    var clientNif: String? = null,
) {
    /**
     * Copies a passport model's document type and number into the NIF fields, so the same values
     * are sent under c_-prefixed keys.
     */
    constructor(applyQatarPassportIdModel: ApplyQatarPassportIdModel) : this() {
        clientNifType = applyQatarPassportIdModel.documentType
        clientNif = applyQatarPassportIdModel.documentNumber
    }
}
