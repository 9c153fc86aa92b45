/*
 * Builds RNCheckoutCreditCardFormActivityViewModelImpl for Koin. It combines the checkout
 * coordinator RNCheckoutCoordinatorImpl with the payment methods repository and the settings and
 * site configuration repositories, all resolved from the given scope on each call.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.creditcards.RNCheckoutCreditCardFormActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNCheckoutCreditCardFormActivityViewModelFactory : (Scope, ParametersHolder) -> RNCheckoutCreditCardFormActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNCheckoutCreditCardFormActivityViewModelImpl {
        // Order matters because the constructor takes these positionally. androidApplication()
        // only succeeds if the Koin setup registered an Android context.
        return RNCheckoutCreditCardFormActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<RNPaymentMethodsRepository>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
