/*
 * Assembles ProductDetailsActivityViewModelImpl from the Android Application plus eight
 * collaborators resolved from the Koin scope: product details data, the basket coordinator, the
 * recommendation and wishlist view models, shared preferences, settings and site configuration,
 * and banners. Several of them are requested by their Impl class, so the scope must hold
 * definitions under those concrete types and not only under interfaces.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.banners.BannersRepositoryImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.productsdetails.ProductDetailsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductDetailsActivityViewModelFactory : Function2<Scope, ParametersHolder, ProductDetailsActivityViewModelImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductDetailsActivityViewModelImpl {
        // Arguments are positional and must match the constructor order; androidApplication needs
        // the Koin container to have been started with an Android context, or creation fails.
        return ProductDetailsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<ProductDetailsRepository>(),
            scope.get<BasketCoordinatorImpl>(),
            scope.get<RecommendationViewModelImpl>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<WishListViewModelImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<BannersRepositoryImpl>()
        )
    }
}
