/*
 * Koin factory for FilterCategoryCriteriaActivityViewModelImpl that hands it the Android
 * application, the AppCoordinatorImpl and a FilterViewModelImpl taken from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productslist.filter.filtercategorycriteria.FilterCategoryCriteriaActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilterCategoryCriteriaActivityViewModelDefinition : (Scope, ParametersHolder) -> FilterCategoryCriteriaActivityViewModelImpl {
    /**
     * Which FilterViewModelImpl instance arrives here, new or shared, is decided by that type's
     * own registration; this factory only asks the scope and ignores its parameters.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): FilterCategoryCriteriaActivityViewModelImpl =
        FilterCategoryCriteriaActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<FilterViewModelImpl>()
        )
}
