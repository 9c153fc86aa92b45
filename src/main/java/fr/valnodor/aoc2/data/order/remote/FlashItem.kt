/*
 * Gson model for one flash entry, with every field nullable and mutable.
 */
package fr.valnodor.aoc2.data.order.remote

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins each JSON key, so renaming a property leaves parsing unchanged.
 */
data class FlashItem (

        @SerializedName("details") var details : Details?,
        @SerializedName("message") var message : String?,
        @SerializedName("path") var path : String?,
        @SerializedName("_type") var _type : String?,
        @SerializedName("type") var type : String?
)
