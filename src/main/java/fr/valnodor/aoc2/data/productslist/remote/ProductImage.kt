/*
 * Wraps a single dis_base_link image value, which is null by default.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class ProductImage (
    @SerializedName("dis_base_link") var disBaseLink : String? = null
)
