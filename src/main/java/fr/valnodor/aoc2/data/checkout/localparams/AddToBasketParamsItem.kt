/*
 * Like the multi-product item, but the id maps to the JSON key product_id.
 */
package fr.valnodor.aoc2.data.checkout.localparams

import com.google.gson.annotations.SerializedName

data class AddToBasketParamsItem(
    @SerializedName("product_id")
    var productId: String?,
    @SerializedName("quantity")
    var quantity: Int?
)
