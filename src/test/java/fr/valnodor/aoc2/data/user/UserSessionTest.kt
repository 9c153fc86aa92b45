/*
 * Stores a signed-in user, the commerce, gateway and SODA tokens, and a favourite store in the
 * preferences, then builds a fresh user view model on them to stand in for a restart. After
 * clearAuthenticatedUser, the test checks which values are gone and builds a second view model,
 * which sees no user and no loyalty programme.
 */
package fr.valnodor.aoc2.data.user

import com.google.gson.Gson
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.network.soda.models.Token
import fr.valnodor.aoc2.data.network.soda.models.TokenResponse
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The signed-in session: the stored user is what a new start of the app sees, with its loyalty
 * status; signing out drops the user and both token sets but keeps the shopper's store.
 */
@RunWith(ValnodorTestRunner::class)
class UserSessionTest {

    @Test
    fun aStoredSessionIsSeenAfterARestartAndSigningOutLeavesAGuest() {
        val koin = GlobalContext.get()
        val prefs = koin.get<Aoc2SharedPreferences>()
        // The user is parsed from JSON with the card field set to gold, which the view model reads
        // as a gold loyalty account.
        val user = Gson().fromJson(
            """{"customer_id":"c1","email":"camille.martin@example.com","first_name":"Camille","c_valnodorCard":"gold"}""",
            User::class.java)
        prefs.setAuthenticatedUser(user)
        prefs.setUserLoggedIn(true)
        prefs.accessToken = "commerce-token"
        prefs.setJwtToken("gateway-token")
        prefs.setSodaTokenResponse(TokenResponse(Token("soda-token", "c1", "refresh", "registered")))
        prefs.setMyFavoriteStore("store-1")

        // A new instance on the same preferences reads the stored session as a fresh start of the
        // app would.
        val restarted = UserViewModelImpl(prefs, koin.get())
        assertEquals("camille.martin@example.com", restarted.getUserEmail())
        assertTrue(restarted.isGoldAccount)
        assertTrue(restarted.isUserFidProgramActivated)
        assertFalse(restarted.isNewFid())

        prefs.clearAuthenticatedUser()
        assertFalse(prefs.isUserLoggedIn)
        assertNull(prefs.accessToken)
        assertNull(prefs.xJwtToken)
        assertNull(prefs.sodaAccessToken)
        assertNull(prefs.sodaCustomerId)
        // The favourite store survives sign-out, while every token is cleared.
        assertEquals("store-1", prefs.myFavoriteStoreId)
        val afterSignOut = UserViewModelImpl(prefs, koin.get())
        assertNull(afterSignOut.getUser())
        assertFalse(afterSignOut.isUserFidProgramActivated)
    }
}
