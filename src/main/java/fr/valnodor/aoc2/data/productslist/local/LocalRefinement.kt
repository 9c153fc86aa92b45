package fr.valnodor.aoc2.data.productslist.local

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue
import fr.valnodor.aoc2.data.productslist.remote.Refinement

/**
 * A search refinement (category, price, brand or criterion) whose values carry its attribute id.
 */
class LocalRefinement(refinement: Refinement) {

    var attributeId: String? = refinement.attributeId

    var label: String? = refinement.label

    /**
     * Every value gets the refinement's attribute id. A null values list stays null rather than
     * becoming empty.
     */
    var values: MutableList<LocalRefinementValue>? =
        refinement.values?.map { LocalRefinementValue(it, refinement.attributeId) }?.toMutableList()
}
