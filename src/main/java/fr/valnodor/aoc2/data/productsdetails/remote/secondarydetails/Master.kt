/*
 * Describes a master product's link, id, orderability and price as Gson reads them from JSON;
 * _type maps to type, and absent keys stay null.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class Master(
    @SerializedName("link")
    var link: String?,
    @SerializedName("master_id")
    var masterId: String?,
    @SerializedName("orderable")
    var orderable: Boolean?,
    @SerializedName("price")
    var price: Double?,
    @SerializedName("_type")
    var type: String?
)
