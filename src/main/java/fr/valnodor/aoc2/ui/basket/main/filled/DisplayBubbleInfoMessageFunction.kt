/*
 * Passes a nullable message straight to the fragment's displayBubbleInfoMessage method.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

internal class DisplayBubbleInfoMessageFunction(private val receiver: BasketFilledFragment) : Function1<String?, Unit> {

    override fun invoke(p1: String?): Unit = receiver.displayBubbleInfoMessage(p1)
}
