/*
 * Builds an RNServiceDetailsActivityViewModelImpl from a Koin scope. invoke resolves the
 * application, the app coordinator, the settings and site configuration repositories and the
 * StoresRepository. It passes them to the constructor by name and returns a new view model on
 * every call.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.store.main.storeservices.RNServiceDetailsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless Function2 object, so Koin can reuse one instance as the definition function.
 */
object ServiceDetailsActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNServiceDetailsActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNServiceDetailsActivityViewModelImpl {
        // StoresRepository goes to the parameter named repository. The named arguments keep this
        // wiring correct even if the constructor's parameter order changes.
        return RNServiceDetailsActivityViewModelImpl(
            application = scope.androidApplication(),
            appCoordinator = scope.get<AppCoordinatorImpl>(),
            settingsRepository = scope.get<SettingsConfigurationRepository>(),
            repository = scope.get<StoresRepository>(),
            siteConfigurationRepository = scope.get<SiteConfigurationRepository>()
        )
    }
}
