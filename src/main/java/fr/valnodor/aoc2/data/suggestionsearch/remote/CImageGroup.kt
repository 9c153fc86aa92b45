/*
 * Maps a JSON image group: a view type plus images whose entries may be null.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class CImageGroup(
    @SerializedName("images")
    var images: List<Image?>? = null,
    @SerializedName("view_type")
    var viewType: String? = null
)
