/*
 * Assembles the legacy shipping-methods view model, which needs the most collaborators in this
 * set. It combines the basket view model, the shipping-methods repository, ship-from-store and
 * store repositories, and both configuration repositories with the checkout coordinator.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.BusinessServiceShipFromStoreRepository
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNShippingMethodsActivityViewModelDefinition : (Scope, ParametersHolder) -> RNShippingMethodsActivityViewModelImpl {
    /**
     * A basket view model is resolved from the same scope as the repositories. That ties this view
     * model to whichever basket instance Koin binds to that type. All eight arguments are
     * positional.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNShippingMethodsActivityViewModelImpl =
        RNShippingMethodsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<BasketViewModelImpl>(),
            scope.get<RNShippingMethodsRepository>(),
            scope.get<BusinessServiceShipFromStoreRepository>(),
            scope.get<StoresRepository>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
}
