/*
 * Creates an RNProductReviewsGroupsActivityViewModelImpl each time Koin calls invoke. It resolves
 * the application, the reviews coordinator, both configuration repositories, the reviews
 * repository and the shared preferences from the given scope, then constructs the view model with
 * them.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsGroupsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 as an object gives Koin one reusable definition function with no state of
 * its own.
 */
object ProductReviewsGroupsActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, RNProductReviewsGroupsActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RNProductReviewsGroupsActivityViewModelImpl {
        // The arguments are positional. Here the coordinator is second and
        // ProductReviewsRepository fifth, unlike the refinements and write-review definitions, so
        // match this order to this constructor rather than copying a sibling's.
        return RNProductReviewsGroupsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNProductReviewsCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<ProductReviewsRepository>(),
            scope.get<Aoc2SharedPreferences>()
        )
    }
}
