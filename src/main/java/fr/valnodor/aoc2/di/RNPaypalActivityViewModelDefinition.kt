/*
 * Supplies the legacy PayPal view model with the Application, the checkout coordinator and both
 * configuration repositories, each looked up in the given Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.paypal.RNPaypalActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNPaypalActivityViewModelDefinition : (Scope, ParametersHolder) -> RNPaypalActivityViewModelImpl {
    /**
     * Does nothing beyond constructing the view model. It does no validation, so any failure comes
     * from Koin resolution or from the constructor itself.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNPaypalActivityViewModelImpl =
        RNPaypalActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
}
