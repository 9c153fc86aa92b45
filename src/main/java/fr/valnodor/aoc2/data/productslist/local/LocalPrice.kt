package fr.valnodor.aoc2.data.productslist.local

/**
 * A price range; an empty bound means the range is open on that side.
 */
class LocalPrice @JvmOverloads constructor(
    var minPrice: String? = null,
    var maxPrice: String? = null
)
