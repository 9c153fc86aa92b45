/*
 * Holds warehouse stock messages; Gson fills each property from its annotated JSON key, or null if
 * absent.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

data class WarehouseStock(
        @SerializedName("deliveryMsg")
        var deliveryMsg: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("statusMsg")
        var statusMsg: String?
)
