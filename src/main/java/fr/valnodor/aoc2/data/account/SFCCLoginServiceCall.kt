/*
 * Logs a user in with email and password through a POST to a customers/auth URL built for the
 * current locale, returning the raw Retrofit response holding a User. Before sending, login stores
 * the credentials in the shared BasicAuthCredentials holder, adds a syncwithhub header when remote
 * config asks for it, and injects sensor data through the base class, all in that order ahead of
 * the request.
 */
package fr.valnodor.aoc2.data.account

import fr.valnodor.aoc2.data.model.authentication.AuthType
import fr.valnodor.aoc2.data.model.authentication.AuthTypeEnum
import fr.valnodor.aoc2.data.network.BaseApiValnodorUserAuthServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.authentication.AuthenticationUrlBuilder
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.servicecalls.BasicAuthCredentials
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class SFCCLoginServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig?
) : BaseApiValnodorUserAuthServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val accountRequestAPI: AccountRequestAPI =
        requestBuilder.create(AccountRequestAPI::class.java)

    private val authenticationUrlBuilder: AuthenticationUrlBuilder

    init {
        authenticationUrlBuilder = AuthenticationUrlBuilder(aoc2SharedPreferences)
    }

    interface AccountRequestAPI {
        @POST
        suspend fun login(@Url url: String, @Body body: AuthType?): Response<User>
    }

    /**
     * The request body names only the credentials auth type; email and password are handed nowhere
     * else here than the shared credentials holder, which is set first.
     */
    suspend fun login(email: String, password: String): Response<User> {
        BasicAuthCredentials.getInstance().setAuthCredentials(email, password)

        val urlSegmentList: MutableList<String> = ArrayList()
        urlSegmentList.add("customers")
        urlSegmentList.add("auth")

        // The header goes into the inherited header map and nothing here removes it afterwards, so
        // it stays on that map once added.
        if (RemoteConfigSingleton.getInstance().shouldUpdateHubOnLogin) {
            headersArrayList.put("syncwithhub", "true")
        }

        injectAkamaiSensorData()

        return accountRequestAPI.login(
            authenticationUrlBuilder.login(
                urlSegmentList,
                LocaleUtils.getLocaleConfig()
            ), AuthType(AuthTypeEnum.CREDENTIALS.authType)
        )
    }
}
