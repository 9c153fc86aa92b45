/*
 * Downloads the remote config JSON with OkHttp and parses it with Gson. On the main thread it then
 * applies the document: it picks the environment named by the market config and copies that
 * environment's gateway host url and keys into public fields. It also re-runs the feature switch
 * setup. checkAppStatus and the getters only read what apply stored, so they need a successful
 * fetchRemoteConfig first; before that, checkAppStatus reports the environment as missing. Values
 * read through the market getters follow MarketConfig.market on every access, without a refetch.
 */
package fr.valnodor.aoc2.data.network.remoteconfig

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.BuildConfig
import fr.valnodor.aoc2.data.remoteconfig.CountryZentaTixIds
import fr.valnodor.aoc2.data.remoteconfig.EnvironmentData
import fr.valnodor.aoc2.data.remoteconfig.EnvironmentMapper
import fr.valnodor.aoc2.data.remoteconfig.FeatureSwitchManager
import fr.valnodor.aoc2.data.remoteconfig.FeatureSwitchModules
import fr.valnodor.aoc2.data.remoteconfig.ForceUpdateData
import fr.valnodor.aoc2.data.remoteconfig.HostData
import fr.valnodor.aoc2.data.remoteconfig.ServiceData
import fr.valnodor.aoc2.data.remoteconfig.ServiceMapper
import fr.valnodor.aoc2.data.remoteconfig.ServicesApiKeys
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.utils.VersionNameUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Holds the remote config document downloaded from [configUrl]: environments, services, hosts
 * with their API keys, feature switches, force update and consent ids.
 * Values that depend on the market are read for the current [MarketConfig.market].
 */
class RemoteConfigSingleton private constructor() {

    /**
     * Commerce API base of the current environment's gateway host; SODA calls use it too.
     */
    @JvmField
    var baseUrl: String? = null

    /**
     * Key of the gateway host. It is "" until a document has been applied and whenever that host
     * has no key.
     */
    @JvmField
    var apiKey: String = ""

    /**
     * Read by SodaRefreshTokenInterceptor into the x-api-key header, so it is "" until a fetch
     * succeeds.
     */
    var sodaApiKey: String = ""

    /**
     * SodaUrlBuilder looks up its DQE entry here to find the host of the DQE urls.
     */
    var environmentServices: Map<String, ServiceData>? = null

    /**
     * Taken from the selected environment; null when that environment is missing.
     */
    var sandboxCountryCode: String? = null

    /**
     * Only an explicit true in the document sets it; null or absent counts as false.
     */
    var shouldUpdateHubOnLogin: Boolean = false

    /**
     * True only when the selected environment name equals DEFAULT_ENV ("prod").
     */
    var isProductionEnvironment: Boolean = false

    /**
     * Read from MarketConfig on each access, so a market change reaches the getters below at once.
     */
    val market: String
        get() = MarketConfig.market

    /**
     * Never null: with no document or no entry for the market, it falls back to
     * ServicesApiKeys(null).
     */
    val servicesApiKeys: ServicesApiKeys
        get() = document?.servicesApiKeys?.get(market) ?: ServicesApiKeys(null)

    /**
     * Null until a document is loaded or when the document has no entry for the market.
     */
    val zentaTixIds: CountryZentaTixIds?
        get() = document?.zentaTixIds?.get(market)

    /**
     * Null until the first successful fetch; each later fetch replaces it whole.
     */
    private var document: RemoteConfigDocument? = null
    /**
     * Stays null when the document lacks the requested environment; areRemoteConfigsValid and
     * checkAppStatus both test it.
     */
    private var environment: EnvironmentData? = null
    /**
     * Starts as "prod", so a check made before any fetch reports "Environment prod not found".
     */
    private var environmentName: String = DEFAULT_ENV
    /**
     * The same instance parses the downloaded document and, later, the raw forceUpdate element.
     */
    private val gson = Gson()
    /**
     * Bound to the main looper, so every posted callback and every state change made by apply runs
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getApiKey(): String = apiKey

    /**
     * Looks the key up in the document's hosts map; null with no document or an unknown key.
     */
    fun getDynamicBaseUrl(host: String): String? = document?.hosts?.get(host)?.url

    /**
     * Same lookup as getDynamicBaseUrl, returning the host's key instead of its url.
     */
    fun getDynamicApiKey(host: String): String? = document?.hosts?.get(host)?.apiKey

    /**
     * True once a document holding the selected environment has been loaded.
     */
    fun areRemoteConfigsValid(): Boolean = environment != null

    /**
     * Downloads and applies the document for the environment of [marketConfig]; the callback runs
     * on the main thread.
     */
    fun fetchRemoteConfig(callback: RemoteConfigCallback, marketConfig: MarketConfig) {
        // Captured now, so the environment applied is the one asked for at call time, even if the
        // market config changes before the response arrives.
        val environmentName = marketConfig.rNEnvironmentName
        // enqueue runs the call on OkHttp's threads. Both outcomes are posted back through
        // mainHandler.
        client.newCall(Request.Builder().url(configUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network failures reach the caller unchanged, on the main thread.
                mainHandler.post { callback.onRemoteConfigFailed(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // Any throw inside counts as a failure: a non-2xx code, a missing body (the !!
                // throws) or a parse error. None of them escapes the OkHttp thread.
                val result = runCatching {
                    // use closes the response on every path, including the throws.
                    response.use {
                        // A 404, for example, fails with the message "Remote config HTTP 404".
                        if (!it.isSuccessful) throw IOException("Remote config HTTP ${it.code}")
                        // Parsing runs off the main thread; only the result is handed over.
                        gson.fromJson(it.body!!.string(), RemoteConfigDocument::class.java)
                    }
                }
                // The document is applied and the callback is called in the same posted block, so
                // the callback already sees the new state.
                mainHandler.post {
                    result.onSuccess { document ->
                        apply(document, environmentName)
                        // Called after apply, even when the requested environment turned out to be
                        // missing.
                        callback.onRemoteConfigFetched()
                    }.onFailure { callback.onRemoteConfigFailed(it as? Exception ?: Exception(it)) }
                }
            }
        })
    }

    /**
     * Writes every derived field from one document. Fields it does not set explicitly keep no old
     * value: the gateway host values fall back to null or "".
     */
    private fun apply(document: RemoteConfigDocument, environmentName: String) {
        // Stored first, because the market getters and the dynamic host lookups read from it
        // directly.
        this.document = document
        this.environmentName = environmentName
        // An unknown name leaves environment null, which makes areRemoteConfigsValid false.
        environment = document.environments?.environmentsMap?.get(environmentName)
        // Any other environment name marks a non-production environment.
        isProductionEnvironment = environmentName == DEFAULT_ENV
        environmentServices = document.environmentServices?.services
        sandboxCountryCode = environment?.sandboxCountryCode
        // The environment's apigeeHost is a key into hosts. For example, apigeeHost "gw" takes url
        // and keys from hosts["gw"]; an absent key leaves host null.
        val host: HostData? = environment?.apigeeHost?.let { document.hosts?.get(it) }
        // Null when there is no host. SodaUrlBuilder.createUrl concatenates it with the path.
        baseUrl = host?.url
        // Both keys fall back to "" rather than null, so header code always has a String.
        apiKey = host?.apiKey ?: ""
        sodaApiKey = host?.sodaApiKey ?: ""
        shouldUpdateHubOnLogin = document.shouldUpdateHubOnLogin == true
        // Runs on every apply, so each fetched document re-initialises FeatureSwitchManager.
        setupFeatureSwitchModules()
    }

    /**
     * Reports, in this order, a missing environment, maintenance, a required or proposed update,
     * or that the app may go on.
     */
    fun checkAppStatus(callback: RemoteConfigFetchCallback) {
        // The local copy shadows the mutable field so it can be smart-cast after the null check.
        val environment = environment
            ?: return callback.onFailedLocatingEnvironment("Environment $environmentName not found")
        // Only an explicit true blocks the app; null means open. Maintenance is checked before any
        // version check.
        if (environment.isAccessRestricted == true) {
            // A missing message is passed on as "".
            return callback.onMaintenanceModeOn(environment.maintenanceModeMessage ?: "")
        }
        // forceUpdate is kept as a raw JsonElement and parsed only here. A missing element or
        // missing versions gives no update.
        val countryConfig = document?.forceUpdate?.let { gson.fromJson(it, ForceUpdateData::class.java) }?.countryMap
        val versions = countryConfig?.versions
        // A negative compare result counts as the app version being under the threshold. A missing
        // threshold gives false.
        val isObsolete = versions?.minObsolete?.let { VersionNameUtils.compare(APP_VERSION, it) < 0 } == true
        val isDeprecated = versions?.minDeprecated?.let { VersionNameUtils.compare(APP_VERSION, it) < 0 } == true
        // Example: minDeprecated is crossed and minObsolete is absent. Then isObsolete is false,
        // isDeprecated is true, and the callback gets the config with isObsolete = false.
        if (countryConfig != null && (isObsolete || isDeprecated)) {
            // Written onto the config before the call, so the receiver can tell a required update
            // from a proposed one.
            countryConfig.isObsolete = isObsolete
            return callback.onForceUpdateEnable(countryConfig)
        }
        // Reached only when the environment exists, has no access restriction and no version
        // threshold is crossed.
        callback.onRemoteConfigFetchCompleted()
    }

    /**
     * Does nothing until a document with featureSwitchModules has been loaded.
     */
    fun setupFeatureSwitchModules() {
        document?.featureSwitchModules?.let { FeatureSwitchManager.setupFeatureSwitchModules(it) }
    }

    /**
     * The remote config document; keys by market hold one entry per country code.
     */
    private class RemoteConfigDocument(
        @SerializedName("environments") val environments: EnvironmentMapper?,
        @SerializedName("environmentServices") val environmentServices: ServiceMapper?,
        @SerializedName("hosts") val hosts: Map<String, HostData>?,
        @SerializedName("servicesApiKeys") val servicesApiKeys: Map<String, ServicesApiKeys>?,
        @SerializedName("featureSwitchModules") val featureSwitchModules: FeatureSwitchModules?,
        @SerializedName("forceUpdate") val forceUpdate: JsonElement?,
        @SerializedName("zentaTixIds") val zentaTixIds: Map<String, CountryZentaTixIds>?,
        @SerializedName("shouldUpdateHubOnLogin") val shouldUpdateHubOnLogin: Boolean?
    )

    companion object {
        /**
         * The version compared against the thresholds; it is a fixed string, not read from the
         * build.
         */
        private const val APP_VERSION = "3.11.70"
        /**
         * Both the initial environment name and the only name counted as production.
         */
        const val DEFAULT_ENV = "prod"

        /**
         * Address of the remote config document: the one setting that points the app at its servers.
         */
        @JvmStatic
        var configUrl: String = BuildConfig.REMOTE_CONFIG_URL

        /**
         * Retrofit base of the service calls, which all pass full URLs.
         */
        val DEFAULT_URL: String
            get() = configUrl.toHttpUrl().resolve("/").toString()

        /**
         * A single client, shared by every fetch.
         */
        private val client = OkHttpClient()

        /**
         * Created eagerly with the companion, which also creates its main-looper Handler.
         */
        @JvmField
        val instance = RemoteConfigSingleton()

        /**
         * Returns the same instance as the field, for callers that use the method.
         */
        @JvmStatic
        fun getInstance(): RemoteConfigSingleton = instance
    }
}
