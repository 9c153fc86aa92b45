/*
 * Pairs a nullable local category with a nullable subcategory; the class is open, so subclasses
 * inherit both fields.
 */
package fr.valnodor.aoc2.data.model.categories

import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.subcategories.local.LocalSubCategory

open class BaseCategory(
    var category: LocalCategory? = null,
    var subCategory: LocalSubCategory? = null
)
