/*
 * Describes one filter facet from the response: attribute id, display label, type and its
 * selectable values, all nullable.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class Refinement(
    @SerializedName("attribute_id")
    var attributeId: String? = null,

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("_type")
    var type: String? = null,

    @SerializedName("values")
    var values: List<Value>? = null
)
