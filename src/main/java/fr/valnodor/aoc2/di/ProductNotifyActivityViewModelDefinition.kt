/*
 * Builds an RNProductNotifyActivityViewModelImpl from a Koin scope. It resolves the application
 * and five dependencies and passes them straight to the constructor, and each call makes a new
 * instance.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.ProductDetailsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.productdetails.notifyme.RNNotifyMeCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.notifyme.RNProductNotifyActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless object, so one shared instance can be handed to Koin as the (Scope,
 * ParametersHolder) factory function.
 */
object ProductNotifyActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNProductNotifyActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNProductNotifyActivityViewModelImpl {
        // The arguments are positional and must follow the constructor's parameter order, so
        // changing that order means reordering these lines. Resolution runs top to bottom and
        // stops at the first type the scope cannot provide.
        return RNProductNotifyActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<ProductDetailsRepository>(),
            scope.get<RNNotifyMeCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
