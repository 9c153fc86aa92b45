/*
 * Builds the legacy payment-methods view model. It takes the same payment-methods repository type
 * that the credit-cards definition resolves, so both view models get whatever instance Koin binds
 * to that type.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNPaymentMethodsActivityViewModelDefinition : (Scope, ParametersHolder) -> RNPaymentMethodsActivityViewModelImpl {
    /**
     * Argument order is the Application, the coordinator, the repository, then settings and site
     * configuration. It must follow the constructor's parameter order exactly.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNPaymentMethodsActivityViewModelImpl =
        RNPaymentMethodsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<RNPaymentMethodsRepository>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
}
