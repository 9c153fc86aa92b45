package fr.valnodor.aoc2.ui.cookiebanner

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentatix.lib.consent.TCConsent
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.analytics.core.AnalyticsTracker
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.IntUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.CookieBannerScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure
import java.lang.ref.WeakReference

class CookieBannerActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val analyticsTracker: AnalyticsTracker
) : BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator), View.OnClickListener {
    private var fromSplash: Boolean? = null
    var goToZentaTixSettings = MutableLiveData(false)

    companion object {
        private const val TAG = "CookieBannerActivityViewModelImpl"
    }

    override fun onViewReady(context: Context, dataJson: String?) {
        weakContext = WeakReference(context)
        // The context is stored as a weak reference so the view model does not keep the activity
        // alive.
        super.onViewReady(dataJson)
        val type = object : TypeToken<Map<String, Boolean>>() {}.type
        // A null or missing "fromSplash" key counts as false when choosing the redirect after
        // consent.
        val paramMap: Map<String, Boolean> = Gson().fromJson(dataJson, type)
        fromSplash = paramMap["fromSplash"]
        TCConsent.getInstance().statViewPrivacyPoliciesFromBanner()
        trackAnalyticsTreeStructureInfo(CookieBannerScreenData(TreeStructure.CookieBanner))
    }

    /**
     * Each non-null value is parsed with toInt, so a non-numeric value throws; null values are
     * skipped and unknown keys are only logged.
     */
    override fun consentUpdated(map: Map<String, String>) {
        for (key in map.keys) {
            map[key]?.let {
                val consent = it.toInt()
                val boolValue = IntUtils.toBoolean(consent)
                when (key) {
                    "PRIVACY_VEN_2" -> consentToBatchCookies(boolValue)
                    "PRIVACY_VEN_4" -> consentToAppsFlyerCookies(boolValue)
                    "PRIVACY_VEN_8" -> consentToFirebaseAnalyticsCookies(boolValue)
                    else ->
                        Aoc2Log.e(TAG, "unknown cookie type")
                }
            }
        }
        // Consent is pushed to the analytics tracker once, after every vendor flag in the map has
        // been applied.
        analyticsTracker.updateConsent()

        goToZentaTixSettings.value?.let {
            if (it == true) {
                // The flag is reset before navigating, so a later consent update does not redirect
                // a second time.
                goToZentaTixSettings.value = false
                // After the privacy center, a splash launch continues to onboarding or home, while
                // a launch from settings just goes back.
                if (fromSplash == true) {
                    if(!aoc2SharedPreferences.isOnBoardingShown()) coordinator.gotoOnboarding(this)
                    else coordinator.gotoHomeCard(this, false)
                } else{
                    onBackPressed()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_cookie_accept_all -> acceptAllCookies(true)
            R.id.btn_cookie_refuse_all -> acceptAllCookies(false)
            R.id.btn_cookie_manage_settings -> onCookieManageSettingsBtnClicked()
        }
    }

    private fun onCookieManageSettingsBtnClicked() {
        goToZentaTixSettings.value = true
    }

    private fun consentToBatchCookies(consentValue : Boolean){
        // Batch and AppsFlyer also update live flags; Firebase Analytics is only persisted.
        enableBatch.value = consentValue
        aoc2SharedPreferences.setBatchCookies(consentValue)
    }

    private fun consentToFirebaseAnalyticsCookies(consentValue : Boolean){
        aoc2SharedPreferences.setFirebaseAnalyticsCookies(consentValue)
    }

    private fun consentToAppsFlyerCookies(consentValue : Boolean){
        enableAppsFlyer.value = consentValue
        aoc2SharedPreferences.setAppsFlyerCookies(consentValue)
    }

    private fun acceptAllCookies(consentValue : Boolean) {
        // ZentaTix's consent changes first, then each vendor preference and the global flag
        // follow the same value.
        if (consentValue) TCConsent.getInstance().acceptAllConsent()
        else TCConsent.getInstance().refuseAllConsent()
        consentToBatchCookies(consentValue)
        consentToFirebaseAnalyticsCookies(consentValue)
        consentToAppsFlyerCookies(consentValue)
        aoc2SharedPreferences.setAcceptAllConsent(consentValue)
        analyticsTracker.updateConsent()
        redirectCookieBanner()
    }

    /**
     * Onboarding wins over home until it has been shown once.
     */
    fun redirectCookieBanner() {
        if(!aoc2SharedPreferences.isOnBoardingShown()) coordinator.gotoOnboarding(this)
        else coordinator.startNewHomeCardsJourney(this)
    }
}
