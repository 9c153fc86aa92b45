/*
 * Turns the fragment's applyGoldStyle into a function value that takes a nullable string.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

internal class ApplyGoldStyleFunction(private val receiver: BasketFilledFragment) : Function1<String?, Unit> {

    override fun invoke(p1: String?): Unit = receiver.applyGoldStyle(p1)
}
