/*
 * Requests guest, user and refreshed tokens from the login token endpoint. Each method builds the
 * same path with a locale and a type argument through SodaUrlBuilder. It then posts through a
 * Retrofit interface created once at construction. The instance marks itself as an auth call
 * before that interface is created, so its client carries only the refresh-token interceptor.
 */
package fr.valnodor.aoc2.data.network.soda.servicecalls

import fr.valnodor.aoc2.data.network.soda.models.Credentials
import fr.valnodor.aoc2.data.network.soda.models.TokenRefreshBody
import fr.valnodor.aoc2.data.network.soda.models.TokenResponse
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class SodaAuthServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences) : BaseSodaServiceCall(aoc2SharedPreferences) {
    /**
     * Must stay above tokenRequestAPI, because Kotlin runs initializers in order and a flag set
     * later would build the re-authentication chain.
     */
    init {
        authServiceCall = true
    }

    private val tokenRequestAPI: TokenRequestAPI = getRequestBuilder().create(TokenRequestAPI::class.java)
    private val sodaUrlBuilder = SodaUrlBuilder()

    /**
     * Non-2xx responses throw from these suspend calls instead of returning a value.
     */
    interface TokenRequestAPI {
        @POST
        suspend fun createGuestToken(@Url url: String): TokenResponse

        @POST
        suspend fun createUserToken(@Url url: String, @Body credentials: Credentials): TokenResponse

        @POST
        suspend fun refreshToken(
            @Url url: String,
            @Body tokenRefreshBody: TokenRefreshBody
        ): TokenResponse
    }

    suspend fun createGuestToken(): TokenResponse {
        return tokenRequestAPI.createGuestToken(
            sodaUrlBuilder.createUrl(
                path = "/login/v1/token",
                arguments = hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig(),
                    "type" to "guest"
                )
            )
        )
    }

    /**
     * The credentials travel in the JSON body, not in the URL.
     */
    suspend fun createUserToken(login: String, password: String): TokenResponse {
        return tokenRequestAPI.createUserToken(
            sodaUrlBuilder.createUrl(
                path = "/login/v1/token",
                arguments = hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig(),
                    "type" to "client_credentials"
                )
            ),
            Credentials(login, password)
        )
    }

    /**
     * Reads the stored refresh token at call time, so it sends whatever value was last saved.
     */
    suspend fun refreshToken(): TokenResponse {
        return tokenRequestAPI.refreshToken(
            sodaUrlBuilder.createUrl(
                path = "/login/v1/token",
                arguments = hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig(),
                    "type" to "refresh_token"
                )
            ),
            TokenRefreshBody(aoc2SharedPreferences.getSodaRefreshToken())
        )
    }
}
