/*
 * Passes a nullable message to the fragment's displayBubbleInfoMessage, the same method
 * DisplayBubbleInfoMessageFunction calls.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

internal class DisplayBubbleInfoMessageAltFunction(private val receiver: BasketFilledFragment) : Function1<String?, Unit> {

    override fun invoke(message: String?): Unit = receiver.displayBubbleInfoMessage(message)
}
