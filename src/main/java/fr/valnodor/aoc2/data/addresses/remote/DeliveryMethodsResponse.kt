/*
 * Gson wrapper holding the shippingMethods array of a delivery methods reply.
 */
package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName

data class DeliveryMethodsResponse(

        @field:SerializedName("shippingMethods")
        var shippingMethods: List<ShippingMethodDto>
)
