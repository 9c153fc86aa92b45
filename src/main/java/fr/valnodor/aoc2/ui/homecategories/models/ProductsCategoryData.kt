/*
 * Pairs home menu titles with locally stored product details; either list may be null.
 */
package fr.valnodor.aoc2.ui.homecategories.models

import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails

data class ProductsCategoryData(
    val homeMenuTitles: List<HomeMenuCategory>?,
    val homeCategoryProduct: List<LocalProductMainDetails>?
)
