/*
 * Holds one product entry in which every field is nullable and defaults to null, so an instance
 * can be built from any subset of values.
 */
package fr.valnodor.aoc2.ui.homecategories.models

data class HomeCategoryProduct(
    val brand: Brand? = null,
    val currency: String? = null,
    val defaultVariantId: String? = null,
    val flags: List<Flag>? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val isEngravable: Boolean? = null,
    val minPrice: Double? = null,
    val name: String? = null,
    val price: Double? = null,
    val salesPrice: Double? = null,
    val pricePerUnit: String? = null,
    val rating: Double? = null,
    val reviewsCount: Int? = null,
    val type: String? = null,
    val variantsCount: Int? = null,
    val isProductSet: Boolean? = null,
    val variationTemplate: String? = null,
    val productsetcount: Int? = null
)
