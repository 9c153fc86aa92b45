/*
 * Builds the shop view model for Koin from the Application, AppCoordinatorImpl (instead of a
 * screen coordinator), the search suggestion repository and SearchHistorySingleton.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.shop.main.ShopActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShopActivityViewModelDefinition : Function2<Scope, ParametersHolder, ShopActivityViewModelImpl> {
    /**
     * SearchHistorySingleton is fetched from the scope like any other dependency, so whether it is
     * really one instance depends on its registration.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShopActivityViewModelImpl = ShopActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<SuggestionSearchRepository>(),
            scope.get<SearchHistorySingleton>()
    )
}
