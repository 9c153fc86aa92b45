/*
 * Builds FilterBrandCriteriaActivityViewModelImpl for Koin from the Android application, the
 * AppCoordinatorImpl and a FilterViewModelImpl. The dependencies match those of the other filter
 * criteria factories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productslist.filter.filterbrandcriteria.FilterBrandCriteriaActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilterBrandCriteriaActivityViewModelDefinition : (Scope, ParametersHolder) -> FilterBrandCriteriaActivityViewModelImpl {
    /**
     * The three arguments are passed by position; Koin throws if the Android context or either
     * looked-up type is missing from the scope.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): FilterBrandCriteriaActivityViewModelImpl =
        FilterBrandCriteriaActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<FilterViewModelImpl>()
        )
}
