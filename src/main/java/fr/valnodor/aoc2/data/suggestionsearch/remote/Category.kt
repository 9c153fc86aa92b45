/*
 * Gson fills one category entry from JSON, putting the key _type into type and c_productsCount
 * into cProductsCount, the only numeric property.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves its property null.
 */
data class Category(
    @SerializedName("c_productsCount")
    var cProductsCount: Int? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("parent_category_name")
    var parentCategoryName: String? = null,
    @SerializedName("_type")
    var type: String? = null
)
