/*
 * Supplies Koin with an AddressMapFragmentViewModelImpl. Each call to invoke builds one from the
 * single StoresRepository resolved out of the calling scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.addressmap.map.AddressMapFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressMapFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, AddressMapFragmentViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AddressMapFragmentViewModelImpl {
        // Koin throws here if the scope has no StoresRepository definition.
        return AddressMapFragmentViewModelImpl(
            scope.get<StoresRepository>()
        )
    }
}
