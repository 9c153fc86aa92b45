/*
 * Builds a StoreListFragmentViewModelImpl around a StoresRepository taken from the current Koin
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.store.main.storelist.StoreListFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoreListFragmentViewModelFactory: Factory<StoreListFragmentViewModelImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StoreListFragmentViewModelImpl {
        // Resolution throws if the module registers no StoresRepository definition.
        return StoreListFragmentViewModelImpl(scope.get<StoresRepository>())
    }
}
