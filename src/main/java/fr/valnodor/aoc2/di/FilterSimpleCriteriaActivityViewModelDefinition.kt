/*
 * Creates FilterSimpleCriteriaActivityViewModelImpl for Koin, wiring in the Android application,
 * the AppCoordinatorImpl and a FilterViewModelImpl from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productslist.filter.filtersimplecriteria.FilterSimpleCriteriaActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilterSimpleCriteriaActivityViewModelDefinition : (Scope, ParametersHolder) -> FilterSimpleCriteriaActivityViewModelImpl {
    /**
     * Argument order must follow the constructor: application, coordinator, then filter view
     * model. Nothing is read from the parameters holder, so callers cannot override these.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): FilterSimpleCriteriaActivityViewModelImpl =
        FilterSimpleCriteriaActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<FilterViewModelImpl>()
        )
}
