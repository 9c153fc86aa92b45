package fr.valnodor.aoc2.ui.basket.main.filled

/**
 * The quantities offered for one basket line and the line's current quantity.
 */
data class BasketItemQuantities(
    val quantities: List<Int>?,
    val itemQuantity: Int?
)
