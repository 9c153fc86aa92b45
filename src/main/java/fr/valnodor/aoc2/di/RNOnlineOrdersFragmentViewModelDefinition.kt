/*
 * Builds the online orders fragment's view model for Koin. It takes the settings, site and
 * purchase history repositories that the in-store orders definition uses, and adds the app's
 * shared preferences wrapper and the order tracking repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.purchaseHistory.OrderTrackingRepository
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.purchaseHistory.onlineorder.RNOnlineOrdersFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNOnlineOrdersFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, RNOnlineOrdersFragmentViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RNOnlineOrdersFragmentViewModelImpl {
        // Each get resolves in turn, from left to right. If any one is missing from the scope,
        // Koin throws and no view model is built.
        return RNOnlineOrdersFragmentViewModelImpl(
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<PurchaseHistoryRepository>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<OrderTrackingRepository>()
        )
    }
}
