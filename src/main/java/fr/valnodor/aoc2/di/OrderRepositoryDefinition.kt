/*
 * Koin factory assembling an OrderRepository from an OrderServiceCall, the shared preferences
 * wrapper and a TemporaryCreditCardsHolder, all resolved from the scope. It does not need the
 * Android application.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.order.OrderServiceCall
import fr.valnodor.aoc2.data.order.OrderRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderRepositoryDefinition : (Scope, ParametersHolder) -> OrderRepository {
    /**
     * The definition parameters are ignored, and arguments follow the constructor's order.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): OrderRepository =
        OrderRepository(
            scope.get<OrderServiceCall>(),scope.get<Aoc2SharedPreferences>(), scope.get<TemporaryCreditCardsHolder>()
        )
}
