/*
 * Pairs the shipping group models with an optional selected entry, null by default.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

data class ShippingGroupsUIModel(
    val data: List<ShippingGroupUIModel>,
    val selected: ShippingGroupUIModel? = null
)
