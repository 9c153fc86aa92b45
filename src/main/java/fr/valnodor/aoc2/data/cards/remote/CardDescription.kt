/*
 * Gson model of one card description, each field read from the JSON key in its annotation.
 */
package fr.valnodor.aoc2.data.cards.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null.
 */
data class CardDescription(
        @SerializedName("color")
        var color: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("source")
        var source: String? = null,
        @SerializedName("backgroundcolor")
        var backgroundColor: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("url")
        var url: String? = null
)
