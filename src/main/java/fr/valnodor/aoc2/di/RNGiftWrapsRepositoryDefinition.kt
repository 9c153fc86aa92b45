/*
 * Builds an RNGiftWrapsRepository from the oldcheckout giftwrap package, backed by a
 * GiftWrapsServiceCall resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.checkout.giftwraps.GiftWrapsServiceCall
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RNGiftWrapsRepositoryDefinition : (Scope, ParametersHolder) -> RNGiftWrapsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): RNGiftWrapsRepository {
        // Each call constructs a new repository object.
        return RNGiftWrapsRepository(
                scope.get<GiftWrapsServiceCall>()
        )
    }
}
