/*
 * Builds the splash view model, the largest constructor call here. It takes the Application and
 * ten collaborators resolved from the Koin scope, covering coordinator, configuration, offers,
 * cards, purchase history, product details, preferences, market config and analytics.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.analytics.core.AnalyticsTracker
import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.myOffers.MyOffersRepository
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.splash.SplashActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashActivityViewModelFactory : (Scope, ParametersHolder) -> SplashActivityViewModelImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SplashActivityViewModelImpl {
        // Building this view model forces every listed binding to resolve in argument order, and
        // one missing definition makes scope.get throw. CardsRepositoryImpl is requested by its
        // concrete class, so a binding registered only under another type would not match.
        return SplashActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<MyOffersRepository>(),
            scope.get<CardsRepositoryImpl>(),
            scope.get<PurchaseHistoryRepository>(),
            scope.get<ProductDetailsServiceCall>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<MarketConfig>(),
            scope.get<AnalyticsTracker>(),
        )
    }
}
