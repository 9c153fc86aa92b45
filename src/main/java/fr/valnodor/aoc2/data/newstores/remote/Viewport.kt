/*
 * Gson viewport model holding its northeast and southwest corners, both nullable.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class Viewport(
    @SerializedName("northeast") var northeast: Northeast? = null,
    @SerializedName("southwest") var southwest: Southwest? = null
)
