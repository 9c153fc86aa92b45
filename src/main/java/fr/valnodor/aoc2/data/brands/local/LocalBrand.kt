/*
 * Holds one brand for local display, built either from a Category or from a PreferredBrand. Each
 * secondary constructor derives the initial from the uppercased name and leaves isSelected false.
 */
package fr.valnodor.aoc2.data.brands.local

import fr.valnodor.aoc2.data.model.categories.Category
import fr.valnodor.aoc2.data.model.categories.PreferredBrand

data class LocalBrand(
    val name: String? = null,
    val initial: Char,
    val id: String? = null,
    val isMostSeenBrand: Boolean,
    var isSelected: Boolean = false
) {

    constructor(category: Category) : this(
        category.name,
        category.name?.uppercase()?.firstOrNull() ?: ' ',
        category.id,
        category.cIsMostSeenBrand == true,
        false
    )

    constructor(preferredBrand: PreferredBrand) : this(
        preferredBrand.label,
        preferredBrand.label?.uppercase()?.firstOrNull() ?: ' ',
        preferredBrand.code,
        false,
        false
    )

}
