/*
 * Sets up the application process: third-party SDKs for attribution, monitoring, push, crash
 * reporting and bot detection come first, then dependency injection, runtime string replacement
 * and market config values. Koin must be started before MarketConfig is injected at the end. A
 * process restarted by ProcessPhoenix and test runs skip this setup, and test runs still get the
 * static instance. The class also receives AppsFlyer attribution callbacks, which it only logs.
 */
package fr.valnodor.aoc2.app

import android.app.Application
import android.os.Build
import android.util.Log

import com.akamai.botman.CYFMonitor
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.batch.android.Batch
import com.batch.android.Config
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.conf.DataCollectionLevel
import com.dynatrace.android.agent.conf.UserPrivacyOptions
import com.dynatrace.android.callback.Callback
import com.facebook.soloader.SoLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.processphoenix.ProcessPhoenix
import com.zentatix.lib.core.TCDebug

import dev.b3nedikt.restring.Restring
import dev.b3nedikt.restring.repository.MemoryStringsRepository
import dev.b3nedikt.reword.RewordInterceptor
import dev.b3nedikt.viewpump.ViewPump

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.analytics.di.analyticsModule
import fr.valnodor.aoc2.di.diModules
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.FirebaseInstanceSingleton
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.AppLocaleProvider
import fr.valnodor.aoc2.utils.DateUtils

import java.io.File

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import org.koin.java.KoinJavaComponent

open class ValnodorApp : Application(), AppsFlyerConversionListener {

    companion object {
        val TAG = "ValnodorApp"
        /**
         * Set in onCreate before the test check, so it exists even when setup is skipped; reading
         * it before onCreate has run throws, as it is lateinit.
         */
        @JvmStatic
        lateinit var instance: ValnodorApp

    }

    override fun onCreate() {
        Callback.onCreate(this)
        // ProcessPhoenix runs its restart step in a separate process; returning here keeps every
        // SDK and Koin from starting in it.
        if (ProcessPhoenix.isPhoenixProcess(applicationContext)) {
            return
        }
        super.onCreate()
        instance = this
        // When isInTest returns true, Koin is never started, so anything resolved through it will
        // not work in those runs.
        if (!this.isInTest()) {

            Aoc2Log.d(TAG, "Valnodor app onCreate")

            initAppsFlyer()

            initDynatrace()

            initBatch()

            TCDebug.setDebugLevel(2)

            initFirebaseCrashlytics()

            initAnalytics()

            // initAkamaiSdk is public and takes a base URL, which this startup call leaves null.
            initAkamaiSdk(null)

            // Make the lib-main directory readable and writable by the owner
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Only the owner gets read and write access on dataDir/lib-main; any exception is
                // logged and startup carries on.
                try {
                    applicationContext.applicationInfo.dataDir.let {
                        val libDir = "$it/lib-main"
                        File(libDir).setWritable(true, true)
                        File(libDir).setReadable(true, true)
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "Exception trying to apply permissions: ${e.localizedMessage}")
                }
            }

            SoLoader.init(this, false)

            // Init DI
            GlobalContext.startKoin {
                // Koin logs errors only; startKoin has to finish before the MarketConfig injection
                // below, which resolves through this global context.
                androidLogger(Level.ERROR)
                androidContext(this@ValnodorApp)

                // Load modules declared in implementation
                modules(analyticsModule, diModules)
            }

            // Restring init
            Restring.init(this)
            // RewordInterceptor rewrites the texts of views inflated through ViewPump with
            // Restring's strings, which come from the in-memory repository set below.
            ViewPump.init(RewordInterceptor)
            // Restring set AppLocaleProvider
            Restring.localeProvider = AppLocaleProvider
            // Restring set Strings provider to in memory
            Restring.stringRepository = MemoryStringsRepository()
            // set the variables used by the market config
            KoinJavaComponent.inject<MarketConfig>(MarketConfig::class.java).value.setData(
                mapOf(
                    "environment" to "prod",
                    "date" to DateUtils.currentDateAsString,
                    "hour" to DateUtils.currentTimeAsString
                )
            )
        }
    }

    /**
     * Returns false here; a subclass that returns true skips all SDK, DI and string setup in
     * onCreate but still sets instance.
     */
    open fun isInTest(): Boolean = false

    /**
     * Casts applicationContext to Application for the Akamai monitor; onCreate passes a null
     * baseUr.
     */
    fun initAkamaiSdk(baseUr: String?) {
        CYFMonitor.initializeSDK(applicationContext as Application, baseUr)
    }


    private fun initFirebaseCrashlytics() {
        // Crash collection is switched on unconditionally at every start.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initAnalytics() {
        FirebaseInstanceSingleton.setInstance(this)
    }

    private fun initBatch() {
        Batch.setConfig(Config("YOUR_BATCH_API_KEY"))
        // Push notifications use the valnodor drawable as their small icon.
        Batch.Push.setSmallIconResourceId(R.drawable.valnodor)
    }

    private fun initAppsFlyer() {
        // This object is registered as the conversion listener, so the callbacks at the bottom
        // receive attribution results; debug logging is on in every build.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", this, this)
        AppsFlyerLib.getInstance().setDebugLog(true)
    }

    private fun initDynatrace() {
        // privacy settings opt-in
        val privacySettings = UserPrivacyOptions.builder()
            .withDataCollectionLevel(DataCollectionLevel.USER_BEHAVIOR).withCrashReportingOptedIn(true).build()
        // Applies user-behavior data collection with crash reporting opted in, at every start.
        Dynatrace.applyUserPrivacyOptions(privacySettings)
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        // Each callback only logs: null maps are skipped, and attribution data is neither stored
        // nor forwarded.
        conversionData?.forEach { (key, value) ->
            Aoc2Log.i(TAG, "onConversionAttribute:  $key = $value")
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Aoc2Log.e(TAG, "error onConversionDataFail :  $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        attributionData?.forEach { (key, value) ->
            Aoc2Log.d(TAG, "onAppOpenAttribute: $key = $value")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Aoc2Log.e(TAG, "error onAttributionFailure :  $errorMessage")
    }
}
