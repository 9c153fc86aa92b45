/*
 * Builds PromoCodeRepositoryImpl for Koin from a PromoCodeServiceCall found in the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.promocode.PromoCodeRepositoryImpl
import fr.valnodor.aoc2.data.network.basket.promocode.PromoCodeServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoCodeRepositoryDefinition : (Scope, ParametersHolder) -> PromoCodeRepositoryImpl {
    /**
     * The service call is resolved on each invocation, and PromoCodeServiceCallDefinition is one
     * function that can build it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        PromoCodeRepositoryImpl(
            serviceCall = scope.get<PromoCodeServiceCall>()
        )
}
