/*
 * Fetches a user's ranking for an encrypted email and stores the result's "rank" value as
 * t2sRanking in the shared preferences. A failure is only logged as an error.
 */
package fr.valnodor.aoc2.data.recommendation

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.network.recommendation.RankingServiceCall
import fr.valnodor.aoc2.data.recommendation.remote.MainRecommendations
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.Aoc2Log

import io.reactivex.schedulers.Schedulers

import org.koin.java.KoinJavaComponent

class T2sRankingRepository(private val userRankingServiceCall: RankingServiceCall): BaseSimpleRepository<RankingServiceCall, MainRecommendations>(
    userRankingServiceCall
){
    fun updateT2SRanking(userEncryptedEmail: String){
        // Only subscribeOn is set, so both the request and the callbacks below run on an IO
        // thread.
        val get = userRankingServiceCall.getT2sRanking(userEncryptedEmail).subscribeOn(Schedulers.io())

        get.subscribe({
            // The preferences are looked up through Koin on each success rather than held by the
            // repository. A failed fetch leaves the stored ranking unchanged.
            KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value.t2sRanking = it.get("rank")
        }, {
            Aoc2Log.e(TAG, "Could not fetch User Ranking : ${it.message}")
        })
    }

    companion object {
        internal const val TAG = "T2sRankingRepository"
    }

}
