/*
 * Turns the fragment's populateView into a function value, so each BasketService it receives goes
 * to that method.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import fr.valnodor.aoc2.data.model.basket.BasketService

internal class PopulateViewFunction(private val receiver: BasketFilledFragment) : Function1<BasketService, Unit> {

    override fun invoke(basketService: BasketService): Unit = receiver.populateView(basketService)
}
