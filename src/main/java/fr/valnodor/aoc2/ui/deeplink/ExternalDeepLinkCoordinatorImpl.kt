package fr.valnodor.aoc2.ui.deeplink

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.LauncherActivity

/**
 * Coordinator of the entry point for links from outside the app (shortcuts, web and app links).
 */
class ExternalDeepLinkCoordinatorImpl : BaseCoordinatorImpl() {

    init {
        register(LAUNCHER, ActivityParams(LauncherActivity::class.java, false))
    }

    /**
     * True while the deep link router of a running app is in the back stack.
     */
    fun isApplicationRunning(): Boolean = isActivityInBackStack(AppCoordinatorImpl.DEEP_LINK)

    /**
     * Starts the app from its launcher, which hands the link on to the router.
     */
    fun startApplication(viewModel: BaseActivityViewModel, deepLink: String?) {
        // This entry screen is popped, so back from the app does not return to it. The link
        // travels as the launcher's params.
        popCurrentAndPushNewActivity(viewModel, LAUNCHER, deepLink)
    }

    companion object {
        const val LAUNCHER = "launcher"
    }
}
