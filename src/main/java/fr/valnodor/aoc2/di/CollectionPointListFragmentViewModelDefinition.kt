/*
 * Koin definition that builds the collection point list view model. It reads nothing from the
 * scope or the parameters, and each call of invoke constructs a new instance.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.collectionpointOld.main.list.CollectionPointListFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionPointListFragmentViewModelDefinition :
    (Scope, ParametersHolder) -> CollectionPointListFragmentViewModelImpl {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CollectionPointListFragmentViewModelImpl {
        return CollectionPointListFragmentViewModelImpl()
    }
}
