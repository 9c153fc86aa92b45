/*
 * Wires the legacy checkout credit-cards view model. Koin supplies the Application, the checkout
 * coordinator, the payment-methods repository, and the settings and site configuration
 * repositories, all taken from the caller's scope on each invoke.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.creditcards.RNCheckoutCreditCardsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNCheckoutCreditCardsActivityViewModelDefinition : (Scope, ParametersHolder) -> RNCheckoutCreditCardsActivityViewModelImpl {
    /**
     * The two configuration repositories are separate types, each resolved by its own class.
     * Swapping their positions here would only compile if the constructor accepted both types in
     * either slot.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNCheckoutCreditCardsActivityViewModelImpl =
        RNCheckoutCreditCardsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<RNPaymentMethodsRepository>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
}
