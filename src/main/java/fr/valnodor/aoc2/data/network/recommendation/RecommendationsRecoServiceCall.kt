/*
 * Posts a recommendation request body and returns the parsed MainRecommendations as an Observable.
 * getT2sRecommendations fills all five path segments itself, using three fixed values, the cid
 * from T2sUtils and the wording locale from LocaleUtils, and forwards the caller's body unchanged.
 */
package fr.valnodor.aoc2.data.network.recommendation

import fr.valnodor.aoc2.data.network.BaseApiTargetToSellRecoServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.recommendation.local.T2SRecommendationsBody
import fr.valnodor.aoc2.data.recommendation.remote.MainRecommendations
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.T2sUtils
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class RecommendationsRecoServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig
) : BaseApiTargetToSellRecoServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val recommendationsRequestedAPI: RecommendationsRequestedAPI =
        getRequestBuilder().create(RecommendationsRequestedAPI::class.java)

    fun getT2sRecommendations(recommendationsBody: T2SRecommendationsBody?): Observable<MainRecommendations> {
        // The arguments are positional, so their order must match apiVersion, json, filter, pasKey
        // and locale in the interface; swapping two strings still compiles.
        return recommendationsRequestedAPI.getT2sRecommendations(
            "1.1",
            "json",
            "Q",
            T2sUtils.getT2sCidValue(),
            LocaleUtils.getWordingConfigLocale(),
            recommendationsBody
        )

    }

    interface RecommendationsRequestedAPI {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * part the base URL may have.
         */
        @POST("/{apiVersion}/{json}/{filter}/{pasKey}/{locale}")
        fun getT2sRecommendations(
            @Path("apiVersion") apiVersion: String,
            @Path("json") json: String,
            @Path("filter") filter: String,
            @Path("pasKey") pasKey: String,
            @Path("locale") locale: String,
            @Body body: T2SRecommendationsBody?
        ): Observable<MainRecommendations>
    }
}
