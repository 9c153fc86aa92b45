/*
 * Builds the collection point activity's view model for Koin from the Android application and the
 * app coordinator, both taken from the scope given to invoke.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionPointActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, CollectionPointActivityViewModelImpl> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CollectionPointActivityViewModelImpl {
        // The coordinator is requested as AppCoordinatorImpl, the same concrete type that the
        // address map activity definition asks for.
        return CollectionPointActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>()
        )
    }
}
