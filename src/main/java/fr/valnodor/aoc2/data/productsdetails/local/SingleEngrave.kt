/*
 * Describes one engraving as a color, a font and up to three text lines, each nullable, with Gson
 * names matching the properties.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import com.google.gson.annotations.SerializedName

data class SingleEngrave(
        @SerializedName("color")
        val color: String?,
        @SerializedName("font")
        val font: String?,
        @SerializedName("line1")
        val line1: String?,
        @SerializedName("line2")
        val line2: String?,
        @SerializedName("line3")
        val line3: String?)
