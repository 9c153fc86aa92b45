/*
 * Forwards analytics to Firebase. init starts the initializer and turns collection on or off from
 * the user's Firebase consent, and updateConsent reapplies that consent once the tracker is
 * initialized. send turns a Hit into event data through the hit builder. Before each event it
 * refreshes three user properties and the user id from the user-info and app-country repositories.
 * init must run before send; otherwise send only logs the problem and reports it.
 */
package fr.valnodor.aoc2.analytics.data.repository

import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.valnodor.aoc2.analytics.core.FirebaseAnalyticsInitializer
import fr.valnodor.aoc2.analytics.data.builder.AnalyticsHitBuilder
import fr.valnodor.aoc2.analytics.data.builder.AnalyticsUserPropertyBuilder
import fr.valnodor.aoc2.analytics.domain.model.AnalyticsEventData
import fr.valnodor.aoc2.analytics.domain.model.AnalyticsProvider
import fr.valnodor.aoc2.analytics.domain.model.Hit
import fr.valnodor.aoc2.analytics.domain.model.UserProperty
import fr.valnodor.aoc2.analytics.domain.repository.AnalyticsRepository
import fr.valnodor.aoc2.analytics.domain.repository.AppCountryRepository
import fr.valnodor.aoc2.analytics.domain.repository.ConsentForAnalyticsRepository
import fr.valnodor.aoc2.analytics.domain.repository.UserInfoRepository

class FirebaseAnalyticsRepositoryImpl(
    private val initializer: FirebaseAnalyticsInitializer,
    private val analyticsHitBuilder: AnalyticsHitBuilder<AnalyticsEventData>,
    private val userPropertyBuilder: AnalyticsUserPropertyBuilder,
    private val consentForAnalyticsRepository: ConsentForAnalyticsRepository,
    private val userInfoRepository: UserInfoRepository,
    private val appCountryRepository: AppCountryRepository
) : AnalyticsRepository {

    override fun init() {
        initializer.init()
        // Consent is read here, so a choice made before init still takes effect. The initializer
        // must be initialized before instance is touched.
        initializer.instance.setAnalyticsCollectionEnabled(consentForAnalyticsRepository.isConsentForProvider(AnalyticsProvider.FIREBASE))
    }

    override fun updateConsent() {
        // Skipped before init, because init reads the consent itself.
        if (initializer.isInit) initializer.instance.setAnalyticsCollectionEnabled(consentForAnalyticsRepository.isConsentForProvider(AnalyticsProvider.FIREBASE))
    }

    override fun setUserProperty(property: UserProperty) {
        // A null build result means the property has no Firebase form and is dropped. Otherwise
        // instance must already be usable.
        userPropertyBuilder.build(property)?.let { (name, value) -> initializer.instance.setUserProperty(name, value) }
    }

    override fun send(hit: Hit) {
        // A hit sent too early is dropped, with a warning and a non-fatal Crashlytics report.
        if (!initializer.isInit) {
            Log.w(
                "Firebase Analytics",
                "This tracker is not initialized"
            )
            FirebaseCrashlytics.getInstance().recordException(
                Throwable("Firebase Analytics: This tracker is not initialized")
            )
            return
        }
        // A null builder result sends nothing. Inside run, eventName and eventBundle come from the
        // built data, and setUserProperty is this repository's own method.
        analyticsHitBuilder.build(hit)?.run {
            setUserProperty(
                UserProperty.UserId(
                    userInfoRepository.getUserFBAId()
                )
            )
            setUserProperty(
                UserProperty.UserAppCountry(
                    appCountryRepository.getUserAppCountry()
                )
            )
            setUserProperty(
                UserProperty.UserLogged(
                    userInfoRepository.getUserLogged()
                )
            )
            with(initializer.instance) {
                setUserId(userInfoRepository.getUserFBAId())
                logEvent(eventName, eventBundle)
            }
        }
    }
}
