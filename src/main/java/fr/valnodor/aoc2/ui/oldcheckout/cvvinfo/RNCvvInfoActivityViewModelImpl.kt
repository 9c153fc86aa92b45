/*
 * Shows a static help page: onViewReady lets the base class run first and then calls
 * setRNViewBundle, and getRNScreenName selects the CVV help screen under
 * checkout.paymentMethods.paymentCards. Nothing else is overridden, so no screen data or actions
 * are handled here.
 */
package fr.valnodor.aoc2.ui.oldcheckout.cvvinfo

import android.app.Application
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl

/**
 * Help text screen of the payment step, drawn by React Native.
 */
class RNCvvInfoActivityViewModelImpl(
    application: Application,
    checkoutCoordinator: RNCheckoutCoordinatorImpl,
    settingsRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) : RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>(application, checkoutCoordinator, settingsRepository, siteConfigurationRepository) {

    override fun onViewReady() {
        super.onViewReady()
        setRNViewBundle()
    }

    override fun getRNScreenName(): String = "checkout.paymentMethods.paymentCards.cvvHelp"
}
