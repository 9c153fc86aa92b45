/*
 * Supplies Koin with the store services fragment's view model. It is built from the stores
 * repository, the settings configuration repository and the app's shared preferences wrapper, in
 * that constructor order.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.store.main.storeservices.StoreServicesFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoreServicesFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, StoreServicesFragmentViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): StoreServicesFragmentViewModelImpl {
        // All three are looked up in the scope given to invoke, so a missing definition for any of
        // them stops creation with an exception.
        return StoreServicesFragmentViewModelImpl(
            scope.get<StoresRepository>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<Aoc2SharedPreferences>()
        )
    }
}
