/*
 * Passes a nullable total quantity to the fragment's displayBasketQuantitiesTotal method.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

internal class DisplayBasketQuantitiesTotalFunction(private val receiver: BasketFilledFragment) : Function1<Int?, Unit> {

    override fun invoke(p1: Int?): Unit = receiver.displayBasketQuantitiesTotal(p1)
}
