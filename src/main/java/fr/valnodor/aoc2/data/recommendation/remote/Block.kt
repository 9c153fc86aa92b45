/*
 * Gson model of one recommendation block: an id, realId and title, plus the Item list it groups.
 */
package fr.valnodor.aoc2.data.recommendation.remote

import com.google.gson.annotations.SerializedName

data class Block(
        @SerializedName("@class")
        var classX: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("items")
        var items: List<Item>?,
        @SerializedName("realId")
        var realId: String?,
        @SerializedName("title")
        var title: String?
)
