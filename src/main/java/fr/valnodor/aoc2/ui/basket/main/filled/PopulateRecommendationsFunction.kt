/*
 * Passes a nullable list of product lists, unchanged, to the fragment's populateRecommendations
 * method.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails

internal class PopulateRecommendationsFunction(private val receiver: BasketFilledFragment) :
    Function1<List<List<LocalProductMainDetails>>?, Unit> {

    override fun invoke(p1: List<List<LocalProductMainDetails>>?): Unit = receiver.populateRecommendations(p1)
}
