/*
 * Receives the quantity value of the row tapped in BasketQuantityAdapter.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

interface OnQuantityItemClickListener {
    fun onQuantityItemClicked(quantity: Int)
}
