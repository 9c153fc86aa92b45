/*
 * Holds a brand record read from JSON by Gson, mapping prefixed keys such as
 * c_brandApplicationImage onto plain property names.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class BrandSpace (

    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("c_brandApplicationImage") var brandApplicationImage: String? = null,
    @SerializedName("c_brandApplicationLogo") var brandApplicationLogo: String? = null

)
