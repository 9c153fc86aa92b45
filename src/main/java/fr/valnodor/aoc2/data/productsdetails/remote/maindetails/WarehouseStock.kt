/*
 * Carries a warehouse's stock status with its status and delivery messages, as read from JSON by
 * Gson.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing java.io.Serializable lets instances be stored or passed wherever a Serializable
 * value is accepted.
 */
data class WarehouseStock(
    @SerializedName("deliveryMsg")
    var deliveryMsg: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("statusMsg")
    var statusMsg: String?
) : Serializable
