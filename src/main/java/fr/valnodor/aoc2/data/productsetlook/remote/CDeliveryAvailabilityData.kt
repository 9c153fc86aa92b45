/*
 * Wraps the single warehouseStock object of delivery availability data for Gson.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

data class CDeliveryAvailabilityData(
    @SerializedName("warehouseStock")
    var warehouseStock: WarehouseStock?
)
