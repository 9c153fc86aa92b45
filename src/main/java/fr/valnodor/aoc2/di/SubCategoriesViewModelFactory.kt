/*
 * Builds SubCategoriesViewModelImpl from the Android Application, the app coordinator, subcategory
 * data, the suggestion search repository and the search history. It requests the same search types
 * that the products list view model takes.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.subcategories.SubCategoriesRepository
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.shop.main.bysubcategories.SubCategoriesViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubCategoriesViewModelFactory: Function2<Scope, ParametersHolder, SubCategoriesViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubCategoriesViewModelImpl {
        // The order follows the constructor; androidApplication needs the Koin container started
        // with an Android context, or creation fails.
        return SubCategoriesViewModelImpl(
            p1.androidApplication(),
            p1.get<AppCoordinatorImpl>(),
            p1.get<SubCategoriesRepository>(),
            p1.get<SuggestionSearchRepository>(),
            p1.get<SearchHistorySingleton>()
        )
    }
}
