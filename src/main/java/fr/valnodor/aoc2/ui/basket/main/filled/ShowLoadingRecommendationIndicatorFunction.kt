/*
 * Passes a nullable loading flag to the fragment's showLoadingRecommendationIndicator method.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

internal class ShowLoadingRecommendationIndicatorFunction(private val receiver: BasketFilledFragment) : Function1<Boolean?, Unit> {

    override fun invoke(p1: Boolean?): Unit = receiver.showLoadingRecommendationIndicator(p1)
}
