/*
 * Gives Koin a definition for HomePageActivityViewModel, the widest one here. It combines the
 * application, the coordinator, search suggestions and history, the card, category and store
 * repositories, an IO dispatcher and the user view model in one constructor call.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.homecards.main.HomePageActivityViewModel
import fr.valnodor.aoc2.ui.homecategories.repository.HomeCategoryRepository

import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomePageActivityViewModelDefinition : Function2<Scope, ParametersHolder, HomePageActivityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomePageActivityViewModel {
        // Dispatchers.IO is passed directly instead of being looked up, so it cannot be swapped
        // through Koin. The other arguments are resolved left to right from the calling scope.
        return HomePageActivityViewModel(
                scope.androidApplication(),
                scope.get<AppCoordinatorImpl>(),
                scope.get<SuggestionSearchRepository>(),
                scope.get<SearchHistorySingleton>(),
                scope.get<CardsRepositoryImpl>(),
                scope.get<HomeCategoryRepository>(),
                scope.get<StoresRepository>(),
                Dispatchers.IO,
                scope.get<UserViewModelImpl>()
                )
    }
}
