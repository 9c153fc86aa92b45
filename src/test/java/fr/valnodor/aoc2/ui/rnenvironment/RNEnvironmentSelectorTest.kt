/*
 * Opens the environment selector through the coordinator, passing a deep link as its parameter,
 * then calls the view model's push as its RN screen would. The assertions read the shared
 * preferences, the market config and the coordinator's static activeStates and activityParams
 * right after push without idling, so the test relies on push changing all of them synchronously.
 */
package fr.valnodor.aoc2.ui.rnenvironment

import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The environment selector hands the current environment to its RN screen; choosing another one
 * resets the session to a first launch and restarts through the deep-link router.
 */
@RunWith(ValnodorTestRunner::class)
class RNEnvironmentSelectorTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun choosingAnotherEnvironmentRestartsAsAFirstLaunch() {
        val prefs = app.get<Aoc2SharedPreferences>()
        // Starts as a returning user, so isFirstTime turning true afterwards proves that push
        // reset it.
        prefs.setFirstTimeLaunch(false)
        app.get<AppCoordinatorImpl>().pushNewActivity(AppCoordinatorImpl.ENVIRONMENT_SELECTOR, "applink://cart")
        val selector = app.pushed<RNEnvironmentSelectorActivity>()
        val root = selector.reactRootView()
        assertEquals("environment.main", root.jsModuleName)
        // Only checks that "prod", the current environment, appears somewhere in the props' string
        // form.
        assertTrue(root.appProperties.toString().contains("prod"))

        selector.viewModel.push("environment.main", "{\"environment\":\"staging\"}", Callback { })
        assertTrue(prefs.isFirstTime)
        assertEquals("staging", app.get<MarketConfig>().rNEnvironmentName)
        assertEquals(AppCoordinatorImpl.DEEP_LINK, BaseCoordinatorImpl.activeStates.last().state)
        // The deep link given when the selector was opened is handed on as the router's params.
        assertEquals("applink://cart", BaseCoordinatorImpl.activityParams.value!!.params)
    }
}
