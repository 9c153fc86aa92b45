package fr.valnodor.aoc2.ui.newcheckout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigCallback
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import io.reactivex.Observable
import localserver.LocalServer
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, while the app's background work goes on (10 s at most). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/**
 * The server replacement, with the app's remote config (the new checkout switched on or off) and
 * settings loaded from it as the splash screen does, and no screen of an earlier test left.
 */
@Suppress("UNCHECKED_CAST")
fun startShop(newCheckout: Boolean = true): LocalServer {
    val server = LocalServer().start()
    if (!newCheckout) ((server.remoteConfig["featureSwitchModules"] as Map<String, Any?>)["CheckoutModules"] as MutableMap<String, Any?>)
        .remove("checkout_main_switch")
    RemoteConfigSingleton.configUrl = server.configUrl
    BaseCoordinatorImpl.activeStates.clear()
    BaseCoordinatorImpl.activityParams = SingleLiveEvent()
    var loaded = false
    RemoteConfigSingleton.getInstance().fetchRemoteConfig(object : RemoteConfigCallback {
        override fun onRemoteConfigFetched() { loaded = true }
        override fun onRemoteConfigFailed(e: Exception) = throw e
    }, KoinJavaComponent.get(MarketConfig::class.java))
    idleUntil { loaded }
    var configured = false
    Observable.combineLatest(
        KoinJavaComponent.get<SettingsConfigurationRepository>(SettingsConfigurationRepository::class.java)
            .loadAllConfigs(LocaleUtils.getWordingConfigLocale()),
        KoinJavaComponent.get<SiteConfigurationRepository>(SiteConfigurationRepository::class.java).loadSiteConfig()
    ) { _, _ -> true }.subscribe { configured = true }
    idleUntil { configured }
    return server
}

/** Logs the customer in on the login screen, then puts [variantIds] in the basket as the product screens do. */
fun logInWithBasket(server: LocalServer, email: String, password: String, vararg variantIds: String) {
    Robolectric.buildActivity(LoginActivity::class.java).setup().get().viewModel.login(email, password)
    idleUntil { KoinJavaComponent.get<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).isUserLoggedIn }
    val basket = KoinJavaComponent.get<BasketViewModelImpl>(BasketViewModelImpl::class.java)
    variantIds.forEachIndexed { i, id ->
        basket.addProductToBasket(id, null as EngravingDetails?, null, null, null)
        idleUntil { (server.basketOf(email)?.get("product_items") as? List<*>)?.size == i + 1 && basket.remoteBasket != null }
    }
}

/** Validates the basket on the basket screen and opens the checkout screen that the app starts. */
fun <T : Activity> orderFromBasket(): T {
    val basketScreen = Robolectric.buildActivity(BasketDetailActivity::class.java).setup().get()
    basketScreen.viewModel!!.onFullBasketOrderClicked(false)
    var next: Intent? = null
    idleUntil { next = shadowOf(basketScreen).nextStartedActivity; next != null }
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<T>, next).setup().get()
}

/** Opens the screen that [from] launched for a result; [finish] drives it, and its result goes back to [from]. */
fun <T : Activity> forResult(from: Activity, finish: (T) -> Unit) {
    val request = shadowOf(from).nextStartedActivityForResult
    @Suppress("UNCHECKED_CAST")
    val screen = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<T>, request.intent).setup().get()
    finish(screen)
    idleUntil { screen.isFinishing }
    val result = shadowOf(screen)
    shadowOf(from).receiveResult(request.intent, result.resultCode, result.resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}
