/*
 * Koin definition for the order tracking service call, built from the scope's shared preferences.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.purchaseHistory.OrderTrackingServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderTrackingServiceCallDefinition : (Scope, ParametersHolder) -> OrderTrackingServiceCall {
    /**
     * Unlike the point service call definitions, this one passes null for mockServiceConfig, so no
     * MockServiceConfig is created for this service.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OrderTrackingServiceCall =
        OrderTrackingServiceCall(
            aoc2SharedPreferences = scope.get<Aoc2SharedPreferences>(),
            mockServiceConfig = null
        )
}
