/*
 * Gson model wrapping one optional "url" string, null by default.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class Url(@SerializedName("url") val url :String? = null)
