/*
 * Builds an RNGiftCardsRepository from the oldcheckout giftcards package, backed by a
 * GiftCardsServiceCall resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.checkout.giftcard.GiftCardsServiceCall
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.RNGiftCardsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RNGiftCardsRepositoryDefinition : (Scope, ParametersHolder) -> RNGiftCardsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): RNGiftCardsRepository {
        // Each call constructs a new repository object.
        return RNGiftCardsRepository(
                scope.get<GiftCardsServiceCall>()
        )
    }
}
