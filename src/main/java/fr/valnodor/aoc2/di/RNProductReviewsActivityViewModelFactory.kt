/*
 * Assembles RNProductReviewsActivityViewModelImpl from the Application plus five collaborators
 * resolved by type from the Koin scope, among them a coordinator specific to product reviews
 * rather than the app-wide one.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNProductReviewsActivityViewModelFactory : (Scope, ParametersHolder) -> RNProductReviewsActivityViewModelImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNProductReviewsActivityViewModelImpl {
        // This view model receives RNProductReviewsCoordinatorImpl where the other view models
        // here take AppCoordinatorImpl. Resolution runs left to right, so the reviews repository
        // is fetched before the coordinator, and a missing binding throws before construction.
        return RNProductReviewsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<ProductReviewsRepository>(),
            scope.get<RNProductReviewsCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<SiteConfigurationRepository>(),
        )
    }
}
