/*
 * Works like the list fragment definition, but for the click-and-collect map fragment: invoke
 * resolves a StoresRepository from the scope and hands it to a new
 * ClickAndCollectMapFragmentViewModelImpl.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.clickandcollect.main.map.ClickAndCollectMapFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClickAndCollectMapFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, ClickAndCollectMapFragmentViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ClickAndCollectMapFragmentViewModelImpl {
        // Koin throws at this point if no StoresRepository is defined.
        return ClickAndCollectMapFragmentViewModelImpl(
            scope.get<StoresRepository>()
        )
    }
}
