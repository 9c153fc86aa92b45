package fr.valnodor.aoc2.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigCallback
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.utils.SingleLiveEvent
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.edittext.CustomEditText
import fr.valnodor.aoc2.ui.cookiebanner.CookieBannerActivity
import fr.valnodor.aoc2.ui.countrypicker.CountryPickerActivity
import fr.valnodor.aoc2.ui.homecards.main.HomePageActivity
import fr.valnodor.aoc2.ui.launcher.LauncherActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.profile.main.RNProfileActivity
import localserver.LocalServer
import localserver.objs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Idles the main looper (and lets background work run) until the condition holds, 15 s at most. */
fun idleUntil(condition: () -> Boolean) {
    // A wall-clock deadline of 15 s.
    val end = System.currentTimeMillis() + 15_000
    // Checked before idling, so a condition that already holds returns at once.
    var met = condition()
    while (!met && System.currentTimeMillis() < end) {
        // the main looper's clock follows the real one, so posted delays pass too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Sleeping lets background threads progress between looper runs.
        Thread.sleep(20)
        met = condition()
    }
    // Fails the test instead of returning when the deadline passes unmet.
    assertTrue("timed out", met)
}

/**
 * Getters, so each use resolves from the current Koin graph.
 */
val prefs: Aoc2SharedPreferences get() = KoinJavaComponent.get(Aoc2SharedPreferences::class.java)
val appCoordinator: AppCoordinatorImpl get() = KoinJavaComponent.get(AppCoordinatorImpl::class.java)

/**
 * The shown screens, top last. It lives at file level and outlives a test, so startApp clears it.
 */
private val screens = ArrayList<ActivityController<out Activity>>()

/** Takes a screen to the background as Android does, or ends it. */
private fun ActivityController<out Activity>.leave(destroy: Boolean) {
    // The state is read once, and the steps follow lifecycle order; a RESUMED screen goes through
    // pause, stop and destroy.
    val state = (get() as ComponentActivity).lifecycle.currentState
    if (state.isAtLeast(Lifecycle.State.RESUMED)) pause()
    if (state.isAtLeast(Lifecycle.State.STARTED)) stop()
    // Only ended when asked; a screen sent to the background is just stopped.
    if (destroy && state != Lifecycle.State.DESTROYED) destroy()
}

/** Ends the screens that finished themselves. */
private fun dropFinished() = screens.filter { it.get().isFinishing }.forEach { it.leave(true); screens.remove(it) }

/** Starts [type] with [intent] on top of the current screen, which goes to the background. */
fun <T : Activity> show(type: Class<T>, intent: Intent?): T {
    // Finished screens go first, so the screen sent to the background is a live one.
    dropFinished()
    screens.lastOrNull()?.leave(false)
    return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()
}

/** The screen the app starts next from [current] or another live screen (waiting for it), shown on top. */
fun <T : Activity> next(current: Activity, type: Class<T>): T {
    var intent: Intent? = null
    // The start may come from any live screen. nextStartedActivity consumes the intent it returns,
    // so each start is taken once.
    idleUntil { (listOf(current) + screens.map { it.get() }).firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }?.also { intent = it } != null }
    // Fails if a screen of another type was started.
    assertEquals(type.name, intent!!.component?.className)
    return show(type, intent)
}

/** Waits until [activity] closes, then brings back the screen under it. */
fun closed(activity: Activity) {
    idleUntil { activity.isFinishing }
    dropFinished()
    // The screen under is restarted only if it was stopped.
    screens.lastOrNull()?.let { if (!(it.get() as ComponentActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) it.restart().resume() }
    // Runs what the restart and resume posted.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Starts the app from its launcher against [server] and follows the screens it opens, choosing
 * the proposed country and accepting the cookies, until a screen waits for the customer.
 */
fun startApp(server: LocalServer): Activity {
    // Set before the fetch, so the config comes from this server.
    RemoteConfigSingleton.configUrl = server.configUrl
    // the app's singletons outlive a test: drop the last test's screens and config document
    BaseCoordinatorImpl.activityParams = SingleLiveEvent()
    screens.clear()
    var loaded = false
    RemoteConfigSingleton.getInstance().fetchRemoteConfig(object : RemoteConfigCallback {
        override fun onRemoteConfigFetched() { loaded = true }
        override fun onRemoteConfigFailed(e: Exception) = throw e
    }, KoinJavaComponent.get(MarketConfig::class.java))
    idleUntil { loaded }
    var activity: Activity = show(LauncherActivity::class.java, null)
    while (true) {
        var intent: Intent? = null
        // No new screen within 3 s means the current screen is waiting for the customer.
        val end = System.currentTimeMillis() + 3_000
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        if (intent != null) {
            @Suppress("UNCHECKED_CAST")
            activity = show(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            continue
        }
        // The country picker and cookie banner are answered, and their taps start the next screen;
        // any other screen ends the walk.
        when (activity) {
            is CountryPickerActivity -> activity.findViewById<View>(R.id.bt_bottom)!!.performClick()
            is CookieBannerActivity -> activity.findViewById<View>(R.id.btn_cookie_accept_all)!!.performClick()
            else -> return activity
        }
    }
}

/** Points the call to action of the server's first home card at [url]. */
@Suppress("UNCHECKED_CAST")
fun LocalServer.firstCardLeadsTo(url: String) {
    (data["cards"].objs().first()["children"].objs().first { it["id"] == "call-to-action" } as MutableMap<String, Any?>)["url"] = url
}

/** Leaves the [onboarding] that [startApp] stops at for later, as the customer does, and gives the home screen it opens. */
fun home(onboarding: Activity): HomePageActivity {
    // Dismisses the onboarding with its "not now" button.
    onboarding.findViewById<View>(R.id.button_not_now)!!.performClick()
    return next(onboarding, HomePageActivity::class.java)
}

/** Taps the home card of the home screen [home] that shows [text]. */
fun tapCard(home: Activity, text: String) = ScreenFlow.tapItem(home.findViewById<ViewPager2>(R.id.cardsViewPager).getChildAt(0) as RecyclerView, text)

/** Opens the login screen from the [onboarding] that [startApp] stops at, as the customer taps its connection button. */
fun openLogin(onboarding: Activity): LoginActivity {
    onboarding.findViewById<View>(R.id.button_connection)!!.performClick()
    return next(onboarding, LoginActivity::class.java)
}

/** Opens the login screen from the [onboarding] and logs in. */
fun logIn(onboarding: Activity, email: String = "camille.martin@example.com", password: String = "Valnodor#2024"): LoginActivity =
    openLogin(onboarding).also { it.submit(email, password) }

/** Fills in the login form of this screen and sends it. */
fun LoginActivity.submit(email: String, password: String) {
    findViewById<CustomEditText>(R.id.et_mail)!!.editText!!.setText(email)
    findViewById<CustomEditText>(R.id.et_password)!!.editText!!.setText(password)
    findViewById<View>(R.id.btn_connect)!!.findViewById<View>(R.id.btn_main_button)!!.performClick()
}

/** Starts the app against [server], logs in from its first screen and opens the account tab the app goes on to. */
fun accountTab(server: LocalServer, email: String = "camille.martin@example.com", password: String = "Valnodor#2024"): RNProfileActivity {
    val home = startApp(server)
    // The login screen closes first; the account tab is then started from the onboarding screen.
    closed(logIn(home, email, password))
    return next(home, RNProfileActivity::class.java)
}

/** The React Native root view of a screen, holding the module name and props it was started with. */
fun Activity.reactRootView(): ReactRootView = window.decorView.findReact()!!

/**
 * Depth-first: returns the first React root found in the view tree.
 */
private fun View.findReact(): ReactRootView? = when (this) {
    is ReactRootView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findReact() }
    else -> null
}

/** A bridge callback keeping what the native side answers, as the JS side receives it. */
class Answers : Callback {
    val values = mutableListOf<Any?>()
    override fun invoke(vararg args: Any?) {
        // Keeps only the first argument of each answer; answers pile up in order.
        values.add(args.firstOrNull())
    }

    fun await(): String {
        idleUntil { values.isNotEmpty() }
        // The latest answer as a string.
        return values.last().toString()
    }
}
