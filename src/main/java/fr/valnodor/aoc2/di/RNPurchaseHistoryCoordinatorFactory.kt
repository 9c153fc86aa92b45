/*
 * Supplies Koin with a new RNPurchaseHistoryCoordinatorImpl on each call.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.purchaseHistory.RNPurchaseHistoryCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNPurchaseHistoryCoordinatorFactory: Factory<RNPurchaseHistoryCoordinatorImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RNPurchaseHistoryCoordinatorImpl {
        // The coordinator takes no constructor arguments, so nothing is resolved from the scope.
        return RNPurchaseHistoryCoordinatorImpl()
    }
}
