/*
 * Builds a UserDataTrackingRepository from the two purchase history service calls and the shared
 * preferences wrapper, all resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryInStoreServiceCall
import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryServiceCall
import fr.valnodor.aoc2.data.tracking.UserDataTrackingRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDataTrackingRepositoryDefinition :
    Function2<Scope, ParametersHolder, UserDataTrackingRepository> {
    /**
     * Arguments follow constructor order, with PurchaseHistoryServiceCall first, then
     * PurchaseHistoryInStoreServiceCall, then the preferences; the two service call types differ,
     * so swapping them would not compile.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = UserDataTrackingRepository(
      scope.get<PurchaseHistoryServiceCall>(),
      scope.get<PurchaseHistoryInStoreServiceCall>(),
      scope.get<Aoc2SharedPreferences>()
    )
  }
