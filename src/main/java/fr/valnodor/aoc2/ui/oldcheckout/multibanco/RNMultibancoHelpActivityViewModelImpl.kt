/*
 * Opens the Multibanco help page in React Native. After super.onViewReady, setRNViewBundle is
 * called, and the screen name sent is the multibancoHelp entry under checkout.paymentMethods. The
 * class overrides neither getRNData nor performAction, so it relies on the base for both.
 */
package fr.valnodor.aoc2.ui.oldcheckout.multibanco

import android.app.Application
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl

/**
 * Help text screen of the payment step, drawn by React Native.
 */
class RNMultibancoHelpActivityViewModelImpl(
    application: Application,
    rnCheckoutCoordinator: RNCheckoutCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) : RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>(application, rnCheckoutCoordinator, settingsConfigurationRepository, siteConfigurationRepository) {

    override fun onViewReady() {
        super.onViewReady()
        setRNViewBundle()
    }

    override fun getRNScreenName(): String = "checkout.paymentMethods.multibancoHelp"
}
