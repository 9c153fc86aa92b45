/*
 * Koin definition lambda that builds an OrderServiceCall with the scoped preferences and an
 * explicit null mock config, so it gets no mock setup.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.order.OrderServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val orderServiceCallFactory: (Scope, ParametersHolder) -> OrderServiceCall = { scope, _ ->
    OrderServiceCall(
        aoc2SharedPreferences = scope.get(),
        mockServiceConfig = null
    )
}
