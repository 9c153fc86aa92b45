/*
 * Creates an RNProductReviewsRefinementsActivityViewModelImpl whenever Koin calls invoke. It
 * resolves the application and five dependencies from the scope and passes them positionally to
 * the constructor. The reviews repository and coordinator it requests are the same types the other
 * product-review definitions use.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsRefinementsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless Function2 object, so Koin can reuse this one instance as the definition for every
 * creation.
 */
object ProductReviewsRefinementsActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNProductReviewsRefinementsActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNProductReviewsRefinementsActivityViewModelImpl {
        // The order is positional, with the repository second and the coordinator third. Any
        // failing get aborts construction with Koin's resolution exception.
        return RNProductReviewsRefinementsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<ProductReviewsRepository>(),
            scope.get<RNProductReviewsCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
