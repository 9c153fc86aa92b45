package fr.valnodor.aoc2.ui

import fr.valnodor.aoc2.ui.account.idleUntil
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigCallback
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.BaseActivity
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import java.time.Duration
import localserver.LocalServer
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The app as the splash leaves it, against the server replacement: remote config, wordings and
 * site config loaded; screens are started from the coordinator's last push, as BaseActivity does.
 * As a `@get:Rule` it is started before each test and shut down after it.
 */
class AppUnderTest : ExternalResource() {
    /**
     * Started when the rule is built, before before(), so each test gets its own server.
     */
    val server: LocalServer = LocalServer().start()

    /** Stands for the screen on top: takes the coordinator's navigation events as BaseActivity does. */
    private val navigator = object : LifecycleOwner {
        // Always RESUMED, so the observer receives every navigation event.
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    /**
     * The last navigation event; pushedScreen consumes it.
     */
    private var pushed: ActivityParams? = null

    /**
     * Reified and inline, so the Koin lookup uses the caller's type.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun start(): AppUnderTest {
        // the coordinator's navigation event is static: a post left pending by an earlier test would swallow the next ones
        BaseCoordinatorImpl.activityParams = SingleLiveEvent<ActivityParams>().apply { observe(navigator) { pushed = it } }
        // The app then reads its config document from this server.
        RemoteConfigSingleton.configUrl = server.configUrl
        var done = false
        RemoteConfigSingleton.getInstance().fetchRemoteConfig(object : RemoteConfigCallback {
            override fun onRemoteConfigFetched() { done = true }
            // A failed config load fails the start with its own error.
            override fun onRemoteConfigFailed(e: Exception) = throw e
        }, get<MarketConfig>())
        idleUntil { done }
        // Wordings for the app's locale, then the site config; blockingFirst waits for the first
        // emission of each.
        get<SettingsConfigurationRepository>().loadAllConfigs(LocaleUtils.getWordingConfigLocale()).blockingFirst()
        get<SiteConfigurationRepository>().loadSiteConfig().blockingFirst()
        return this
    }

    /** Starts the screen the coordinator's last push asked for, with the extras BaseActivity gives it. */
    fun <T : Activity> pushed(): T = pushedScreen<T>().get()

    /** As [pushed], with the controller that moves the screen through its lifecycle. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> pushedScreen(): ActivityController<T> {
        // Runs the posted navigation event so that pushed is set.
        shadowOf(Looper.getMainLooper()).idle()
        // Consumed so one push cannot start two screens; throws if nothing was pushed.
        val params = pushed!!.also { pushed = null }
        // The same extras BaseActivity reads: the uid always, the data only when there is some.
        val intent = Intent().putExtra(BaseActivity.UID_KEY, params.uid)
        params.params?.let { intent.putExtra(BaseActivity.DATA_KEY, it) }
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(params.activity as Class<T>, intent).setup()
    }

    /** Opens the product page of [variantId] and taps its add-to-basket button; waits until the basket holds it. */
    fun addToBasket(variantId: String) {
        get<AppCoordinatorImpl>().goToProductDetails(variantId, "product screen")
        val pdp = pushed<ProductDetailsActivity>()
        // Taps only once the product details have loaded.
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        // The button is a compound view; the clickable part is its inner btn_main_button.
        pdp.findViewById<View>(R.id.cstb_add_to_basket).findViewById<View>(R.id.btn_main_button).performClick()
        // Done only when the basket holds a line for this variant.
        idleUntil { get<BasketViewModelImpl>().basket.value?.localBasketItems?.any { it.productId == variantId } == true }
    }

    fun shutdown() = server.shutdown()

    override fun before() {
        start()
    }

    /**
     * Stops the server after each test.
     */
    override fun after() = shutdown()
}
