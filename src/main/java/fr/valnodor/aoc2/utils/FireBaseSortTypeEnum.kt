/*
 * Maps each sort option to the exact text sent as its sort type; the property is a var, so it can
 * be reassigned.
 */
package fr.valnodor.aoc2.utils

enum class FireBaseSortTypeEnum(var sortType: String) {
    PRICE_HIGH_TO_LOW("Price-High-to-Low"),
    PRICE_LOW_TO_HIGH("Price-Low-to-High"),
    BEST_RATED("BestRated"),
    NEW_FIRST("NewFirst"),
    MEILLEURES_VENTES("MeilleuresVentes"),
    RANKOPTION("rankoption")
}
