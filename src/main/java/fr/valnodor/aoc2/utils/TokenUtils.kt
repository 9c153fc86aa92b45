/*
 * Stores session tokens in shared preferences and reads claims from JWTs. Tokens may carry a
 * scheme prefix such as "Bearer abc"; the save path and splitToken both keep only the part after
 * the single space, while isExpiredToken parses its argument as given. Guest status and customer
 * id are read from a "customer_info" JSON object inside the subject claim.
 */
package fr.valnodor.aoc2.utils

import com.auth0.android.jwt.JWT
import fr.valnodor.aoc2.data.network.soda.models.TokenResponse
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import kotlin.math.floor

object TokenUtils {
    private val TAG = TokenUtils::class.java.name

    @JvmStatic
    fun isTokenExists(aoc2SharedPreferences: Aoc2SharedPreferences): Boolean {
        return aoc2SharedPreferences.accessToken != null
    }

    @JvmStatic
    fun isSodaTokenExists(aoc2SharedPreferences: Aoc2SharedPreferences): Boolean {
        return aoc2SharedPreferences.sodaAccessToken != null
    }

    @JvmStatic
    fun saveSodaTokenDetails(aoc2SharedPreferences: Aoc2SharedPreferences, tokenDetails: TokenResponse) {
        aoc2SharedPreferences.setSodaTokenResponse(tokenDetails)
    }


    @JvmStatic
    fun saveAccessTokenAndSfccToken(accessToken: String?, gatewayToken: String?,
                                    aoc2SharedPreferences: Aoc2SharedPreferences) {

        // A token of exactly two space-separated parts is stored without its first part, so
        // "Bearer abc" becomes "abc"; any other shape is stored unchanged, and the save time is
        // recorded with it.
        if (accessToken != null) {
            Aoc2Log.d(TAG, "Access token received")
            val token = accessToken.split(" ").toTypedArray()
            if (token.size == 2) {
                aoc2SharedPreferences.accessToken = token[1]
            } else {
                aoc2SharedPreferences.accessToken = accessToken
            }

            aoc2SharedPreferences.accessTokenDate = NowUtils.getNow()
        }

        // A null gateway token leaves the stored JWT as it was.
        if (gatewayToken != null) {
            aoc2SharedPreferences.setJwtToken(gatewayToken)
        }

    }

    @JvmStatic
    fun isGuestToken(token: String?): Boolean {
        if (token != null) {
            val jwt = splitToken(token)
            val subscriptionMetaData = jwt.subject
            if (subscriptionMetaData != null) {
                try {
                    val jsonObjectCustomer = JSONObject(subscriptionMetaData).getJSONObject("customer_info")
                    if (jsonObjectCustomer.has("guest")) {
                        try {
                            return jsonObjectCustomer.getBoolean("guest")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

        }
        // Any path that does not yield a boolean "guest" value, including a null token, a missing
        // subject or bad JSON, counts the token as a guest.
        return true
    }

    @JvmStatic
    fun retrieveCustomerIdFromToken(token: String): String? {
        val jwt = splitToken(token)
        val subscriptionMetaData = jwt.subject
        if (subscriptionMetaData != null) {
            try {
                val jsonObjectCustomer = JSONObject(subscriptionMetaData).getJSONObject("customer_info")
                if (jsonObjectCustomer.has("customer_id")) {
                    try {
                        return jsonObjectCustomer.getString("customer_id")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // This follows the same lookup as isGuestToken, but an unreadable customer id gives null.
        return null
    }

    private fun splitToken(token: String): JWT {
        val splitToken = token.split(" ").toTypedArray()
        val finalToken = if (splitToken.size == 2) splitToken[1] else token
        return JWT(finalToken)
    }


    @JvmStatic
    fun isExpiredToken(token: String?, marginThresholdInSeconds: Int = 0): Boolean {
        return token?.let {
            val jwt = JWT(token)
            // The current time is cut to whole seconds and then moved ahead by the margin. At
            // 10:00:00.700 with a 60 second margin, the check time is 10:01:00, so a token
            // expiring at 10:00:30 counts as expired. A token with no exp claim is never expired,
            // and a null token always is.
            val currentDate = Date((floor(Date().time.toDouble() / 1000) * 1000).toLong())
            val expiresAt = Date(currentDate.time + marginThresholdInSeconds * 1000)
            return jwt.expiresAt?.let {
                expiresAt.after(it)
            } ?: false
        } ?: run {
            true
        }
    }


}
