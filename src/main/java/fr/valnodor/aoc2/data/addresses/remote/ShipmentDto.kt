/*
 * Serializable Gson record of one shipment: its id, overall and product totals, and its nested
 * shipping method and address. Every field defaults to null.
 */
package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShipmentDto(
        @field:SerializedName("id")
        var id: String? = null,
        @field:SerializedName("total")
        var total: Double? = null,
        @field:SerializedName("productTotal")
        var productTotal: Double? = null,
        @field:SerializedName("shippingMethod")
        var shippingMethod: ShippingMethodDto? = null,
        @field:SerializedName("shippingAddress")
        var shippingAddress: AddressDto? = null
):Serializable
