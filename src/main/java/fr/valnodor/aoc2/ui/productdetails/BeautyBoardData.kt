/*
 * Gson model that keeps the JSON key posts as an untyped, nullable value.
 */
package fr.valnodor.aoc2.ui.productdetails

import com.google.gson.annotations.SerializedName

data class BeautyBoardData(
    @SerializedName("posts")
    private val posts: Any? = null
)
