/*
 * Holds one shipping group's checkout display data; only isSelected is a var, so selection can
 * change without copying the instance.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import fr.valnodor.aoc2.ui.newaddress.model.Address

data class ShippingGroupUIModel(
    val shippingGroup: ShippingGroup,
    val price: String = "",
    val deliveryTiming: String = "",
    val shippingGroupAddress: Address? = null,
    var isSelected: Boolean = false,
    val excludedProducts: List<ExcludedProducts> = emptyList(),
    val basketProductCount: Int = 0
)
