/*
 * Constructs RNShippingAddressesActivityViewModelImpl for Koin from seven dependencies, more than
 * any other factory here. Besides the application, checkout coordinator, account settings
 * repository and configuration repositories, it needs the shipping addresses repository and the
 * ship-from-store repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.BusinessServiceShipFromStoreRepository
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.RNShippingAddressesActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.RNShippingAddressesRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNShippingAddressesActivityViewModelFactory : (Scope, ParametersHolder) -> RNShippingAddressesActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNShippingAddressesActivityViewModelImpl {
        // RNShippingAddressesRepositoryImpl is requested by its concrete class, so Koin must have
        // a definition for that class, not only for an interface. The settings and site
        // configuration repositories are not adjacent here, which matches the constructor's order.
        return RNShippingAddressesActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<RNAccountSettingsRepository>(),
            scope.get<RNShippingAddressesRepositoryImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<BusinessServiceShipFromStoreRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
