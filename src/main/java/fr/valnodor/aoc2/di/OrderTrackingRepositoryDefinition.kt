/*
 * Koin definition that builds OrderTrackingRepository around an OrderTrackingServiceCall resolved
 * from the scope, passed as its single positional argument.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.purchaseHistory.OrderTrackingServiceCall
import fr.valnodor.aoc2.data.purchaseHistory.OrderTrackingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderTrackingRepositoryDefinition : (Scope, ParametersHolder) -> OrderTrackingRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OrderTrackingRepository =
        OrderTrackingRepository(
            scope.get<OrderTrackingServiceCall>()
        )
}
