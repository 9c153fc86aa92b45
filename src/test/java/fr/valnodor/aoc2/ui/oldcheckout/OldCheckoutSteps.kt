package fr.valnodor.aoc2.ui.oldcheckout

import android.app.Activity
import android.content.Intent
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The React Native screen that the JS side of [from] pushes with [route], started, showing that route. */
@Suppress("UNCHECKED_CAST")
fun <T : RNBaseActivity<*>> push(from: RNBaseActivity<*>, route: String, params: String? = null): T {
    from.viewModel.push(route, params, Answers())
    var next: Intent? = null
    // nextStartedActivity takes the recorded intent off the queue, so polling until it is non-null
    // waits for the push to start its screen, and each push consumes its own intent.
    idleUntil { next = shadowOf(from).nextStartedActivity; next != null }
    // The screen class comes from the intent's component, so one helper serves any route whatever
    // activity it maps to.
    val screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
    // Fails fast when the route opens a screen showing a different JS module.
    assertEquals(route, screen.reactRootView().jsModuleName)
    return screen as T
}

/** Performs a bridge action as the JS side does and waits for the native side's answer. */
fun RNBaseActivityViewModelImpl<*>.act(action: String, params: String?): String =
    Answers().also { performAction(action, params, it) }.await()

/**
 * The payment step of the checkout [steps] with the card [number] typed in its card form, sent as the form's JS side
 * sends it (the card saved on the account when [register]); gives the form's answer.
 */
fun payByCard(steps: RNBaseActivity<*>, number: String = "4111111111111111", register: Boolean = false): String {
    // The payment methods are fetched first, as the payment step does, before the card form is
    // pushed from the same steps screen.
    push<RNBaseActivity<*>>(steps, "checkout.paymentMethods").viewModel.act("FETCH_PAYMENT_METHODS", null)
    val card = """{"register":$register,"data":{"payment_method_id":"CREDIT_CARD","payment_card":{"card_type":"Visa",
        |"number":"$number","expiration_month":12,"expiration_year":2030,"security_code":"123","holder":"Camille Martin"},
        |"invoice_address":{"first_name":"Camille","last_name":"Martin","address1":"8 rue de la Paix","city":"Paris",
        |"postal_code":"75002","country_code":"FR","phone":"0612345678"}}}""".trimMargin()
    // The card form's answer is returned as is; callers look for text in it.
    return push<RNBaseActivity<*>>(steps, "checkout.paymentMethods.paymentCard").viewModel.act("ADD_PAYMENT_INSTRUMENT", card)
}
