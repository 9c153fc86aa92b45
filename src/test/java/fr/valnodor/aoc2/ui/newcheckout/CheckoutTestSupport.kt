package fr.valnodor.aoc2.ui.newcheckout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigCallback
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.account.submit
import fr.valnodor.aoc2.ui.base.activity.BaseActivity
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragment
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivity
import fr.valnodor.aoc2.ui.newaddress.addressselection.AddressSelectionActivity
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.oldcheckout.dsp1payment.Dsp1PaymentActivity
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsInfo
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import io.reactivex.Observable
import java.net.HttpURLConnection
import java.net.URL
import localserver.LocalServer
import org.junit.rules.ExternalResource
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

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

/**
 * [startShop] for each test of a class (`@get:Rule`), with [email]'s basket of [variantIds] filled
 * by [logInWithBasket] when a customer is given; the server is shut down after the test.
 */
class ShopRule(private val newCheckout: Boolean = true, private val email: String? = null, private val password: String = "",
               private vararg val variantIds: String) : ExternalResource() {
    lateinit var server: LocalServer

    override fun before() {
        server = startShop(newCheckout)
        email?.let { logInWithBasket(server, it, password, *variantIds) }
    }

    override fun after() = server.shutdown()
}

/** Logs the customer in on the login screen, then adds each of [variantIds] to the basket with its product page's button. */
fun logInWithBasket(server: LocalServer, email: String, password: String, vararg variantIds: String) {
    Robolectric.buildActivity(LoginActivity::class.java).setup().get().submit(email, password)
    idleUntil { KoinJavaComponent.get<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).isUserLoggedIn }
    val basket = KoinJavaComponent.get<BasketViewModelImpl>(BasketViewModelImpl::class.java)
    variantIds.forEachIndexed { i, id ->
        // the product page as the coordinator's goToProductDetails opens it
        val info = Intent().putExtra(BaseActivity.DATA_KEY, Gson().toJson(ProductDetailsInfo(id, "product screen")))
        val page = Robolectric.buildActivity(ProductDetailsActivity::class.java, info).setup()
        idleUntil { page.get().viewModel.localProductMainDetails.value != null }
        page.get().findViewById<View>(R.id.cstb_add_to_basket).tap()
        idleUntil { (server.basketOf(email)?.get("product_items") as? List<*>)?.size == i + 1 && basket.remoteBasket != null }
        page.pause().stop().destroy()
    }
}

/** Taps the order button of the basket screen and opens the checkout screen that the app starts. */
fun <T : Activity> orderFromBasket(): T {
    val basketScreen = Robolectric.buildActivity(BasketDetailActivity::class.java).setup().get()
    var filled: View? = null
    idleUntil { filled = basketScreen.supportFragmentManager.fragments.filterIsInstance<BasketFilledFragment>().firstOrNull()?.view; filled != null }
    filled!!.findViewById<View>(R.id.in_bottom_button).findViewById<View>(R.id.bt_bottom).performClick()
    var next: Intent? = null
    idleUntil { next = shadowOf(basketScreen).nextStartedActivity; next != null }
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<T>, next).setup().get()
}

/** Waits until [from] has launched [screen] for a result (the app launches it once its work is done). */
fun awaitLaunch(from: Activity, screen: Class<out Activity>) =
    idleUntil { shadowOf(from).peekNextStartedActivityForResult()?.intent?.component?.className == screen.name }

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

private fun CheckoutActivity.chooseAddress(billing: Boolean) {
    if (billing) findViewById<View>(R.id.billing_address_block).let { block ->
        listOf(R.id.ibAddBillingAddress, R.id.vf_checkout_delivery_address_buttons).map { block.findViewById<View>(it) }.first { it.isShown }
    }.performClick()
    else window.decorView.findViewWithTag<View>(ShippingGroup.HOME_DELIVERY).performClick()
    forResult<AddressSelectionActivity>(this) { screen -> screen.pickFirstAddress() }
}

/** A tap on a spinner button, whose inner button takes the clicks. */
fun View.tap() = findViewById<View>(R.id.btn_main_button).performClick()

/** Picks the first address of the selection screen's list and validates it; returns its row. */
fun AddressSelectionActivity.pickFirstAddress(): View {
    val list = findViewById<RecyclerView>(R.id.rv_checkout_addresses)
    idleUntil { list.childCount > 0 }
    val row = list.getChildAt(0)
    row.findViewById<View>(R.id.in_selected_address_element).performClick()
    findViewById<View>(R.id.cstb_checkout_addresses_validation).tap()
    return row
}

/** Accepts the terms and validates the order once the validation block shows. */
fun CheckoutActivity.validate() {
    idleUntil { viewModel.validationBlock.value.uiState is CheckoutBlockUIState.Available }
    findViewById<CheckBox>(R.id.validateCheckbox).let { if (!it.isChecked) it.performClick() }
    findViewById<View>(R.id.validateButton).performClick()
}

/** Taps the payment method [id] in the payment block. */
fun CheckoutActivity.choosePayment(id: String) = window.decorView.findViewWithTag<View>(id).performClick()

/** Enters the card [number] on the card screen, then validates the order. */
fun CheckoutActivity.payByCard(number: String) {
    choosePayment(PaymentMethodType.CREDIT_CARD.id)
    forResult<CreditCardsActivity>(this) { screen ->
        idleUntil { screen.findViewById<EditText>(R.id.et_card_number) != null }
        screen.findViewById<EditText>(R.id.et_card_number).setText(number)
        screen.findViewById<EditText>(R.id.et_card_expiration_month).setText("12")
        screen.findViewById<EditText>(R.id.et_card_expiration_year).setText("30")
        screen.findViewById<EditText>(R.id.et_card_cvv).setText("123")
        screen.findViewById<View>(R.id.bt_bottom).tap()
    }
    validate()
}

/** The customer's checkout of [variantIds] with the first addresses of the book chosen for delivery and billing. */
fun checkoutReadyToPay(server: LocalServer, email: String, password: String, vararg variantIds: String): CheckoutActivity {
    logInWithBasket(server, email, password, *variantIds)
    val checkout = orderFromBasket<CheckoutActivity>()
    idleUntil { checkout.viewModel.shippingGroups.value.uiState is CheckoutBlockUIState.Available }
    checkout.chooseAddress(billing = false)
    idleUntil { checkout.viewModel.billingAddress.value.uiState is CheckoutBlockUIState.Available }
    checkout.chooseAddress(billing = true)
    idleUntil { checkout.viewModel.paymentMethods.value.uiState is CheckoutBlockUIState.Available }
    return checkout
}

/** The alert that the checkout shows, once it shows one. */
fun alert(): AlertDialog {
    var alert: AlertDialog? = null
    idleUntil { alert = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }; alert != null }
    return alert!!
}

fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

/**
 * Opens a payment provider's page as the payment web view does ([form]: the body it posts) and
 * gives the address of the page's link [id].
 */
fun pageLink(url: String, id: String, form: ByteArray? = null): String {
    val connection = URL(url).openConnection() as HttpURLConnection
    form?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it) } }
    val html = connection.inputStream.reader().use { it.readText() }
    return Regex("id=\"$id\" href=\"([^\"]+)\"").find(html)!!.groupValues[1]
}

/** Follows [url] in the web view as a link of its page; true when the app's client takes the navigation over. */
fun WebView.navigate(url: String): Boolean = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
})

/** Keeps the form that a web view posts (Robolectric's web view loads no page). */
@Implements(WebView::class)
class ShadowPostingWebView : ShadowWebView() {
    var posted: Pair<String, ByteArray>? = null

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        posted = url to postData
    }
}

/** Answers the card issuer's 3-D Secure v1 page once [from] has opened it (with [ShadowPostingWebView]). */
fun answerIssuerPage(from: Activity) {
    awaitLaunch(from, Dsp1PaymentActivity::class.java)
    forResult<Dsp1PaymentActivity>(from) { screen ->
        val webView = screen.findViewById<WebView>(R.id.dsp1_web_view)
        val (issuerPage, form) = Shadow.extract<ShadowPostingWebView>(webView).posted!!
        check(webView.navigate(pageLink(issuerPage, "approve", form)))
    }
}
