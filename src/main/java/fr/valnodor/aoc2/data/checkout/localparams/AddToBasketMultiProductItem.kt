/*
 * Product id and quantity pair that Gson maps with the id under the JSON key pid.
 */
package fr.valnodor.aoc2.data.checkout.localparams

import com.google.gson.annotations.SerializedName

data class AddToBasketMultiProductItem(
    @SerializedName("pid")
    var productId: String?,
    @SerializedName("quantity")
    var quantity: Int?
)
