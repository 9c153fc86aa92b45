/*
 * Koin definition that builds the collection point map view model. It ignores the scope and the
 * parameters, and each call of invoke constructs a new instance.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.collectionpointOld.main.map.CollectionPointMapFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionPointMapFragmentViewModelDefinition :
    (Scope, ParametersHolder) -> CollectionPointMapFragmentViewModelImpl {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CollectionPointMapFragmentViewModelImpl {
        return CollectionPointMapFragmentViewModelImpl()
    }
}
