/*
 * Builds an AddressMapActivityViewModelImpl for Koin. The object has the shape of a Koin
 * definition, a function of the resolving scope and the call parameters, so Koin calls invoke
 * whenever it needs an instance.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.addressmap.AddressMapActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressMapActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, AddressMapActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AddressMapActivityViewModelImpl {
        // Arguments are positional and follow the constructor's order: the application first, then
        // the coordinator, then the stores repository.
        return AddressMapActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<StoresRepository>()
        )
    }
}
