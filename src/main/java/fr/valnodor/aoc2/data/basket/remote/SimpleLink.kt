/*
 * Gson reads a single optional "link" string, leaving null when absent.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class SimpleLink(
    @SerializedName("link")
    val link: String? = null,
)
