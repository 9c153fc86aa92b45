/*
 * Koin factory producing FilterPriceCriteriaActivityViewModelImpl from the Android application
 * plus an AppCoordinatorImpl and a FilterViewModelImpl resolved from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productslist.filter.filterpricecriteria.FilterPriceCriteriaActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilterPriceCriteriaActivityViewModelDefinition : (Scope, ParametersHolder) -> FilterPriceCriteriaActivityViewModelImpl {
    /**
     * Construction fails with a Koin error if no Android context was supplied at start-up or
     * either dependency is undeclared; definition parameters are not consulted.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): FilterPriceCriteriaActivityViewModelImpl =
        FilterPriceCriteriaActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<FilterViewModelImpl>()
        )
}
