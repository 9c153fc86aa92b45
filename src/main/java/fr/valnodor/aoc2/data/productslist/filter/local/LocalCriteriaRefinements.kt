package fr.valnodor.aoc2.data.productslist.filter.local

/**
 * The values offered for one criterion and the values the user selected among them.
 */
class LocalCriteriaRefinements(
    var localRefinementValueList: List<LocalRefinementValue>?,
    var selectedValues: MutableList<String>?
)
