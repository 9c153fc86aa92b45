/*
 * Passes a BasketItemQuantities value to the fragment's showSelectedProductQuantity method.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

internal class ShowSelectedProductQuantityFunction(private val receiver: BasketFilledFragment) :
    Function1<BasketItemQuantities, Unit> {

    override fun invoke(p1: BasketItemQuantities): Unit = receiver.showSelectedProductQuantity(p1)
}
