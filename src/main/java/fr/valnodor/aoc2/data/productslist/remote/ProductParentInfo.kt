/*
 * Carries optional context for a product list: parent, brand, search term, refinement parameters
 * and categories.
 */
package fr.valnodor.aoc2.data.productslist.remote

import fr.valnodor.aoc2.utils.tracking.treestructure.CategoryEnvTemplate
import java.util.HashMap

/**
 * Every field defaults to null, so an empty instance is valid.
 */
data class ProductParentInfo(
    var parentId: String? = null,
    var parentName: String? = null,
    var brandId: String? = null,
    var term: String? = null,
    var refinementParams: HashMap<String, String>? = null,
    var topCategory: String? = null,
    var category: String? = null,
    var categoryEnvTemplate: CategoryEnvTemplate? = null
)
