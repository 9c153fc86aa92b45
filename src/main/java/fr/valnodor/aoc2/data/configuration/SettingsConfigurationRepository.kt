/*
 * Fetches three remote configurations (app, per-locale local, and wording), keeping the latest of
 * each in memory and in shared preferences. The constructor seeds the in-memory copies from
 * preferences, so the getters can answer before any fetch. loadAllConfigs then runs the three
 * fetches on the IO scheduler and combines them, replacing the in-memory copies and handing the
 * wordings to Restring. The app-config fetch also copies dozens of individual keys into dedicated
 * preference entries. Each fetch replaces an error with the cached copy, or an empty response, so
 * one failing call does not fail the combined stream.
 */
package fr.valnodor.aoc2.data.configuration

import dev.b3nedikt.restring.Restring
import fr.valnodor.aoc2.app.Aoc2StringsLoader
import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.banners.BannersRepositoryImpl
import fr.valnodor.aoc2.data.configuration.local.AppConfigResponse
import fr.valnodor.aoc2.data.configuration.local.LocalConfigResponse
import fr.valnodor.aoc2.data.configuration.local.WordingConfigResponse
import fr.valnodor.aoc2.data.configuration.remote.ConfigResponse
import fr.valnodor.aoc2.data.network.configuration.SettingsConfigServiceCall
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.T2sUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.koin.java.KoinJavaComponent

/**
 * Every fetch dereferences the inherited serviceCall with !!, so a repository built with a null
 * service only fails once a fetch is launched, not at construction.
 */
class SettingsConfigurationRepository(
    serviceCall: SettingsConfigServiceCall,
    internal val aoc2SharedPreferences: Aoc2SharedPreferences):

    BaseSimpleRepository<SettingsConfigServiceCall, ConfigResponse?>(serviceCall),
    SettingsConfigurationRepositoryInterface {

    /**
     * These three fields are null until the cache or a fetch supplies a value. After construction
     * they are only reassigned inside the loadAllConfigs combiner, which runs on the thread of
     * whichever source emitted last.
     */
    private var appConfig: AppConfigResponse? = null
    private var localConfiguration: LocalConfigResponse? = null
    private var wordingConfiguration: WordingConfigResponse? = null

    /**
     * This runs at construction, so the getters return the last saved values even when
     * loadAllConfigs is never called or has not emitted yet.
     */
    init {
        // Load previously cached configs
        appConfig = loadPreviousAppConfig()
        localConfiguration = loadPreviousLocalConfig()
        wordingConfiguration = loadPreviousWordingConfig()
    }

    /**
     * Returns null in three cases: no config is loaded, its keys map is null, or the key is
     * absent.
     */
    override fun getAppConfigValue(key: String): String? {
        return appConfig?.keys?.get(key)
    }

    override fun getWordingConfigValue(key: String): String? {
        return wordingConfiguration?.keys?.get(key)
    }

    /**
     * The site config is read from preferences on every call; this class keeps no copy of it.
     */
    fun getSiteConfig(): Map<String, Any> {
        return aoc2SharedPreferences.siteConfig
    }

    /**
     * Unlike the other two getters, this one accepts a null key.
     */
    fun getLocalConfigValue(key: String?): String? {
        return localConfiguration?.keys?.get(key)
    }

    /**
     * The three loadPrevious methods are used by init and also by the fetches, as their error and
     * empty-data fallbacks.
     */
    internal fun loadPreviousWordingConfig(): WordingConfigResponse? {
        Aoc2Log.d(TAG, "loadPreviousWordingConfig", false)
        return aoc2SharedPreferences.wordingConfig
    }

    fun loadPreviousLocalConfig(): LocalConfigResponse? {
        Aoc2Log.d(TAG, "loadPreviousLocalConfig", false)
        return aoc2SharedPreferences.localConfig
    }

    fun loadPreviousAppConfig(): AppConfigResponse? {
        Aoc2Log.d(TAG, "loadPreviousAppConfig", false)
        return aoc2SharedPreferences.appConfig
    }

    /**
     * Retrieve all reinsurance IDs from app config
     * If a key starts with REININSURANCE_ID prefix (not case sensitive), its value is
     * appended to the list
     */
    private fun getReinsuranceIds(keys: Map<String, String?>): List<String?> {
        // Prefix match is done in upper case. For example, "reinsurance_id_home" becomes
        // "REINSURANCE_ID_HOME", where indexOf is 0, so its value is kept. "HOME_REINSURANCE_ID"
        // gives indexOf 5 and is skipped. Kept values may be null.
        val reinsuranceIds: MutableList<String?> = ArrayList()
        // Keys are copied into a list before the loop. Callers pass a LinkedHashMap, so the
        // returned IDs follow the order in which the keys were inserted.
        val wordingKeys = ArrayList(keys.keys)
        for (key in wordingKeys) {
            if (key
                    ?.uppercase(Locale.getDefault())?.indexOf(REININSURANCE_ID.uppercase(Locale.getDefault())) == 0
            ) {
                reinsuranceIds.add(keys[key])
            }
        }

        return reinsuranceIds
    }

    /**
     * combineLatest emits true only after all three sources have emitted at least once, and again
     * on any later emission. A source that completes without emitting means nothing is ever
     * emitted. Errors never reach subscribers here, because each source substitutes a fallback
     * item.
     */
    fun loadAllConfigs(locale: String): Observable<Boolean> {
        val appConfigObservable = launchAppConfigFetch()
        val localConfigObservable = launchLocalConfigFetch(locale)
        val wordingsObservable = launchWordingsFetch(locale)

        return Observable.combineLatest(
            appConfigObservable,
            localConfigObservable,
            wordingsObservable,
            Function3 { appConfigResponse: AppConfigResponse,
                        localConfigResponse: LocalConfigResponse,
                        configResponse: WordingConfigResponse ->
                appConfig = appConfigResponse
                // The fields are swapped before Restring is updated, so getters already see the
                // new values while the wordings are being applied.
                localConfiguration = localConfigResponse
                wordingConfiguration = configResponse

                val wordings = Aoc2StringsLoader.getWordingListFromConfig(configResponse)
                // The Restring locale comes from LocaleUtils, not from the locale argument that
                // chose which local and wording data to read.
                Restring.putStrings(Locale(LocaleUtils.getWordingConfigLocale(), LocaleUtils.getAppConfigCountry()), wordings)
                // The strings are stored before this locale is activated, so switching to it finds
                // them already present.
                Restring.setLocale(Locale(LocaleUtils.getWordingConfigLocale(), LocaleUtils.getAppConfigCountry()))

                true
            }
        )
    }

    private fun launchAppConfigFetch(): Observable<AppConfigResponse> {

        // subscribeOn(Schedulers.io()) makes this map run off the main thread. Only the first data
        // entry is read; an empty dataResponse yields an empty key map through getOrNull(0).
        val appConfigObs: Observable<AppConfigResponse> = serviceCall!!.getAppConfig()
            .subscribeOn(Schedulers.io())
            .map { configResponse: ConfigResponse ->
                val response = AppConfigResponse()
                val keys: MutableMap<String, String> = LinkedHashMap()
                configResponse.dataResponse.getOrNull(0)?.keys?.forEach {
                    // Entries whose key or value is null are dropped. When a key repeats, the
                    // later value overwrites the earlier one.
                    letIfAllNotNull(it?.key, it?.value) { (key, value) -> keys[key] = value }
                }

                // The whole response is cached before any individual key is split out, so the
                // cached app config is written even if a later step in this map throws.
                response.keys = keys
                // Save in cache
                aoc2SharedPreferences.appConfig = response

                // Each lookup is case-sensitive and gives null when absent. Mixed-case names such
                // as "Activate_booxie" or "enableNewSubscriptionJourney" must match the server
                // keys exactly.
                val torrarelRedirectionBaseUrl:String? = keys["TORRAREL_REDIRECTION_BASE_URL"]
                val brandsNoFlag:String? = keys["BRANDS_NO_FLAG"]
                val brandsNoRating:String? = keys["BRANDS_NO_RATING"]
                val brandsAltDisplay:String? = keys["BRANDS_ALT_DISPLAY"]
                val brandsAltDesign:String? = keys["BRANDS_ALT_DESIGN"]
                val brandsAddWhiteCrossSellBG:String? = keys["BRANDS_WITH_WHITE_CROSS_SELL_BG"]
                val hubUrlBase:String? = keys["HUB_URL_BASE"]
                val hubUrlService:String? = keys["HUB_URL_SERVICE"]

                val brandsNoWishList :String? = keys["BRANDS_NO_WISHLIST"]
                val isActivateNotifyMe :String? = keys["IS_NOTIFY_ME_ACTIVATED"]
                val notifyMeToken :String? = keys["NOTIFY_ME_TOKEN"]
                val welcomeTrackToken :String? = keys["WELCOME_TRACK_TOKEN"]
                val imageViewType :String? = keys["IMAGE_VIEW_TYPE"]
                val brandsNoDiscount :String? = keys["BRANDS_NO_DISCOUNT"]
                val brandsNoCrossedPrice :String? = keys["BRANDS_NO_CROSSED_PRICE"]
                val enableExpressCheckout :String? = keys["ENABLE_EXPRESS_CHECKOUT"]
                val dsp2EnabledInAppConfig :String? = keys["DSP2_ENABLED_FOR_AOC"]
                val dsp2TermUrlKey :String? = keys["URL_TERMS_DSP2"]
                val inspirationListAsWebView :String? = keys["DISPLAY_INSPIRATION_AS_WEBVIEW"]
                val dsp2TermUrlSuccess :String? = keys["URL_TERMS_DSP2_SUCCESS"]
                val isT2sEnabled: String? = keys["ENABLE_T2S_RECOMMENDATIONS"]
                val activateBooxie: String? = keys["Activate_booxie"]
                val contactAddressId: String? = keys["CONTACT_ADDRESS_ID"]
                val dhlPath: String? = keys["DHL-PATH"]
                val dhlBasicAuthorization: String? = keys["DHL-Basic-Authorization"]

                val isAppointmentDisplayed = keys["IS_APPOINTMENT_DISPLAYED"]
                val isGeolocDisabled = keys["IS_GEOLOC_DISABLED"]
                val allowMultipleCouponOnOrder = keys["ALLOW_MULTIPLE_COUPON_ON_ORDER"]
                val enableNewSubscriptionJourney:String? = keys["enableNewSubscriptionJourney"]
                val canActivateNewLoyaltyJourney:String? = keys["CAN_ACTIVATE_LOYALTY"]
                val isStrikeThroughPriceEnabled:String? = keys["STRIKE_PROMOTION_ENABLED"]

                val omnibusSpecialBrands:String? = keys["OMNIBUS_SPECIAL_BRANDS"]
                val omnibusPremiumBrands:String? = keys["OMNIBUS_PREMIUM_BRANDS"]
                val isOmnibusActivated:String? = keys["IS_LOWEST_PRICE_LEGISLATION_ACTIVE"]

                val isSocialProofIsActivated:String? = keys["SOCIAL_PROOF_IS_ACTIVATED"]

                val woosmapAcive:String? = keys["IS_WOOSMAP_ACTIVE"]
                val woosmapKeyDev:String? = keys["WOOSMAP_DEV_KEY"]
                val woosmapKeyProd:String? = keys["WOOSMAP_PROD_KEY"]
                val isQuantityPriceEnable:String? = keys["ENABLE_QUANTITY_PRICE"]
                val smsResetPwd:String? = keys["SMS_RESET_PASSWORD_LINK"]
                // parseBoolean is true only for "true" in any letter case, and false for null. The
                // "true" == x comparisons below are case-sensitive. So "TRUE" enables this flag
                // but would leave, for example, the booxie flag off.
                val enableResetPwdBySms: Boolean = java.lang.Boolean.parseBoolean(keys["ENABLE_RESET_PASSWORD_SMS"])
                val oneAppDcmCardFilterById: String? = keys["ONE_APP_DCM_CARD_FILTER_BY_ID"]
                val disableStoreAvailability = keys["DISABLE_STORE_AVAILABILITY"]

                // The environment flag chooses between production keys and _STG keys, for both the
                // Bazaarvoice passkey and its base URL.
                val bvPasskey = if (RemoteConfigSingleton.instance.isProductionEnvironment) {
                    keys["BV_API_KEY"]
                } else {
                    keys["BV_API_KEY_STG"]
                }

                val bvBaseUrl = if (RemoteConfigSingleton.instance.isProductionEnvironment) {
                    keys["BV_BASE_URL"]
                } else {
                    keys["BV_BASE_URL_STG"]
                }

                val shouldActivateBazaarvoice = keys["IS_BAZAAR_VOICE_ACTIVE"]

                val t2sPageHome: String? = keys[T2sUtils.T2SPidValues.T2S_PID_HOME_PAGE.pidName]
                val t2sPageProduct: String? = keys[T2sUtils.T2SPidValues.T2S_PID_PRODUCT_PAGE.pidName]
                val t2sPageCart: String? = keys[T2sUtils.T2SPidValues.T2S_PID_CART_PAGE.pidName]
                val t2sPageSearch: String? = keys[T2sUtils.T2SPidValues.T2S_PID_SEARCH_RESULT_PAGE.pidName]
                val t2sPageContent: String? = keys[T2sUtils.T2SPidValues.T2S_PID_CONTENT_PAGE.pidName]
                val t2sPageNoResult: String? = keys[T2sUtils.T2SPidValues.T2S_PID_NO_RESULT_PAGE.pidName]
                val t2sPageEmptyCart: String? = keys[T2sUtils.T2SPidValues.T2S_PID_EMPTY_CART_PAGE.pidName]
                // All seven page names are inserted even when their value is null, so the stored
                // map always holds every name, in this order.
                val t2sPidsMap: MutableMap<String, String?> = LinkedHashMap()
                t2sPidsMap[T2sUtils.T2SPidValues.T2S_PID_HOME_PAGE.pidName] = t2sPageHome
                t2sPidsMap[T2sUtils.T2SPidValues.T2S_PID_PRODUCT_PAGE.pidName] = t2sPageProduct
                t2sPidsMap[T2sUtils.T2SPidValues.T2S_PID_CART_PAGE.pidName] = t2sPageCart
                t2sPidsMap[T2sUtils.T2SPidValues.T2S_PID_SEARCH_RESULT_PAGE.pidName] = t2sPageSearch
                t2sPidsMap[T2sUtils.T2SPidValues.T2S_PID_CONTENT_PAGE.pidName] = t2sPageContent
                t2sPidsMap[T2sUtils.T2SPidValues.T2S_PID_NO_RESULT_PAGE.pidName] = t2sPageNoResult
                t2sPidsMap[T2sUtils.T2SPidValues.T2S_PID_EMPTY_CART_PAGE.pidName] = t2sPageEmptyCart

                val isRedDotDisplayable = keys["RED_DOT_ACTIVATED"]
                // Every app key that starts with the reinsurance prefix contributes its value, in
                // key order.
                val reinsuranceIdsSuffixes = getReinsuranceIds(keys)

                aoc2SharedPreferences.setNoFlagSpecialBrandsIds(brandsNoFlag)
                aoc2SharedPreferences.isRedDotActivated = java.lang.Boolean.parseBoolean(isRedDotDisplayable)
                aoc2SharedPreferences.torrarelRedirectionBaseUrl = torrarelRedirectionBaseUrl
                aoc2SharedPreferences.setNoRatingSpecialBrandsIds(brandsNoRating)
                aoc2SharedPreferences.setNoPlpTitleSpecialBrandsIds(brandsAltDisplay)
                aoc2SharedPreferences.setWhiteBackgroundsSpecialBrandsIds(brandsAddWhiteCrossSellBG)
                aoc2SharedPreferences.hubUrlBase = hubUrlBase
                aoc2SharedPreferences.hubUrlService = hubUrlService
                aoc2SharedPreferences.reinsuranceIdsSuffixes = reinsuranceIdsSuffixes
                aoc2SharedPreferences.setBrandsNoWishList(brandsNoWishList)
                aoc2SharedPreferences.notifyMeToken = notifyMeToken
                aoc2SharedPreferences.setIsNotifyMeActivated(isActivateNotifyMe)
                aoc2SharedPreferences.welcomeTrackToken = welcomeTrackToken
                aoc2SharedPreferences.imageViewType = imageViewType
                aoc2SharedPreferences.setBrandsNoDiscountList(brandsNoDiscount)
                aoc2SharedPreferences.setBrandsNoCrossedPriceList(brandsNoCrossedPrice)
                // Express checkout
                aoc2SharedPreferences.setIsExpressCheckoutEnabled(true == java.lang.Boolean.parseBoolean(enableExpressCheckout))
                aoc2SharedPreferences.setIsOcapiDsp2EnabledInAppConfig("true" == dsp2EnabledInAppConfig)
                aoc2SharedPreferences.dspParesTermUrl = dsp2TermUrlKey
                aoc2SharedPreferences.shouldDisplayInspirationAsWebView = ("true" == inspirationListAsWebView)
                aoc2SharedPreferences.dspParesTermUrlSuccess = dsp2TermUrlSuccess

                aoc2SharedPreferences.setT2sPidsMap(t2sPidsMap)
                aoc2SharedPreferences.setEnableT2sRecommendations("true" == isT2sEnabled)
                aoc2SharedPreferences.setProhibitedBrandRecommendationsList(brandsAltDesign)
                aoc2SharedPreferences.bazarVoiceDynamicPasskey = bvPasskey
                aoc2SharedPreferences.bazarVoiceDynamicBaseUrl = bvBaseUrl

                // Booxie
                aoc2SharedPreferences.setIsBooxieActivated("true" == activateBooxie)
                aoc2SharedPreferences.defaultContactAddressId = contactAddressId
                aoc2SharedPreferences.dhlPath = dhlPath
                aoc2SharedPreferences.dhlBasicAuthorization = dhlBasicAuthorization

                aoc2SharedPreferences.setIsAppointmentDisplayed("true" == isAppointmentDisplayed)
                aoc2SharedPreferences.setIsGeolocDisabled("true" == isGeolocDisabled)
                aoc2SharedPreferences.setIsAllowMultipleCouponOnOrder("true" == allowMultipleCouponOnOrder)

                // New Subscription journey
                aoc2SharedPreferences.setEnableNewSubscriptionJourney("true" == enableNewSubscriptionJourney)

                aoc2SharedPreferences.setCanActivateLoyalty("true" == canActivateNewLoyaltyJourney)

                aoc2SharedPreferences.setStrikePromotionEnabled("true" == isStrikeThroughPriceEnabled)
                aoc2SharedPreferences.omnibusPremiumBrands = omnibusPremiumBrands
                aoc2SharedPreferences.omnibusSpecialBrands = omnibusSpecialBrands
                aoc2SharedPreferences.isOmnibusActivated = ("true" == isOmnibusActivated)

                aoc2SharedPreferences.isSocialProofActivated = ("true" == isSocialProofIsActivated)

                // The logic is inverted relative to its neighbours: Bazaarvoice stays on unless
                // the value is exactly "false". A missing key gives "false" != null, which is
                // true.
                aoc2SharedPreferences.setShouldActivateBazaarvoice("false" != shouldActivateBazaarvoice)

                aoc2SharedPreferences.setWoosmapAcive("true" == woosmapAcive)

                aoc2SharedPreferences.setIsClickAndCollectDisabled(java.lang.Boolean.parseBoolean(disableStoreAvailability))

                // The Woosmap key follows the same production-versus-other split as the
                // Bazaarvoice values above.
                if (RemoteConfigSingleton.instance.isProductionEnvironment) {
                    aoc2SharedPreferences.woosmapKey = woosmapKeyProd
                } else {
                    aoc2SharedPreferences.woosmapKey = woosmapKeyDev
                }

                aoc2SharedPreferences.setIsUnlimited(java.lang.Boolean.parseBoolean(keys["IS_UNLIMITED_ACTIVE"]))
                // A missing key stores -1. A non-numeric value such as "7d" makes toInt throw. The
                // error then replaces this whole response with the fallback, but preference writes
                // made before this line remain.
                aoc2SharedPreferences.offersExpiresInDays = keys["OFFER_EXPIRES_IN_DAYS"]?.toInt() ?: -1
                aoc2SharedPreferences.setEnableQuantityPrice("true" == isQuantityPriceEnable)
                aoc2SharedPreferences.smsResetPasswordLink = smsResetPwd
                aoc2SharedPreferences.setEnableResetPasswordSms(enableResetPwdBySms)
                aoc2SharedPreferences.setOneappDcmCardsFiltersIds(oneAppDcmCardFilterById)
                response
            }

        // When the response has a PLP_BANNER_INDEX value, BannersRepositoryImpl is resolved
        // through Koin and its banners are preloaded before the response is passed on. The error
        // fallback below is read from preferences when this method is called, not when the error
        // happens.
        return appConfigObs
            .flatMap { appConfigResponse: AppConfigResponse ->
                // Preload plp banners
                appConfigResponse.getValue("PLP_BANNER_INDEX")?.let { plpBannerIndex ->
                    KoinJavaComponent.inject<BannersRepositoryImpl>(BannersRepositoryImpl::class.java).value.preloadPlpBanners(plpBannerIndex)
                }
                Observable.just(appConfigResponse)
            }
            .onErrorReturnItem(loadPreviousAppConfig() ?: AppConfigResponse())
    }

    /**
     * Unlike the app config, the data entry is chosen by getLocaleData(locale). An index outside
     * dataResponse throws, and the error fallback then applies.
     */
    private fun launchLocalConfigFetch(locale: String): Observable<LocalConfigResponse> {
        return serviceCall!!.getLocalConfig()
            .subscribeOn(Schedulers.io())
            .map { configResponse: ConfigResponse ->
                val keys: MutableMap<String, String> = LinkedHashMap()
                val dataResponseIndex = configResponse.getLocaleData(locale)
                configResponse.dataResponse[dataResponseIndex].keys?.forEach {
                    letIfAllNotNull(it?.key, it?.value) { (key, value) -> keys[key] = value }
                }

                val currency:String? = keys["CURRENCY"]
                val oneAppHomeCategories:String? = keys["ONE_APP_HOME_CATEGORY_IDS"]

                // The home category IDs are written even when absent, so a missing key stores
                // null.
                aoc2SharedPreferences.setOneAppHomeCategories(oneAppHomeCategories)

                // Currency is only overwritten when present, so a response without CURRENCY keeps
                // the previously stored one.
                if(currency != null) {
                    aoc2SharedPreferences.currency = currency
                }

                // The local config is cached after the currency and category writes, the reverse
                // of the app-config order.
                val localConfigResponse = LocalConfigResponse()
                localConfigResponse.keys = keys

                // Save in cache
                aoc2SharedPreferences.localConfig = localConfigResponse

                localConfigResponse
            }
            .onErrorReturnItem(loadPreviousLocalConfig() ?: LocalConfigResponse())
    }

    /**
     * Fetch & load wordings
     */
    private fun launchWordingsFetch(locale: String): Observable<WordingConfigResponse> {

        // As with the other fetches, the fallback passed to onErrorReturnItem is captured when
        // this method runs.
        return serviceCall!!.getWordingConfig()
            .subscribeOn(Schedulers.io())
            .map { configResponse: ConfigResponse ->
                val dataResponseIndex = configResponse.getLocaleData(locale)
                val keys: MutableMap<String, String> = LinkedHashMap()
                // Despite its name, key holds the whole list of entries for the chosen locale, and
                // the lambda parameter named key inside the loop shadows it.
                val key = configResponse.dataResponse.get(dataResponseIndex).keys

                // The cache is overwritten only when the entry list exists. A null list returns
                // the previous cached wordings unchanged, or an empty response if none are cached.
                if (key != null) {
                    for (dataValues in key) {
                        // The same rule as the other fetches applies here: pairs with a null key
                        // or value are skipped, and the last duplicate key wins.
                        letIfAllNotNull(dataValues?.key, dataValues?.value) { (key, value) -> keys[key] = value }
                    }

                    // Set returned wording response
                    val wording = WordingConfigResponse()
                    wording.keys = keys

                    // Save wordings in cache
                    aoc2SharedPreferences.wordingConfig = wording

                    // return@map leaves only the map lambda, making the wording the emitted item
                    // and skipping the cache fallback below.
                    return@map wording
                }

                // Wordings not gathered, returning the ones from cache
                loadPreviousWordingConfig() ?: WordingConfigResponse()
            }
            .onErrorReturnItem(loadPreviousWordingConfig() ?: WordingConfigResponse())
    }

    /**
     * TAG labels this class's log lines. REININSURANCE_ID is the key prefix getReinsuranceIds
     * matches, ignoring case.
     */
    companion object {
        private const val TAG = "SettingsConfigurationRepository"

        private const val REININSURANCE_ID = "REINSURANCE_ID"
    }

}
