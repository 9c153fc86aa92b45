package fr.valnodor.aoc2.ui.rnenvironment

import android.view.View
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The environment selector hands the current environment to its RN screen; choosing another one
 * resets the session to a first launch and restarts through the deep-link router.
 */
@RunWith(ValnodorTestRunner::class)
class RNEnvironmentSelectorTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    private fun reactRoot(view: View): ReactRootView? = when (view) {
        is ReactRootView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { reactRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun choosingAnotherEnvironmentRestartsAsAFirstLaunch() {
        val prefs = app.get<Aoc2SharedPreferences>()
        prefs.setFirstTimeLaunch(false)
        app.get<AppCoordinatorImpl>().pushNewActivity(AppCoordinatorImpl.ENVIRONMENT_SELECTOR, "applink://cart")
        val selector = app.pushed<RNEnvironmentSelectorActivity>()
        val root = reactRoot(selector.window.decorView)!!
        assertEquals("environment.main", root.jsModuleName)
        assertTrue(root.appProperties.toString().contains("prod"))

        selector.viewModel.push("environment.main", "{\"environment\":\"staging\"}", Callback { })
        assertTrue(prefs.isFirstTime)
        assertEquals("staging", app.get<MarketConfig>().rNEnvironmentName)
        assertEquals(AppCoordinatorImpl.DEEP_LINK, BaseCoordinatorImpl.activeStates.last().state)
        assertEquals("applink://cart", BaseCoordinatorImpl.activityParams.value!!.params)
    }
}
