/*
 * Builds a PurchaseHistoryInStoreServiceCall from the shared preferences wrapper in the Koin
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryInStoreServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseHistoryInStoreServiceCallFactory: Factory<PurchaseHistoryInStoreServiceCall>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PurchaseHistoryInStoreServiceCall {
        // The second constructor argument is fixed to null, so only the preferences come from the
        // container.
        return PurchaseHistoryInStoreServiceCall(scope.get<Aoc2SharedPreferences>(), null)
    }
}
