/*
 * Supplies RNGiftCardsActivityViewModelImpl to Koin. On each call it resolves the application,
 * RNCheckoutCoordinatorImpl, BasketViewModelImpl, RNGiftCardsRepository and the settings and site
 * configuration repositories from the given scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.RNGiftCardsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.RNGiftCardsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNGiftCardsActivityViewModelFactory : (Scope, ParametersHolder) -> RNGiftCardsActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNGiftCardsActivityViewModelImpl {
        // Keep this argument list in step with the constructor. A mismatch in type fails to
        // compile, but a missing Koin definition only fails at runtime.
        return RNGiftCardsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<BasketViewModelImpl>(),
            scope.get<RNGiftCardsRepository>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
