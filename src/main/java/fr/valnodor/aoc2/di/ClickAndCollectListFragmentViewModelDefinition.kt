/*
 * Supplies Koin with the click-and-collect list fragment's view model. Its only dependency is the
 * StoresRepository resolved from the calling scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.clickandcollect.main.list.ClickAndCollectListFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClickAndCollectListFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, ClickAndCollectListFragmentViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ClickAndCollectListFragmentViewModelImpl {
        // Each invoke builds a new view model. Whether the repository is shared depends on how
        // StoresRepository is registered.
        return ClickAndCollectListFragmentViewModelImpl(
            scope.get<StoresRepository>()
        )
    }
}
