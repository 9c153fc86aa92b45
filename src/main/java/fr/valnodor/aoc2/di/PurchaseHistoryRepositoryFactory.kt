/*
 * Builds a PurchaseHistoryRepository around a PurchaseHistoryServiceCall resolved from the Koin
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryServiceCall
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseHistoryRepositoryFactory : Factory<PurchaseHistoryRepository>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PurchaseHistoryRepository {
        // Resolution fails unless the module registers a PurchaseHistoryServiceCall definition,
        // such as one built by PurchaseHistoryServiceCallFactory.
        return PurchaseHistoryRepository(scope.get<PurchaseHistoryServiceCall>())
    }
}
