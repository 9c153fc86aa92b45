/*
 * Passes a BasketOptionButtons value to the fragment's showDeleteOrFavoriteProduct method.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

internal class ShowDeleteOrFavoriteProductFunction(private val receiver: BasketFilledFragment) :
    Function1<BasketOptionButtons, Unit> {

    override fun invoke(p1: BasketOptionButtons): Unit = receiver.showDeleteOrFavoriteProduct(p1)
}
