/*
 * Tells analytics whether the user accepted tracking for one provider by mapping each
 * AnalyticsProvider to its consent flag in Aoc2SharedPreferences. The flag is read on every call,
 * so the answer follows whatever is stored at that moment, and the when has no else, so a new
 * provider needs its own branch before this compiles.
 */
package fr.valnodor.aoc2.data.analytics

import fr.valnodor.aoc2.analytics.domain.model.AnalyticsProvider
import fr.valnodor.aoc2.analytics.domain.repository.ConsentForAnalyticsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class ConsentForAnalyticsRepositoryImpl(private val aoc2SharedPreferences: Aoc2SharedPreferences):
    ConsentForAnalyticsRepository {

    override fun isConsentForProvider(provider: AnalyticsProvider): Boolean {
        return when (provider) {
            AnalyticsProvider.FIREBASE -> aoc2SharedPreferences.getFirebaseAnalyticsCookies()
            AnalyticsProvider.BATCH -> aoc2SharedPreferences.getBatchCookies()
            AnalyticsProvider.APPSFLYER -> aoc2SharedPreferences.getAppsFlyerAnalyticsCookies()
        }
    }
}
