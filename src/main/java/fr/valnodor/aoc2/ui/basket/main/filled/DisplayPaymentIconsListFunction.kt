/*
 * Passes a list of payment icon strings to the fragment's displayPaymentIconsList method.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

internal class DisplayPaymentIconsListFunction(private val receiver: BasketFilledFragment) : Function1<List<String>,
    Unit> {

    override fun invoke(p1: List<String>): Unit = receiver.displayPaymentIconsList(p1)
}
