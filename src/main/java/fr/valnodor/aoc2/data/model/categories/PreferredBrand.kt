/*
 * One preferred brand as Gson reads it: a code and a label, each nullable.
 */
package fr.valnodor.aoc2.data.model.categories

import com.google.gson.annotations.SerializedName

data class PreferredBrand(
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("label")
    var label: String? = null
)
