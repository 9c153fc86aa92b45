/*
 * Koin factory for FilterActivityViewModelImpl, combining the Android application, the
 * AppCoordinatorImpl and a FilterViewModelImpl, all resolved from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productslist.filter.FilterActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilterActivityViewModelDefinition : (Scope, ParametersHolder) -> FilterActivityViewModelImpl {
    /**
     * Whether this screen shares its FilterViewModelImpl with the criteria screens depends on how
     * that type is registered, not on this factory.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): FilterActivityViewModelImpl =
        FilterActivityViewModelImpl(scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),scope.get<FilterViewModelImpl>())
}
