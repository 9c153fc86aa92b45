/*
 * Holds one variant's prices, product flag, ids and swatch image as Gson reads them from JSON,
 * each property bound to its JSON key by @SerializedName.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key missing from the JSON leaves its property null and
 * callers must null-check each price.
 */
data class CVariantInfo(
    @SerializedName("c_maxPrice")
    var cMaxPrice: Double?,
    @SerializedName("c_minPrice")
    var cMinPrice: Double?,
    @SerializedName("c_price")
    var cPrice: Double?,
    @SerializedName("c_pricePerUnit")
    var cPricePerUnit: Double?,
    @SerializedName("c_productFlag")
    var cProductFlag: CProductFlag?,
    @SerializedName("c_salesPrice")
    var cSalesPrice: Double?,
    @SerializedName("perpetual")
    var perpetual: Boolean?,
    @SerializedName("product_id")
    var productId: String?,
    @SerializedName("swatchImage")
    var swatchImage: String?,
    @SerializedName("c_variation")
    var cVariation: String?,
    @SerializedName("c_priorPrice")
    var cPriorPrice:Double?
)
