/*
 * Builds the location-list view model for Koin. It needs only the application and the app
 * coordinator.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist.LocationListActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationListActivityViewModelDefinition : (Scope, ParametersHolder) ->  LocationListActivityViewModelImpl {
    /**
     * The coordinator is resolved by its concrete class, AppCoordinatorImpl. A definition
     * registered only under an interface would not satisfy this lookup.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LocationListActivityViewModelImpl(
            application = scope.androidApplication(),
            coordinator = scope.get<AppCoordinatorImpl>()
        )
}
