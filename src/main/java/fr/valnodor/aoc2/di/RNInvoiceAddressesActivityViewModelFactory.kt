/*
 * Builds RNInvoiceAddressesActivityViewModelImpl for Koin. It pairs the checkout coordinator with
 * RNAccountSettingsRepository from the account settings data package, plus both configuration
 * repositories, all taken from the given scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.invoiceaddresses.RNInvoiceAddressesActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNInvoiceAddressesActivityViewModelFactory : (Scope, ParametersHolder) -> RNInvoiceAddressesActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNInvoiceAddressesActivityViewModelImpl {
        // The unused parameters mean every call yields a view model wired identically from the
        // scope.
        return RNInvoiceAddressesActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<RNAccountSettingsRepository>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
