/*
 * Writes stale credentials straight into the shared preferences, makes one real call per API
 * against the local server, then reads the preferences back to see what the renewal left there.
 * The local jwt helper builds unsigned tokens whose exp is offset from the current clock. The
 * commerce case passes a whole JSON text as the subject.
 */
package fr.valnodor.aoc2.data.network

import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.addresses.AddressesServiceCall
import fr.valnodor.aoc2.data.network.basket.BasketServiceCall
import fr.valnodor.aoc2.data.network.remoteconfig.loadRemoteConfig
import fr.valnodor.aoc2.data.network.soda.models.Token
import fr.valnodor.aoc2.data.network.soda.models.TokenResponse
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.TokenUtils
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * Token renewal of both APIs: a commerce call refused for its token is retried once for the new
 * guest; a SODA token is refreshed before the call when expired, and replaced and the call retried
 * when the server does not know it.
 */
@RunWith(ValnodorTestRunner::class)
class ReAuthenticationTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    /**
     * Resolved when the test instance is built, so construction would fail if Koin were not
     * already running.
     */
    private val prefs: Aoc2SharedPreferences = GlobalContext.get().get()

    @Before
    fun setUp() = assertNull(loadRemoteConfig())

    @Test
    fun aRefusedCommerceTokenIsRenewedAndTheCallRetriedForTheNewGuest() {
        // Valid for an hour, so any renewal here must follow the server's refusal and not an
        // expiry check.
        prefs.accessToken = jwt("""{"customer_info":{"customer_id":"gone","guest":true}}""", expiresIn = 3600)
        prefs.setJwtToken("stale")
        prefs.customerId = "gone"

        // blockingFirst waits for the first emission, so the retried call has finished before the
        // preferences are read.
        val baskets = GlobalContext.get().get<BasketServiceCall>().getBasket("gone").blockingFirst()

        assertEquals(0, baskets.total)
        val guestId = TokenUtils.retrieveCustomerIdFromToken(prefs.accessToken)
        // After the retry the stored commerce token names a guest whose id starts with guest, and
        // the stored customer id follows it.
        assertTrue(guestId!!.startsWith("guest"))
        assertEquals(guestId, prefs.customerId)
    }

    @Test
    fun anExpiredSodaTokenIsRefreshedAndAnUnknownOneReplaced() {
        val guest = runBlocking { GlobalContext.get().get<SodaAuthServiceCall>().createGuestToken() }.token
        val addresses = AddressesServiceCall(prefs)

        // exp lies 60 s in the past; with the clock at 1,000,000 s it is 999,940.
        val expired = jwt(guest.customerId, expiresIn = -60)
        prefs.setSodaTokenResponse(TokenResponse(Token(expired, guest.customerId, guest.refreshToken, guest.type)))
        assertEquals(emptyList<Any>(), runBlocking { addresses.fetchCheckoutAddresses(guest.customerId) }.shippingGroupAddresses)
        // The call succeeded and the stored token changed while the customer id stayed the same,
        // which is a refresh and not a new guest.
        assertNotEquals(expired, prefs.sodaAccessToken)
        assertEquals(guest.customerId, prefs.sodaCustomerId)

        // The server does not know this id or refresh token, but the token has not expired, so
        // only a refusal can cause a change.
        prefs.setSodaTokenResponse(TokenResponse(Token(jwt("nobody", expiresIn = 3600), "nobody", "unknown", "guest")))
        assertEquals(emptyList<Any>(), runBlocking { addresses.fetchCheckoutAddresses("nobody") }.shippingGroupAddresses)
        // The stored customer is neither the unknown one nor the earlier guest, so a new guest
        // token replaced it.
        assertNotEquals("nobody", prefs.sodaCustomerId)
        assertNotEquals(guest.customerId, prefs.sodaCustomerId)
    }

    /** An unsigned token in the servers' form, expiring [expiresIn] seconds from now. */
    private fun jwt(sub: String, expiresIn: Long): String {
        // URL-safe Base64 without padding, the form of JWT segments.
        fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())
        // Seconds since the epoch plus the offset; a negative offset gives a token that has
        // already expired.
        val exp = System.currentTimeMillis() / 1000 + expiresIn
        // quote escapes the subject as a JSON string, so a JSON text passed as sub stays one
        // string value; the third segment is not a real signature.
        return b64("""{"alg":"none","typ":"JWT"}""") + "." + b64("""{"sub":${JSONObject.quote(sub)},"exp":$exp}""") + "." + b64("none")
    }
}
