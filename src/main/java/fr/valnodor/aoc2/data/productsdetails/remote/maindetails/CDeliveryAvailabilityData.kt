/*
 * Gson maps delivery availability into this class: store and warehouse stock, a web-exclusive flag
 * and the store button text, with "allStoresStock" renamed on the Kotlin side.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization also needs CurrentStoreStock and WarehouseStock to be Serializable, and
 * isValidPrice has no annotation, so Gson reads it by its own name.
 */
data class CDeliveryAvailabilityData(
        @SerializedName("allStoresStock")
        var availableInAllStoresStock: Boolean?,
        @SerializedName("currentStoreStock")
        var currentStoreStock: CurrentStoreStock?,
        @SerializedName("isWebExclusive")
        var isWebExclusive: Boolean?,
        @SerializedName("selectStoreButtonText")
        var selectStoreButtonText: String?,
        @SerializedName("warehouseStock")
        var warehouseStock: WarehouseStock?,
        var isValidPrice: Boolean = false
) : Serializable
