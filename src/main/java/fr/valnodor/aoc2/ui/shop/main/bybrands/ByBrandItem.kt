package fr.valnodor.aoc2.ui.shop.main.bybrands

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue
import fr.valnodor.aoc2.ui.productslist.filter.AllSelectedFiltersViewHolder

/**
 * A row of a brands list: its type (one of the [ByBrandAdapter] types) and the data it shows.
 */
class ByBrandItem<T>(val type: Int, val data: T) : AllSelectedFiltersViewHolder.FilterDataGetter {

    /**
     * The selected filters of a [ByBrandAdapter.SELECTED_FILTERS] row.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAllSelectedRefinements(): List<LocalRefinementValue>? =
        if (type == ByBrandAdapter.SELECTED_FILTERS) data as? List<LocalRefinementValue> else null
}
