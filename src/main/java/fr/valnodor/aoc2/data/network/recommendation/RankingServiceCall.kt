/*
 * Looks up ranking indexes for a user identified by an encrypted e-mail and returns them as a
 * string-to-string map. The call goes straight through a Retrofit proxy from the base class's
 * request builder, and no URL builder or header is used here.
 */
package fr.valnodor.aoc2.data.network.recommendation

import fr.valnodor.aoc2.data.network.BaseApiTargetToSellRankingServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

class RankingServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig?) :
    BaseApiTargetToSellRankingServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val userRankingRequestedAPI: UserRankingRequestedAPI = getRequestBuilder().create(UserRankingRequestedAPI::class.java)

    fun getT2sRanking(encryptedEmail: String): Observable<Map<String, String>> {
        return userRankingRequestedAPI.getT2sRanking(encryptedEmail)
    }

    interface UserRankingRequestedAPI {
        /**
         * The relative path user/indexes resolves against the base URL, and Retrofit URL-encodes
         * the e-mail into the uEM query parameter.
         */
        @GET("user/indexes")
        fun getT2sRanking(@Query("uEM") queryEncryptedEmail: String): Observable<Map<String, String>>
    }
}
