/*
 * Gson model of a home card container: its id, its type and the Card list under children.
 */
package fr.valnodor.aoc2.data.cards.remote

import com.google.gson.annotations.SerializedName

data class RemoteHomeCards(
    @SerializedName("children")
    var children: List<Card>? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null
)
