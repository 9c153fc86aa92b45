/*
 * Gson request body naming the source store and the estimated delivery date, time and hour window.
 * SerializedName fixes the c_-prefixed JSON keys, so renaming properties leaves the payload
 * unchanged.
 */
package fr.valnodor.aoc2.data.addresses.shippingaddresses.remote

import com.google.gson.annotations.SerializedName

data class ShipFromStoreShipmentDetailsRequestBody(

        @SerializedName("c_fromStoreId")
        val cFromStoreId: String?,

        @SerializedName("c_estimatedDeliveryDate")
        val cEstimatedDeliveryDate: String?,

        @SerializedName("c_estimatedDeliveryTime")
        val cEstimatedDeliveryTime: String?,

        @SerializedName("c_startHour")
        val cStartHour: String?,

        @SerializedName("c_endHour")
        val cEndHour: String?
)
