package fr.valnodor.aoc2.utils

/**
 * Values of the c_variation field of the products: how the current price compares with the prior
 * price, or the kind of promotion applied.
 */
enum class PriceVariationTypes(val type: String) {
    /**
     * type must match the c_variation string exactly, e.g. "no_variation".
     */
    NEGATIVE("negative"),
    POSITIVE("positive"),
    NO_VARIATION("no_variation"),
    STANDARD_PROMOTION("standard_promotion"),
    NO_PROMOTION("no_promotion")
}
