/*
 * Builds a PurchaseHistoryServiceCall from the preferences wrapper in the Koin scope, in the same
 * way as the in-store variant.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseHistoryServiceCallFactory: Factory<PurchaseHistoryServiceCall>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PurchaseHistoryServiceCall {
        // As in the in-store factory, the second argument is fixed to null.
        return PurchaseHistoryServiceCall(scope.get<Aoc2SharedPreferences>(), null)
    }
}
