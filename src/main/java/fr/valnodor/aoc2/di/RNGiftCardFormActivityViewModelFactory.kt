/*
 * Creates RNGiftCardFormActivityViewModelImpl for Koin. It uses the same six dependencies, in the
 * same order, as the gift card list factory: the application, the checkout coordinator, the basket
 * view model, the gift cards repository and the two configuration repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcardform.RNGiftCardFormActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.RNGiftCardsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNGiftCardFormActivityViewModelFactory : (Scope, ParametersHolder) -> RNGiftCardFormActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNGiftCardFormActivityViewModelImpl {
        // Each dependency is fetched fresh from the scope on every invocation. Whether the two
        // gift card screens share instances depends on how those types are registered.
        return RNGiftCardFormActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<BasketViewModelImpl>(),
            scope.get<RNGiftCardsRepository>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
