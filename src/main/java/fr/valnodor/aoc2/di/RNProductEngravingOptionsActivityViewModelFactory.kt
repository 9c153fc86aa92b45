/*
 * Creates the engraving-options view model from the Application, the app coordinator and both
 * configuration repositories, resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.engravingoptions.RNProductEngravingOptionsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNProductEngravingOptionsActivityViewModelFactory : (Scope, ParametersHolder) -> RNProductEngravingOptionsActivityViewModelImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNProductEngravingOptionsActivityViewModelImpl {
        // Both configuration repositories are looked up by type, the same lookups the splash and
        // reviews factories make, so all three receive whatever instance the container holds for
        // each type.
        return RNProductEngravingOptionsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
        )
    }
}
