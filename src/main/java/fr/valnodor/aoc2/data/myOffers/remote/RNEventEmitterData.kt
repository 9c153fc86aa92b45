package fr.valnodor.aoc2.data.myOffers.remote

import com.google.gson.annotations.SerializedName

/**
 * Data class to use in JSON body
 */
data class RNEventEmitterData(
    @SerializedName("name")
    var name: String,
    @SerializedName("data")
    var data: Any? = null,
)
