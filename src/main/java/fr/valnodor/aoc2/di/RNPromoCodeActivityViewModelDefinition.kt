/*
 * Creates the legacy promo-code view model. Unlike its sibling definitions, it resolves the
 * promo-code coordinator rather than the general checkout coordinator. It also pulls in the
 * payment-methods repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import fr.valnodor.aoc2.ui.oldcheckout.promocode.RNPromoCodeActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.promocode.RNPromoCodeCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNPromoCodeActivityViewModelDefinition : (Scope, ParametersHolder) -> RNPromoCodeActivityViewModelImpl {
    /**
     * The payment-methods repository is the last argument here, after the two configuration
     * repositories, which is a different position from the payment-methods definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNPromoCodeActivityViewModelImpl =
        RNPromoCodeActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNPromoCodeCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<RNPaymentMethodsRepository>()
        )
}
