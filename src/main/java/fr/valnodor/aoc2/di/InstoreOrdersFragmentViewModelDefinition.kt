/*
 * Creates the in-store orders fragment's view model from three repositories resolved from the Koin
 * scope: settings configuration, site configuration and purchase history.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository
import fr.valnodor.aoc2.ui.purchaseHistory.instoreorder.InstoreOrdersFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstoreOrdersFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, InstoreOrdersFragmentViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): InstoreOrdersFragmentViewModelImpl {
        // Arguments are positional, so they follow the constructor's order: settings
        // configuration, then site configuration, then purchase history.
        return InstoreOrdersFragmentViewModelImpl(
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<PurchaseHistoryRepository>()
        )
    }
}
