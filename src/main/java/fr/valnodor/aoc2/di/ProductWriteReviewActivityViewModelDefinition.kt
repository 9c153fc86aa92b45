/*
 * Creates an RNProductWriteReviewActivityViewModelImpl when Koin calls invoke. It pulls the
 * application, the reviews repository, the coordinator, both configuration repositories and the
 * shared preferences from the scope, then calls the constructor positionally. Every call produces
 * a new view model.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductWriteReviewActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object form of the (Scope, ParametersHolder) -> view model function that Koin invokes.
 */
object ProductWriteReviewActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, RNProductWriteReviewActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RNProductWriteReviewActivityViewModelImpl {
        // The argument order matches the refinements definition but not the groups one. Keep it
        // aligned with this constructor's parameters, because positional arguments are not checked
        // by name.
        return RNProductWriteReviewActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<ProductReviewsRepository>(),
            scope.get<RNProductReviewsCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
