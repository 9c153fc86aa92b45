/*
 * Carries one page of category results: paging values, filters, sort options and possibly null
 * products.
 */
package fr.valnodor.aoc2.ui.homecategories.models

data class HomeCategoryResponse(
    val count: Int,
    val filters: List<Filter>,
    val limit: Int,
    val offset: Int,
    val products: List<HomeCategoryProduct>?,
    val sorting: List<Sorting>
)
