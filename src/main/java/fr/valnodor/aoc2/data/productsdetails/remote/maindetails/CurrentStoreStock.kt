/*
 * Carries a product's stock state at a selected store, read by Gson from the annotated JSON keys.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter defaults to null, so keys missing from the JSON stay null and a missing quantity
 * is null rather than zero; Serializable allows Java serialization of the object.
 */
data class CurrentStoreStock(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("statusMsg")
    var statusMsg: String? = null,
    @SerializedName("storeAvailabilityMsg")
    var storeAvailabilityMsg: String? = null,
    @SerializedName("selectedStoreName")
    var selectedStoreName: String? = null,
    @SerializedName("selectedStoreId")
    var selectedStoreId: String? = null,
    @SerializedName("selectedStoreOdId")
    var selectedStoreOdId: String? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("orderReadyTime")
    var orderReadyTime: String? = null
) : Serializable
