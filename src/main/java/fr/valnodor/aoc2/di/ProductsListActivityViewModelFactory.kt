/*
 * Wires ProductsListActivityViewModelImpl with the Application and ten scope-resolved
 * collaborators: listing data, navigation through AppCoordinatorImpl, search suggestions and
 * history, filters, recommendations, basket, wishlist, banners and shared preferences. Other view
 * model implementations are passed in as constructor dependencies, so whether this screen shares
 * them with other screens depends on how their definitions are declared.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.banners.BannersRepositoryImpl
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.data.productslist.ProductsListRepository
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productslist.ProductsListActivityViewModelImpl
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductsListActivityViewModelFactory: Function2<Scope, ParametersHolder, ProductsListActivityViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProductsListActivityViewModelImpl {
        // Each get runs in argument order when invoke is called; a missing definition for any of
        // the ten types stops creation with a Koin resolution error.
        return ProductsListActivityViewModelImpl(
            p1.androidApplication(),
            p1.get<ProductsListRepository>(),
            p1.get<AppCoordinatorImpl>(),
            p1.get<SuggestionSearchRepository>(),
            p1.get<SearchHistorySingleton>(),
            p1.get<Aoc2SharedPreferences>(),
            p1.get<FilterViewModelImpl>(),
            p1.get<RecommendationViewModelImpl>(),
            p1.get<BasketViewModelImpl>(),
            p1.get<WishListViewModelImpl>(),
            p1.get<BannersRepositoryImpl>()
        )
    }
}
