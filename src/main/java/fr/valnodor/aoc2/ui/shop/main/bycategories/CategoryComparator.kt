/*
 * Orders categories by subtracting their categoryOrder values, using Int.MAX_VALUE for a missing
 * order; orders 3 and 7 give -4, so 3 comes first.
 */
package fr.valnodor.aoc2.ui.shop.main.bycategories

import fr.valnodor.aoc2.data.categories.local.LocalCategory

import java.util.Comparator

class CategoryComparator : Comparator<LocalCategory> {
    // Categories without an order are sorted last
    override fun compare(category1: LocalCategory, category2: LocalCategory): Int =
        (category1.categoryOrder ?: Int.MAX_VALUE) - (category2.categoryOrder ?: Int.MAX_VALUE)
}
