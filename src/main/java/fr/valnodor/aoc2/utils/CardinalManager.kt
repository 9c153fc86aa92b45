package fr.valnodor.aoc2.utils

import android.content.Context
import io.reactivex.Observable

/**
 * 3-D Secure 2 (DSP2) device step of the card processor: a session is opened at start, then each
 * payment JWT is exchanged for the processor's consumer session id. No 3-D Secure processor is
 * reachable from this app, so the exchange is refused and callers take their error path.
 */
object CardinalManager {

    private const val TAG = "CardinalManager"

    private var sessionContext: Context? = null

    fun initiateCardinalSession(context: Context) {
        // The application context is kept, so an activity passed in is not held by this object.
        sessionContext = context.applicationContext
        Aoc2Log.d(TAG, "Cardinal session initiated")
    }

    @JvmStatic
    fun setupWithJWT(jwt: String): Observable<String> = Observable.fromCallable { setup(jwt) }

    suspend fun setupWithJWTCoroutines(jwt: String): String = setup(jwt)

    /**
     * This always throws. Before initiateCardinalSession it throws from checkNotNull, otherwise it
     * throws the refusal. setupWithJWT delivers the exception as onError, and the suspend variant
     * throws it.
     */
    private fun setup(jwt: String): String {
        checkNotNull(sessionContext) { "Cardinal session not initiated" }
        throw IllegalStateException("3-D Secure setup refused for JWT of length ${jwt.length}")
    }
}
