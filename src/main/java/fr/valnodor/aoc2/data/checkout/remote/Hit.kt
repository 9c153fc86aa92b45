/*
 * Gson model of one record whose fields each map one JSON key, in snake_case or with a c_ prefix.
 * Every field is a nullable var, so a key missing from the JSON leaves that field null.
 */
package fr.valnodor.aoc2.data.checkout.remote

import com.google.gson.annotations.SerializedName

/**
 * The c_brand key nests a CBrand object, and image is read as a list. The ats number and the
 * in_stock flag are separate fields.
 */
data class Hit(
    @SerializedName("ats") var ats: Int?,
    @SerializedName("c_brand") var cBrand: CBrand?,
    @SerializedName("c_displayName") var cDisplayName: String?,
    @SerializedName("c_isSampleProduct") var cIsSampleProduct: Boolean?,
    @SerializedName("creation_date") var creationDate: String?,
    @SerializedName("ean") var ean: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("image") var image: List<Image>?,
    @SerializedName("in_stock") var inStock: Boolean?,
    @SerializedName("last_modified") var lastModified: String?,
    @SerializedName("long_description") var longDescription: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("online_flag") var onlineFlag: Boolean?,
    @SerializedName("searchable") var searchable: Boolean?,
)
