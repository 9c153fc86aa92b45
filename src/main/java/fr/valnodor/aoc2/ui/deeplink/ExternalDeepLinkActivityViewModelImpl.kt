package fr.valnodor.aoc2.ui.deeplink

import android.app.Application

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl

/**
 * Hands an outside link to the running app, or starts the app with it.
 */
class ExternalDeepLinkActivityViewModelImpl(
    application: Application,
    externalDeepLinkCoordinator: ExternalDeepLinkCoordinatorImpl
) : BaseActivityViewModelImpl<ExternalDeepLinkCoordinatorImpl>(application, externalDeepLinkCoordinator) {

    override fun onViewReady(dataJson: String?) {
        if (coordinator.isApplicationRunning()) {
            // In a running app, the link goes to the router by broadcast and this screen closes. A
            // null link only closes it.
            dataJson?.let { broadCastDeepLink(it) }
            coordinator.finishCurrentActivity(this)
        } else {
            coordinator.startApplication(this, dataJson)
        }
    }
}
