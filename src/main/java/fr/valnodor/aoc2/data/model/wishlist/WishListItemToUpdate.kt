package fr.valnodor.aoc2.data.model.wishlist

import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails

/**
 * Product whose wish list state is toggled, with the texts shown and tracked for it.
 */
data class WishListItemToUpdate @JvmOverloads constructor(
    val name: String?,
    val brand: String?,
    val category: String?,
    val variantId: String?,
    val price: String?,
    val salesPrice: String?,
    val currency: String?,
    var productSetPrice: String? = null
) {
    /**
     * From the product details: the brand name of c_brand, the second breadcrumb label as the
     * category.
     */
    constructor(productDetails: RemoteProductDetailsMainDetails) : this(
        productDetails.name,
        productDetails.cBrand?.name ?: productDetails.brand,
        productDetails.cItemCategory?.breadcrumbLabel?.getOrNull(1),
        productDetails.id,
        productDetails.cPrice?.toString(),
        productDetails.cSalesPrice?.toString(),
        productDetails.currency
    )
}
