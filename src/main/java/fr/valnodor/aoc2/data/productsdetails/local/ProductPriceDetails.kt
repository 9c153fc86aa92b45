/*
 * Pairs a product's formatted price strings with their numeric values, all defaulting to null.
 */
package fr.valnodor.aoc2.data.productsdetails.local

data class ProductPriceDetails(
        var formattedActualPrice: String? = null,
        var formattedSalesPrice: String? = null,
        var actualPriceValue: Double? = null,
        var salesPriceValue: Double? = null

)
