/*
 * Keeps the app's settings, feature flags, remote configuration, session tokens and small pieces
 * of user state as key/value entries, using the storage accessors it inherits from CorePreferences
 * and one key constant per value. Most members are getter and setter pairs over a single key.
 * Richer values are stored as JSON through Gson. Brand and id lists are stored as pipe- or
 * comma-joined strings and split again on read. Some methods span several keys: the credit-card
 * mapping helpers read, edit and rewrite one JSON map, clearAuthenticatedUser and
 * cleanPromotionData clear groups of keys, and shouldPerformDsp2Authentication combines an
 * app-config flag with the parsed site config. Nothing is cached in memory, so each getter reads
 * and parses the stored value again on every call.
 */
package fr.valnodor.aoc2.storage.sharedpreferences;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.configuration.local.AppConfigResponse;
import fr.valnodor.aoc2.data.configuration.local.LocalConfigResponse;
import fr.valnodor.aoc2.data.configuration.local.WordingConfigResponse;
import fr.valnodor.aoc2.data.myOffers.remote.MyOffer;
import fr.valnodor.aoc2.data.network.soda.models.TokenResponse;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.ui.homecategories.models.HomeMenuCategory;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.DateUtils;
import fr.valnodor.aoc2.utils.NowUtils;
import fr.valnodor.aoc2.utils.ProductBrandUtils;
import fr.valnodor.aoc2.utils.StringUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * Every read and write goes through inherited helpers such as getString, getBoolean, getInt,
 * getDate, setAndApply, setAndCommit, clearAndApply and the cypher variants. Only the key and the
 * value's encoding are decided here.
 */
public class Aoc2SharedPreferences extends CorePreferences {

    /**
     * The quoted strings are the keys actually persisted, and several differ from their constant
     * names. Renaming a constant is harmless, but changing its string makes previously stored data
     * unreachable under the new key.
     */
    private static final String MYOFFERS_CONFIGS = "key:myoffers_configs";
    private static final String SHOULD_ACTIVATE_BAZAARVOICE = "key:SHOULD_ACTIVATE_BAZAARVOICE";
    private static final String OMNIBUS_PREMIUM_BRANDS = "key:OMNIBUS_PREMIUM_BRANDS";
    private static final String SOCIAL_PROOF_ACTIVATED = "key:SOCIAL_PROOF_ACTIVATED";
    private static final String OMNIBUS_PRIOR_PRICE_ENABLED = "key:OMNIBUS_PRIOR_PRICE_ENABLED";
    private static final String WOOSMAP_KEY = "key:WOOSMAP_KEY";
    private static final String IS_WOOSMAP_ACTIVE = "key:IS_WOOSMAP_ACTIVE";
    private static final String IS_CLICK_AND_COLLECT_DISABLED = "key:IS_CLICK_AND_COLLECT_DISABLED";
    private static final String IS_UNLIMITED_ACTIVE = "key:IS_UNLIMITED_ACTIVE";
    private static final String OFFER_EXPIRES_IN_DAYS = "key:OFFER_EXPIRES_IN_DAYS";
    private static final String ENABLE_RESET_PASSWORD_SMS = "key:ENABLE_RESET_PASSWORD_SMS";
    private static final String OMNIBUS_SPECIAL_BRANDS = "key:OMNIBUS_SPECIAL_BRANDS";
    private static final String HOME_STORE_SERVICE_CONTAINER_IS_DISPLAYED = "key:HOME_STORE_SERVICE_CONTAINER_IS_DISPLAYED";
    private static final String HOME_PRODUCTS_CONTAINER_IS_DISPLAYED = "key:HOME_PRODUCTS_CONTAINER_IS_DISPLAYED";
    private static final String HOME_SEARCH_BAR_CONTAINER_IS_DISPLAYED = "key:HOME_SEARCH_BAR_CONTAINER_IS_DISPLAYED";
    private static final String HOME_CARD_FID_CONTAINER_IS_DISPLAYED = "key:HOME_CARD_FID_CONTAINER_IS_DISPLAYED";
    private static final String HOME_ORDERS_LIST_CONTAINER_IS_DISPLAYED = "key:HOME_ORDERS_LIST_CONTAINER_IS_DISPLAYED";
    private static final String ONE_APP_COUNTRYPICKER_ACTIVATED = "key:ONE_APP_COUNTRYPICKER_ACTIVATED";
    private static final String LAST_STORE_SELECTED_NAME_FOR_CLICK_AND_COLLECT = "key:lastStoreSelectedNameForClickAndCollect";
    private static final String LAST_STORE_SELECTED_ID_FOR_CLICK_AND_COLLECT = "key:lastStoreSelectedIdForClickAndCollect";
    private static final String CURRENCY = "key:CURRENCY";
    private static final String CONFIG_DATE = "key:date_config";
    private static final String CONFIG_DATE_TIMESTAMP = "key:date_config_timestamp";
    private static final String DHL_BASIC_AUTHORIZATION = "key:DHL-Basic-Authorization";
    private static final String DHL_PATH = "key:DHL-PATH";
    private static final String DEFAULT_CONTACT_ADDRESS_ID = "key:CONTACT_ADDRESS_ID";
    private static final String NOTIFY_ME_TOKEN = "key:NOTIFY_ME_TOKEN";
    private static final String IS_NOTIFY_ME_ACTIVATED = "key:IS_NOTIFY_ME_ACTIVATED";
    private static final String DISPLAY_INSPIRATION_AS_WEBVIEW = "key:display_inspiration_as_webview";
    private static final String OCAPI_DSP2_ENABLED_APP_CONFIG = "key:ocapi_dsp2_enabled_a_config";
    private static final String KEY_GEOLOCATION_PERMISSION_STATUS = "key:geolocation_permission_status";
    private static final String LAST_SUCCESSFUL_AUTH_USER_EMAIL = "key:last_successful_auth_user_email";
    private static final String ENABLE_EXPRESS_CHECKOUT = "key:enable_express_checkout";
    private static final String BRANDS_NO_DISCOUNT_LIST = "key:brands_no_discount_list";
    private static final String BRANDS_NO_CROSSED_PRICE_LIST = "key:brands_no_crossed_price_list";
    private static final String CUSTOMER_ID = "key:customer_id";
    private static final String ACCESS_TOKEN_DATE = "key:access_token_date";
    private static final String ACCESS_TOKEN = "key:access_token";
    private static final String X_JWT_TOKEN = "key:x_jwt_token";
    private static final String T2S_PIDS_LIST = "key:t2s_pids_list";
    /**
     * Persisted under the BRANDS_ALT_DESIGN key string, so data written by either name shares this
     * slot.
     */
    private static final String PROHIBITED_BRANDS_RECOMMENDATIONS = "key:BRANDS_ALT_DESIGN";
    private static final String BAZAR_VOICE_DYNAMIC_PASSKEY = "key:bazar_voice_dynamic_passkey";
    private static final String BAZAR_VOICE_DYNAMIC_BASE_URL = "key:bazar_voice_dynamic_base_url";

    private static final String SEARCH_HISTORY = "key:search_history";
    private static final String ENABLE_T2S_RECOMMENDATIONS = "key:enable_t2s_recommendations";
    private static final String MY_FAVORITE_STORE_ID = "key:my_favorite_store_id";
    private static final String KEY_REINSURANCE_SUFFIXES = "key:REINSURANCE_ID_SUFFIXES";
    private static final String ON_BOARDING_SHOWN = "key:on_boarding_shown";
    private static final String TORRAREL_REDIRECTION_BASE_URL = "key:TORRAREL_REDIRECTION_BASE_URL";
    private static final String RED_DOT_ACTIVATED = "key:RED_DOT_ACTIVATED";
    private static final String APP_CONFIG = "key:app_config";
    private static final String MY_FAVORITE_STORE_NAME = "key:my_favorite_store_name";

    private static final String MARKET = "key:market_name";
    private static final String NETWORK_CONFIG_NAME = "key:network_config_name";
    private static final String LAST_KNOWN_LOCATION = "key:last_known_location";
    private static final String ENCRYPTED_BASIC_AUTH = "key:ENCRYPTED_BASIC_AUTH";
    private static final String FIRST_TIME = "key:first_time_launch";
    private static final String SITE_CONFIG = "key:site_config";
    private static final String LOCAL_CONFIG = "key:local_config";
    private static final String WORDING_CONFIG = "key:wording_config";
    private static final String SODA_ACCESS_TOKEN = "key:soda_access_token";
    private static final String SODA_REFRESH_TOKEN = "key:soda_refresh_token";
    private static final String SODA_CUSTOMER_ID = "key:soda_customer_id";
    /**
     * Persisted under the BRANDS_ALT_DISPLAY key string. isSpecialBrand and
     * getNoPlpTitleSpecialBrandsIds both read this same entry.
     */
    private static final String NO_PLP_TITLE_SPECIAL_BRANDS_IDS = "key:BRANDS_ALT_DISPLAY";
    private static final String WHITE_BACKGROUNDS_SPECIAL_BRANDS_IDS = "key:BRANDS_WITH_WHITE_CROSS_SELL_BG";
    private static final String NO_RATING_SPECIAL_BRANDS_IDS = "key:BRANDS_NO_RATING";
    private static final String HUB_URL_BASE = "key:HUB_URL_BASE";
    private static final String HUB_URL_SERVICE = "key:HUB_URL_SERVICE";
    private static final String IMAGE_VIEW_TYPE = "key:IMAGE_VIEW_TYPE";
    private static final String APPLIED_OFFERS_COUNT = "key:applied_offers_count";
    private static final String OFFERS_COUNT = "key:offers_count";
    /**
     * Comma separator used for the reinsurance suffixes, revealed locked card ids and activated
     * countries. The brand lists use a pipe instead, so the two formats are not interchangeable.
     */
    private static final String SEPARATOR = ",";
    private static final String USER = "key:user";
    private static final String BASKET_PROMOTION_ID = "key:basket_promotion_id";
    private static final String BASKET_PROMOTION_LEGALS = "key:basket_promotion_legals";
    private static final String BASKET_PROMOTION_NAME = "key:basket_promotion_name";
    private static final String BASKET_PROMOTION_DETAILS = "key:basket_promotion_details";
    private static final String CREDIT_CARDS_MAPPING = "key:CREDIT_CARDS_MAPPING";
    private static final String PERMANENT_CREDIT_CARD_BIN = "key:PERMANENT_CREDIT_CARD_INFO";
    private static final String ENABLE_NEW_SUBSCRIPTION_JOURNEY = "key:enableNewSubscriptionJourney";
    private static final String BRANDS_NO_WISH_LIST = "key:brands_no_wish_list";
    private static final String USER_WISHLIST_TYPE = "key:user_wishlist_type";
    private static final String ENGRAVING_CONFIGS = "key:engraving_configs";
    private static final String ENGRAVING_SKU = "key:engraving_sku";
    private static final String OFFERS_IDS = "key:offers_ids";
    private static final String FETCH_OFFERS_DATE = "key:fetch_offers_date";
    private static final String IS_GEOLOC_DISABLED = "key:IS_GEOLOC_DISABLED";
    /**
     * Holds the version that dumpSharedPreferencesIfRequired last stamped into storage.
     */
    private static final String SHARED_PREF_VERSION_KEY = "key:DUMP_VERSION";
    /**
     * Raising this number makes the next dumpSharedPreferencesIfRequired call wipe every stored
     * value on devices that stamped a lower version.
     */
    private static final int currentSharedPrefVersion = 3;
    private static final String ENABLE_QUANTITY_PRICE = "key:ENABLE_QUANTITY_PRICE";


    private static final String APPLICATION_LOCALE = "key:application_locale";
    private static final String APPLICATION_COUNTRY = "key:application_country";

    private static final String ONE_APP_ACTIVATED_COUNTRIES = "key:ONE_APP_ACTIVATED_COUNTRIES";
    private static final String ANDROID_ONEAPP_HOME_ACTIVATED = "key:ANDROID_ONEAPP_HOME_ACTIVATED";
    private static final String IS_APPOINTMENT_DISPLAYED = "key:IS_APPOINTMENT_DISPLAYED";
    private static final String IS_BOOXIE_ACTIVATED = "key:IS_BOOXIE_ACTIVATED";
    private static final String ONE_APP_CHECKOUT_ACTIVATED = "key:ONE_APP_CHECKOUT_ACTIVATED";
    private static final String CAN_ACTIVATE_LOYALTY = "key:CAN_ACTIVATE_LOYALTY";
    private static final String STRIKE_PROMOTION_ENABLED = "key:STRIKE_PROMOTION_ENABLED";
    private static final String USER_LOYALTY_WAITING = "key:user_loyalty_waiting";
    private static final String USER_VISITOR_FREQUENCY = "key:user_visitor_frequency";
    private static final String NO_FLAG_SPECIAL_BRANDS_IDS = "key:BRANDS_NO_FLAG";
    private static final String USER_SESSION_COUNT = "key:USER_SESSION_COUNT";

    private static final String ACCEPT_ALL_CONSENT = "key:acceptAllConsent";
    private static final String FIREBASE_ANALYTICS_COOKIES = "key:firebaseAnalyticsCookies";
    private static final String APPSFLYER_COOKIES = "key:appsflyerCookies";
    private static final String BATCH_COOKIES = "key:batchCookies";
    private static final String IS_DECLINE_COOKIE_BUTTON_PRIMARY_CTA = "key:IS_DECLINE_COOKIE_BUTTON_PRIMARY_CTA";

    private static final String REVEALED_LOCKED_CARD_IDS = "key:revealed_locked_card_ids";

    private static final String USER_ONLINE_ORDERS_NUMBER = "key:user_online_orders_number";
    private static final String USER_IN_STORE_ORDERS_NUMBER = "key:user_in_store_orders_number";
    private static final String USER_LAST_ORDER_DATE = "key:user_last_order_date";
    private static final String USER_LOGGED_IN = "key:user_logged_in";
    private static final String USER_ONGOING_ORDER = "key:user_ongoing_order";

    private static final String PREFERRED_BRAND = "key:preferred_brand";

    private static final String ALLOW_MULTIPLE_COUPON_ON_ORDER = "key:ALLOW_MULTIPLE_COUPON_ON_ORDER";

    private static final String USER_SESSION_ID = "key:user_session_id";
    private static final String LOGIN_ERROR_ACTION_2_URL = "key:LOGIN_ERROR_ACTION_2_URL";
    /**
     * The single Gson instance behind most JSON reads and writes here. A few methods build their
     * own new Gson() instead, and that behaves the same with default settings.
     */
    private final transient Gson gson;

    private static final String ONEAPP_HOME_CATEGORIES_IDS = "key:categories_ids";
    private static final String ONEAPP_DCM_CARDS_FILTERS_IDS = "key:dcm_cards_filters_ids";
    private static final String WELCOME_CARD_LAST_SHOW_DATE = "key:welcome_card_last_show_date";

    private static final String SMS_RESET_PASSWORD_LINK = "key:SMS_RESET_PASSWORD_LINK";

    private static final String USER_RANKING = "key:user_ranking";
    private static final String DSP_PARES_TERM_URL = "key:pares_term_url";
    private static final String DSP_PARES_TERM_URL_SUCCESS = "key:pares_term_url_success";

    private static final String WELCOME_TRACK_TOKEN = "key:WELCOME_TRACK_TOKEN";
    private static final String WORDING_UPDATE_DATE = "key:WORDING_update_date";

    /**
     * Only the application context is passed up, so holding this object never keeps an Activity or
     * other short-lived context alive.
     */
    public Aoc2SharedPreferences(final Context context) {
        super(context.getApplicationContext());
        gson = new Gson();
    }

    public Map<String, Object> getEngravingConfigs() {
        // The anonymous TypeToken subclass captures the generic HashMap<String, Object> type,
        // which a plain class literal cannot express.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // Gson returns null for a null JSON string, so with no stored config this returns null,
        // and callers below check for that first. Numbers inside the map come back as Double under
        // default Gson settings.
        return gson.fromJson(getString(ENGRAVING_CONFIGS), type);
    }

    public void setEngravingConfigs(Map<String, Object> engravingConfig) {
        setAndApply(ENGRAVING_CONFIGS, gson.toJson(engravingConfig));
    }

    /**
     * Private: read only by isMyOfferEnabled, and parsed afresh on each call.
     */
    private Map<String, Object> getMyOffersConfigs() {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        return gson.fromJson(getString(MYOFFERS_CONFIGS), type);
    }

    public void setMyOffersConfigs(Map<String, Object> myOffersConfigs) {
        setAndApply(MYOFFERS_CONFIGS, gson.toJson(myOffersConfigs));
    }

    /**
     * Returns true only when the enableOffers entry is the JSON boolean true, which Gson maps to
     * Boolean.TRUE. A stored string "true" or a number 1 yields false. The config is read and
     * parsed up to three times per call.
     */
    public boolean isMyOfferEnabled() {
        if (getMyOffersConfigs() != null && getMyOffersConfigs().get("enableOffers") != null && getMyOffersConfigs().get("enableOffers").equals(true)) {
            return true;
        }
        return false;

    }

    /**
     * Reads and writes use the same custom Gson from ProductBrandUtils, so whatever adapters it
     * registers apply on both sides and the stored JSON round-trips. Reading with the plain gson
     * field would bypass them.
     */
    public RemoteProductDetailsMainDetails getEngravingSku() {
        return ProductBrandUtils.getCustomGsonAdapter().fromJson(getString(ENGRAVING_SKU), RemoteProductDetailsMainDetails.class);
    }

    public void setEngravingSku(RemoteProductDetailsMainDetails remoteProductDetailsMainDetails) {
        setAndApply(ENGRAVING_SKU, ProductBrandUtils.getCustomGsonAdapter().toJson(remoteProductDetailsMainDetails));
    }

    /**
     * String.valueOf is applied to whatever Gson produced. A JSON string "123" gives "123", but a
     * JSON number 123 is parsed as the Double 123.0 and gives "123.0".
     */
    public String getEngravingSkuId() {
        if (getEngravingConfigs() != null && getEngravingConfigs().get("engravingSkuId") != null) {
            return String.valueOf(getEngravingConfigs().get("engravingSkuId"));
        }
        return null;
    }

    public void setIsBooxieActivated(boolean isBooxieActivated) {
        setAndApply(IS_BOOXIE_ACTIVATED, isBooxieActivated);
    }

    public boolean isBooxieActivated() {
        return getBoolean(IS_BOOXIE_ACTIVATED, false);
    }

    public void setIsAppointmentDisplayed(boolean isAppointmentDisplayed) {
        setAndApply(IS_APPOINTMENT_DISPLAYED, isAppointmentDisplayed);
    }

    public boolean isAppointmentDisplayed() {
        return getBoolean(IS_APPOINTMENT_DISPLAYED, false);
    }

    /**
     * Same rule as isMyOfferEnabled: only the JSON boolean true in engravingEnableApp enables it.
     */
    public boolean isEngravingEnabledInApp() {
        if (getEngravingConfigs() != null && getEngravingConfigs().get("engravingEnableApp") != null && getEngravingConfigs().get("engravingEnableApp").equals(true)) {
            return true;
        }
        return false;
    }

    /**
     * Raw List: Gson cannot recover the element type here, so MyOffer objects saved by
     * setOffersIds come back as generic maps of their JSON fields, not as MyOffer instances.
     */
    public List getOffersIds() {
        return gson.fromJson(getString(OFFERS_IDS), List.class);
    }

    public void setOffersIds(List<MyOffer> offersIds) {
        setAndApply(OFFERS_IDS, gson.toJson(offersIds));
    }

    public String getApplicationLocale() {
        return getString(APPLICATION_LOCALE);
    }

    public void setApplicationLocale(String locale) {
        // Locale and country, the two offer counters and the session id are written with
        // setAndCommit, while almost every other value here uses setAndApply.
        setAndCommit(APPLICATION_LOCALE, locale);
    }

    public String getApplicationCountry() {
        return getString(APPLICATION_COUNTRY);
    }

    public void setApplicationCountry(String country) {
        setAndCommit(APPLICATION_COUNTRY, country);
    }

    public Date getFetchOffersDate() {
        return getDate(FETCH_OFFERS_DATE);
    }

    public void setFetchOffersDate(Date fetchOffersDate) {
        setAndApply(FETCH_OFFERS_DATE, fetchOffersDate);
    }

    /**
     * Example: a stored version of 2 leads to clear() and then writes 3, so later calls see 3 and
     * do nothing until currentSharedPrefVersion is raised. Because clear() runs first, any value
     * written earlier in the same run is lost when the version is stale.
     */
    public void dumpSharedPreferencesIfRequired() {
        if (getInt(SHARED_PREF_VERSION_KEY) == 0 || getInt(SHARED_PREF_VERSION_KEY) < currentSharedPrefVersion) {
            clear();
            // Stamped after clear() so the version key itself survives the wipe.
            setAndApply(SHARED_PREF_VERSION_KEY, currentSharedPrefVersion);
        }
    }

    public int getOffersCount() {
        return getInt(OFFERS_COUNT);
    }

    public void setOffersCount(int count) {
        setAndCommit(OFFERS_COUNT, count);
    }

    public int getAppliedOffersCount() {
        return getInt(APPLIED_OFFERS_COUNT);
    }

    public void setAppliedOffersCount(int count) {
        setAndCommit(APPLIED_OFFERS_COUNT, count);
    }

    public String getNetworkConfigName() {
        return getString(NETWORK_CONFIG_NAME);
    }

    public void setNetworkConfigName(final String networkConfigName) {
        setAndApply(NETWORK_CONFIG_NAME, networkConfigName);
    }

    public String getMarket() {
        // Falls back to "FR" when no market has been stored.
        return getString(MARKET, "FR");
    }

    public void setMarket(final String market) {
        setAndApply(MARKET, market);
    }

    public String getAccessToken() {
        return getString(ACCESS_TOKEN);
    }

    public void setAccessToken(final String accessToken) {
        setAndApply(ACCESS_TOKEN, accessToken);
    }

    public String getXJwtToken() {
        return getString(X_JWT_TOKEN);
    }

    /**
     * Writes the key that getXJwtToken reads and clearAuthenticatedUser removes.
     */
    public void setJwtToken(final String sfToken) {
        setAndApply(X_JWT_TOKEN, sfToken);
    }

    /**
     * Not removed by clearAuthenticatedUser. Only clearAccessTokenDate clears it.
     */
    public Date getAccessTokenDate() {
        return getDate(ACCESS_TOKEN_DATE);
    }

    public void setAccessTokenDate(final Date accessTokenDate) {
        setAndApply(ACCESS_TOKEN_DATE, accessTokenDate);
    }

    public String getCustomerId() {
        return getString(CUSTOMER_ID);
    }

    public void setCustomerId(final String customerId) {
        setAndApply(CUSTOMER_ID, customerId);
    }

    // Notify me
    public Boolean isNotifyMeActivated() {
        // The flag is stored as a string. Only the exact value "true" counts, so "TRUE" or null
        // give false, and the boxed result is never null.
        return "true".equals(getString(IS_NOTIFY_ME_ACTIVATED));
    }

    public String getNotifyMeToken() {
        // Read and written through the cypher accessors, unlike the plain-string tokens such as
        // ACCESS_TOKEN. Both directions must use the cypher pair, or the stored form will not
        // match.
        return getCypherString(NOTIFY_ME_TOKEN);
    }

    public void setNotifyMeToken(String notifyMeToken) {
        cypherSetAndApply(NOTIFY_ME_TOKEN, notifyMeToken);
    }

    /**
     * Takes a string, not a boolean, because isNotifyMeActivated compares the stored text with
     * "true".
     */
    public void setIsNotifyMeActivated(String isNotifyMeActivated) {
        setAndApply(IS_NOTIFY_ME_ACTIVATED, isNotifyMeActivated);
    }

    // Welcome track
    public String getWelcomeTrackToken() {
        return getCypherString(WELCOME_TRACK_TOKEN);
    }

    public void setWelcomeTrackToken(String welcomeTrackToken) {
        cypherSetAndApply(WELCOME_TRACK_TOKEN, welcomeTrackToken);
    }

    /**
     * Same cypher pairing as the notify-me and welcome-track tokens.
     */
    public String getBasicAuth() {
        return getCypherString(ENCRYPTED_BASIC_AUTH);
    }

    public void setBasicAuth(String basicAuth) {
        cypherSetAndApply(ENCRYPTED_BASIC_AUTH, basicAuth);
    }

    /**
     * Parsed into a generic map each call. Values keep Gson's default types (Boolean, Double,
     * String, nested maps), which isOcapiDsp2EnabledInSiteConfig relies on when it casts to
     * Boolean.
     */
    public Map<String, Object> getSiteConfig() {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        return gson.fromJson(getString(SITE_CONFIG), type);
    }

    public void setSiteConfig(final Map<String, Object> siteConfig) {
        setAndApply(SITE_CONFIG, gson.toJson(siteConfig));
    }

    /**
     * Returns null when nothing is stored, so callers such as getIsLoyaltyProgramActiveByDefault
     * check for null first.
     */
    public AppConfigResponse getAppConfig() {
        return gson.fromJson(getString(APP_CONFIG), AppConfigResponse.class);
    }

    public void setAppConfig(final AppConfigResponse appConfig) {
        setAndApply(APP_CONFIG, gson.toJson(appConfig));
    }

    /**
     * Writes the three SODA values one after another from tokenResponse.getToken(). A null
     * tokenResponse throws before anything is written. clearSodaAuthenticatedUser removes the same
     * three keys.
     */
    public void setSodaTokenResponse(final TokenResponse tokenResponse) {
        setSodaAccessToken(tokenResponse);
        setSodaRefreshToken(tokenResponse);
        setSodaCustomerId(tokenResponse);
    }

    public String getSodaAccessToken() {
        return getString(SODA_ACCESS_TOKEN);
    }

    private void setSodaAccessToken(TokenResponse tokenResponse) {
        setAndApply(SODA_ACCESS_TOKEN, tokenResponse.getToken().getAccessToken());
    }

    public String getSodaRefreshToken() {
        return getString(SODA_REFRESH_TOKEN);
    }

    private void setSodaRefreshToken(TokenResponse tokenResponse) {
        setAndApply(SODA_REFRESH_TOKEN, tokenResponse.getToken().getRefreshToken());
    }

    public String getSodaCustomerId() {
        return getString(SODA_CUSTOMER_ID);
    }

    private void setSodaCustomerId(TokenResponse tokenResponse) {
        setAndApply(SODA_CUSTOMER_ID, tokenResponse.getToken().getCustomerId());
    }


    /**
     * Plain Gson round-trip with setLocalConfig. A missing entry reads back as null.
     */
    public LocalConfigResponse getLocalConfig() {
        return gson.fromJson(getString(LOCAL_CONFIG), LocalConfigResponse.class);
    }

    public void setLocalConfig(final LocalConfigResponse localConfig) {
        setAndApply(LOCAL_CONFIG, gson.toJson(localConfig));
    }

    /**
     * Plain Gson round-trip with setWordingConfig. isWordingConfigExists only checks that the raw
     * string is present, not that it parses.
     */
    public WordingConfigResponse getWordingConfig() {
        return gson.fromJson(getString(WORDING_CONFIG), WordingConfigResponse.class);
    }

    public void setWordingConfig(final WordingConfigResponse wordingConfig) {
        setAndApply(WORDING_CONFIG, gson.toJson(wordingConfig));
    }

    public void setFirstTimeLaunch(final boolean firstTime) {
        setAndApply(FIRST_TIME, firstTime);
    }

    public boolean isFirstTime() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is stored.
        return getBoolean(FIRST_TIME, true);
    }

    public boolean isOnBoardingShown() {
        return getBoolean(ON_BOARDING_SHOWN, false);
    }

    public void setOnBoardingShown(final boolean firstTime) {
        setAndApply(ON_BOARDING_SHOWN, firstTime);
    }

    /**
     * The pattern yields a 12-digit string of year, month, day, hour and minute with no
     * separators. The formatter uses the device's default time zone. Locale.US keeps the digits
     * ASCII whatever the device language.
     */
    public String getConfigDate() {
        Date date = getDate(CONFIG_DATE);
        if (date != null) {
            return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(date);
        } else {
            return null;
        }
    }

    public void setConfigDate(Date configDate) {
        setAndApply(CONFIG_DATE, configDate);
    }

    /**
     * Independent of CONFIG_DATE: setConfigDate does not update this string, and this getter does
     * not format anything.
     */
    public String getConfigDateTimeStamp() {
        return getString(CONFIG_DATE_TIMESTAMP);
    }

    public void setConfigDateTimeStamp(final String configDateTimeStamp) {
        setAndApply(CONFIG_DATE_TIMESTAMP, configDateTimeStamp);
    }

    public boolean isWordingConfigExists() {
        return getString(WORDING_CONFIG) != null;
    }

    public LatLng getLastKnownLocation() {
        return getLocation(LAST_KNOWN_LOCATION);
    }

    public void setLastKnownLocation(LatLng lastKnownLocation) {
        setAndApply(LAST_KNOWN_LOCATION, lastKnownLocation);
    }

    /**
     * Returns the pipe-separated entries only when CollectionUtils.isNotEmpty accepts the stored
     * string, otherwise null. The list from Arrays.asList is fixed-size.
     */
    public List<String> getNoFlagSpecialBrandsIds() {
        final String specialBrands = getString(NO_FLAG_SPECIAL_BRANDS_IDS);
        if (CollectionUtils.isNotEmpty(specialBrands)) {
            // The pipe is escaped because String.split takes a regex, where a bare "|" is
            // alternation of two empty patterns and would split between every character.
            return Arrays.asList(specialBrands.split("\\|"));
        }
        return null;
    }

    public void setNoFlagSpecialBrandsIds(final String specialBrands) {
        // Lower-cased with Locale.US so results do not depend on the device language. A null
        // argument throws NullPointerException here.
        setAndApply(NO_FLAG_SPECIAL_BRANDS_IDS, specialBrands.toLowerCase(Locale.US));
    }

    public String getTorrarelRedirectionBaseUrl() {
        return getString(TORRAREL_REDIRECTION_BASE_URL);
    }

    public void setTorrarelRedirectionBaseUrl(String torrarelRedirectionBaseUrl) {
        setAndApply(TORRAREL_REDIRECTION_BASE_URL, torrarelRedirectionBaseUrl);
    }

    public Boolean isRedDotActivated() {
        return getBoolean(RED_DOT_ACTIVATED, false);
    }

    public void setRedDotActivated(Boolean isRedDotActivated) {
        setAndApply(RED_DOT_ACTIVATED, isRedDotActivated);
    }

    /**
     * A substring test on the raw pipe-joined string, not a match against split entries. With
     * "abc|def" stored, "bc" and "c|d" both return true. A null brandId throws once a value is
     * stored.
     */
    public boolean isSpecialBrand(String brandId) {
        String brandsAltDisplay = getString(NO_PLP_TITLE_SPECIAL_BRANDS_IDS);
        if (brandsAltDisplay != null)
            return brandsAltDisplay.contains(brandId);
        return false;
    }

    public List<String> getNoRatingSpecialBrandsIds() {
        final String specialBrands = getString(NO_RATING_SPECIAL_BRANDS_IDS);
        // Unlike the no-flag list, the presence check here is StringUtils.isFilled.
        if (StringUtils.isFilled(specialBrands)) {
            return Arrays.asList(specialBrands.split("\\|"));
        }
        return null;
    }

    public void setNoRatingSpecialBrandsIds(final String specialBrands) {
        // An unfilled value removes the key instead of storing it, so the getter then returns
        // null.
        if (StringUtils.isFilled(specialBrands)) {
            setAndApply(NO_RATING_SPECIAL_BRANDS_IDS, specialBrands.toLowerCase(Locale.US));
        } else {
            clearAndApply(NO_RATING_SPECIAL_BRANDS_IDS);
        }
    }

    public String getCurrency() {
        return getString(CURRENCY);
    }

    public void setCurrency(final String currency) {
        setAndApply(CURRENCY, currency);
    }

    /**
     * Lower-cases on read with the default locale, while setNoPlpTitleSpecialBrandsIds stores the
     * text unchanged. Returns an array, not a list, and null when nothing usable is stored.
     */
    public String[] getNoPlpTitleSpecialBrandsIds() {
        if (StringUtils.isFilled(getString(NO_PLP_TITLE_SPECIAL_BRANDS_IDS))) {
            return getString(NO_PLP_TITLE_SPECIAL_BRANDS_IDS).toLowerCase().split("\\|");
        }
        return null;
    }

    public void setNoPlpTitleSpecialBrandsIds(final String specialBrands) {
        // Stored as given, with no case change or emptiness check. isSpecialBrand reads this raw
        // text directly, so its matching is case-sensitive.
        setAndApply(NO_PLP_TITLE_SPECIAL_BRANDS_IDS, specialBrands);
    }

    public List<String> getWhiteBackgroundsSpecialBrandsIds() {
        final String specialBrands = getString(WHITE_BACKGROUNDS_SPECIAL_BRANDS_IDS);

        // Returns null instead of an empty list when the stored value is not filled.
        if (StringUtils.isFilled(specialBrands)) {
            return Arrays.asList(specialBrands.split("\\|"));
        }
        return null;
    }

    public void setWhiteBackgroundsSpecialBrandsIds(final String specialBrands) {
        // Only null removes the key. Any other string, including an empty one, is lower-cased and
        // stored.
        if (specialBrands != null) {
            setAndApply(WHITE_BACKGROUNDS_SPECIAL_BRANDS_IDS, specialBrands.toLowerCase(Locale.US));
        } else {
            clearAndApply(WHITE_BACKGROUNDS_SPECIAL_BRANDS_IDS);
        }
    }

    public String getHubUrlBase() {
        return getString(HUB_URL_BASE);
    }

    public void setHubUrlBase(String hubUrlBase) {
        setAndApply(HUB_URL_BASE, hubUrlBase);
    }

    public String getHubUrlService() {
        return getString(HUB_URL_SERVICE);
    }

    public void setHubUrlService(String hubUrlService) {
        setAndApply(HUB_URL_SERVICE, hubUrlService);
    }

    public String[] getOneappDcmCardsFiltersIds() {
        // Both null and the empty string give null, because "".split would otherwise return a
        // one-element array holding "".
        final String dcmCardsFiltersIds = getString(ONEAPP_DCM_CARDS_FILTERS_IDS);
        if (dcmCardsFiltersIds != null && !dcmCardsFiltersIds.isEmpty()) {
            return dcmCardsFiltersIds.split("\\|");
        }
        return null;
    }

    public void setOneappDcmCardsFiltersIds(String oneappDcmCardsFiltersIds) {
        setAndApply(ONEAPP_DCM_CARDS_FILTERS_IDS, oneappDcmCardsFiltersIds);
    }

    /**
     * Expects the stored string to be a JSON array of HomeMenuCategory. Returns null both when
     * nothing is stored and when parsing throws. Parse failures are logged with their message and
     * not rethrown.
     */
    public List<HomeMenuCategory> getOneAppHomeCategories() {
        final String categories = getString(ONEAPP_HOME_CATEGORIES_IDS);
        Type type = new TypeToken<List<HomeMenuCategory>>() {
        }.getType();
        if (categories != null) {
            try {
                return new Gson().fromJson(categories, type);
            } catch (Exception e) {
                Aoc2Log.e("parsing home categories exception: ", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Takes the already-serialized JSON text and stores it untouched, so its format is whatever
     * getOneAppHomeCategories can parse.
     */
    public void setOneAppHomeCategories(String oneappCategoriesIds) {
        setAndApply(ONEAPP_HOME_CATEGORIES_IDS, oneappCategoriesIds);
    }

    /**
     * Splits on a comma without trimming, so "a, b" gives "a" and " b". A stored empty string
     * gives a one-element list holding "", not an empty list.
     */
    public List<String> getReinsuranceIdsSuffixes() {
        final String reinsuranceIdsSuffixesString = getString(KEY_REINSURANCE_SUFFIXES);
        if (reinsuranceIdsSuffixesString != null)
            return Arrays.asList(reinsuranceIdsSuffixesString.split(SEPARATOR));
        return null;
    }

    /**
     * Joins with commas, so ["x","y","z"] becomes "x,y,z". An empty list stores "", which
     * getReinsuranceIdsSuffixes reads back as [""]. Suffixes must not themselves contain a comma,
     * or they split apart on read. A null list throws.
     */
    public void setReinsuranceIdsSuffixes(List<String> reinsuranceIdsSuffixesList) {
        StringBuilder reinsuranceIdsSuffixesString = new StringBuilder();
        int reinsuranceIdsSuffixesListLength = reinsuranceIdsSuffixesList.size();

        if (reinsuranceIdsSuffixesListLength > 0)
            reinsuranceIdsSuffixesString.append(reinsuranceIdsSuffixesList.get(0));

        for (int i = 1; i < reinsuranceIdsSuffixesListLength; i++) {
            reinsuranceIdsSuffixesString.append(SEPARATOR).append(reinsuranceIdsSuffixesList.get(i));
        }
        setAndApply(KEY_REINSURANCE_SUFFIXES, reinsuranceIdsSuffixesString.toString());
    }

    public String getMyFavoriteStoreId() {
        return getString(MY_FAVORITE_STORE_ID);
    }

    public void setMyFavoriteStore(String myFavoriteStoreId) {
        setAndApply(MY_FAVORITE_STORE_ID, myFavoriteStoreId);
    }

    public String getMyFavoriteStoreName() {
        return getString(MY_FAVORITE_STORE_NAME);
    }

    public void setMyFavoriteStoreName(String storeName) {
        setAndApply(MY_FAVORITE_STORE_NAME, storeName);
    }

    public String getSearchHistory() {
        return getString(SEARCH_HISTORY);
    }

    public void setSearchHistory(String myFavoriteStoreId) {
        setAndApply(SEARCH_HISTORY, myFavoriteStoreId);
    }

    public List<String> getBrandsNoWishList() {
        // Null only when the key is absent. The setter trims and lower-cases before storing, so
        // the entries can be compared with lower-case brand ids.
        final String brandsNoWishListString = getString(BRANDS_NO_WISH_LIST);
        return brandsNoWishListString != null ? Arrays.asList(brandsNoWishListString.split("\\|")) : null;
    }

    public void setBrandsNoWishList(String brandsNoWishList) {
        if (StringUtils.isFilled(brandsNoWishList)) {
            // Objects.requireNonNull documents that isFilled already excluded null. The value is
            // trimmed once as a whole, not per entry, so "a | b" keeps the spaces around the pipe.
            setAndApply(BRANDS_NO_WISH_LIST, Objects.requireNonNull(brandsNoWishList).trim().toLowerCase(Locale.US));
        } else {
            clearAndApply(BRANDS_NO_WISH_LIST);
        }
    }

    /**
     * A null USER entry gives a null User through Gson. Callers must handle that case when no one
     * is logged in.
     */
    public User getAuthenticatedUser() {
        final String userString = getString(USER);
        return gson.fromJson(userString, User.class);
    }

    /**
     * Uses a fresh Gson instead of the field. Both have default settings, so getAuthenticatedUser
     * reads the JSON back the same way.
     */
    public void setAuthenticatedUser(final User user) {
        setAndApply(USER, new Gson().toJson(user));
    }

    /**
     * Clears the stored user, its tokens, the SODA tokens, the customer id, the logged-in flag and
     * the order counters. ACCESS_TOKEN_DATE, the last successful email, the basic auth and the
     * favourite store are kept, and ACCESS_TOKEN_DATE has its own clearAccessTokenDate.
     */
    public void clearAuthenticatedUser() {
        clearAndApply(USER);
        clearAndApply(ACCESS_TOKEN);
        clearSodaAuthenticatedUser();
        clearAndApply(X_JWT_TOKEN);
        clearAndApply(CUSTOMER_ID);
        clearAndApply(USER_LOGGED_IN);
        clearAndApply(USER_ONLINE_ORDERS_NUMBER);
        clearAndApply(USER_IN_STORE_ORDERS_NUMBER);
        clearAndApply(USER_LAST_ORDER_DATE);
        clearAndApply(USER_ONGOING_ORDER);
    }

    /**
     * Also called by clearAuthenticatedUser, and public so the SODA session can be dropped alone.
     */
    public void clearSodaAuthenticatedUser() {
        clearAndApply(SODA_CUSTOMER_ID);
        clearAndApply(SODA_ACCESS_TOKEN);
        clearAndApply(SODA_REFRESH_TOKEN);
    }

    public void clearAccessTokenDate() {
        clearAndApply(ACCESS_TOKEN_DATE);
    }

    /**
     * Stamps the current time from NowUtils rather than taking a date, so tests or callers control
     * the clock through NowUtils.
     */
    public void setWelcomeCardLastShowDate() {
        setAndApply(WELCOME_CARD_LAST_SHOW_DATE, NowUtils.getNow());
    }

    public String getT2sRanking() {
        return getString(USER_RANKING);
    }

    public void setT2sRanking(String userT2sRanking) {
        setAndApply(USER_RANKING, userT2sRanking);
    }


    /**
     * Returns 0 when the card was never shown, the same value as for a card shown today. The day
     * difference itself comes from DateUtils, with now as the first argument.
     */
    public int getWelcomeCardLastShowDateSinceDays() {
        Date lastShowDate = getDate(WELCOME_CARD_LAST_SHOW_DATE);
        return lastShowDate != null
                ? DateUtils.getDifferenceBetweenTwoDatesInDays(NowUtils.getNow(), lastShowDate)
                : 0;
    }

    /**
     * Read-modify-write of a comma-joined list: with "p1,p2" stored, adding "p2" rewrites the same
     * ids and adding "p3" appends it after them. A null id does nothing. Ids containing a comma
     * would break apart on the next read.
     */
    public void addRevealedLockedCardId(String productId) {
        if (productId != null) {
            final String ids = getString(REVEALED_LOCKED_CARD_IDS);
            List<String> revealedIds;
            if (StringUtils.isFilled(ids)) {
                revealedIds = new ArrayList<>(Arrays.asList(ids.split(SEPARATOR)));
                if (!revealedIds.contains(productId)) {
                    revealedIds.add(productId);
                }
            } else {
                revealedIds = new ArrayList<>();
                revealedIds.add(productId);
            }
            // Joined by StringUtils.listToString with the comma separator and empty third and
            // fourth arguments, so isRevealedLockedCard can split on the same separator.
            setAndApply(REVEALED_LOCKED_CARD_IDS, StringUtils.listToString(revealedIds, SEPARATOR, "", ""));
        }
    }

    /**
     * Exact match after splitting, so "p1" does not match a stored "p10". A null id or an unfilled
     * list gives false.
     */
    public boolean isRevealedLockedCard(String productId) {
        if (productId != null) {
            final String ids = getString(REVEALED_LOCKED_CARD_IDS);
            if (StringUtils.isFilled(ids)) {
                return Arrays.asList(ids.split(SEPARATOR)).contains(productId);
            }
        }
        return false;
    }

    public void clearRevealedLockedCardIds() {
        clearAndApply(REVEALED_LOCKED_CARD_IDS);
    }

    public String getImageViewType() {
        return getString(IMAGE_VIEW_TYPE);
    }

    public void setImageViewType(String imageViewType) {
        setAndApply(IMAGE_VIEW_TYPE, imageViewType);
    }

    public String getBasketPromotionId() {
        return getString(BASKET_PROMOTION_ID);
    }

    public void setBasketPromotionId(String promotionId) {
        setAndApply(BASKET_PROMOTION_ID, promotionId);
    }

    public String getBasketPromotionLegals() {
        return getString(BASKET_PROMOTION_LEGALS);
    }

    public void setBasketPromotionLegals(String cPromotionLegals) {
        setAndApply(BASKET_PROMOTION_LEGALS, cPromotionLegals);
    }

    public String getBasketPromotionName() {
        return getString(BASKET_PROMOTION_NAME);
    }

    public void setBasketPromotionName(String name) {
        setAndApply(BASKET_PROMOTION_NAME, name);
    }

    public String getBasketPromotionDetails() {
        return getString(BASKET_PROMOTION_DETAILS);
    }

    public void setBasketPromotionDetails(String details) {
        setAndApply(BASKET_PROMOTION_DETAILS, details);
    }

    /**
     * Removes all four basket promotion keys together so that no partial promotion stays behind.
     */
    public void cleanPromotionData() {
        clearAndApply(BASKET_PROMOTION_ID);
        clearAndApply(BASKET_PROMOTION_DETAILS);
        clearAndApply(BASKET_PROMOTION_LEGALS);
        clearAndApply(BASKET_PROMOTION_NAME);
    }

    /**
     * The map keys are basket payment instrument ids and the values are customer payment
     * instrument ids, or the basket id itself for a card that is not permanent, as written by
     * updatePaymentInstrumentsMapping.
     */
    public Map<String, String> getCreditCardsMapping() {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return gson.fromJson(getString(CREDIT_CARDS_MAPPING), type);
    }

    public void setCreditCardsMapping(Map<String, String> creditCardsMapping) {
        setAndApply(CREDIT_CARDS_MAPPING, gson.toJson(creditCardsMapping));
    }

    /**
     * Builds a new map, drops the entry pointing at the selected instrument, adds the new basket
     * id and saves. Example: {b1:c1} with (b2, c1, true) becomes {b2:c1}. With (b3, c1, false) it
     * then becomes {b3:b3}, because the old c1 entry is removed in both cases.
     */
    public void updatePaymentInstrumentsMapping(String newPaymentInstrumentBasketId, String selectedPaymentInstrumentId, boolean isPermanentCreditCard) {
        Map<String, String> creditCardsMapping = getCreditCardsMapping();
        Map<String, String> newCreditCardsMapping = new HashMap<>();

        if (creditCardsMapping != null) {
            // Works on a copy so the map returned by getCreditCardsMapping is never edited while
            // it is iterated.
            newCreditCardsMapping.putAll(creditCardsMapping);

            Iterator it = newCreditCardsMapping.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Stops at the first match, so if two keys point to the same instrument only one
                // of them is removed. HashMap order decides which one.
                if (entry.getValue().equals(selectedPaymentInstrumentId)) {
                    it.remove();
                    break;
                }
            }
        }
        // A permanent card maps the basket id to the saved customer instrument. Otherwise the
        // basket id maps to itself.
        if (isPermanentCreditCard) {
            newCreditCardsMapping.put(newPaymentInstrumentBasketId, selectedPaymentInstrumentId);
        } else {
            newCreditCardsMapping.put(newPaymentInstrumentBasketId, newPaymentInstrumentBasketId);
        }
        setCreditCardsMapping(newCreditCardsMapping);
    }

    /**
     * Removes only the first entry whose value equals the given id. Nothing is written when no
     * entry matches or no mapping is stored.
     */
    public void deletePaymentInstrumentsFromMapping(String customerPaymentInstrumentToDelete) {
        Map<String, String> creditCardsMapping = getCreditCardsMapping();
        if (creditCardsMapping != null) {
            Map<String, String> newCreditCardsMapping = new HashMap<>(creditCardsMapping);

            Iterator it = newCreditCardsMapping.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (((String) entry.getValue()).equals(customerPaymentInstrumentToDelete)) {
                    it.remove();
                    // The save happens inside the loop, immediately before break, so the map is
                    // written only after a removal.
                    setCreditCardsMapping(newCreditCardsMapping);
                    break;
                }
            }
        }
    }

    /**
     * Reverse lookup by value. If several keys share the value, HashMap iteration order decides
     * which key is returned. Null means either no mapping or no match.
     */
    public String getCreditCardIdInBasketByValue(String customerId) {
        Map<String, String> creditCardsMapping = getCreditCardsMapping();
        if (creditCardsMapping != null) {
            for (Map.Entry<String, String> entry : creditCardsMapping.entrySet()) {
                if (entry.getValue().equals(customerId)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * A linear scan that gives the same result as a direct get on the map. Returns null when
     * nothing is stored or the key is absent.
     */
    public String getCreditCardIdInCustomerByKey(String basketId) {
        Map<String, String> creditCardsMapping = getCreditCardsMapping();
        if (creditCardsMapping != null) {
            for (Map.Entry<String, String> entry : creditCardsMapping.entrySet()) {
                if (entry.getKey().equals(basketId)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public String getPermanentCreditCardBin() {
        return getString(PERMANENT_CREDIT_CARD_BIN);
    }

    public void setPermanentCreditCardBin(String creditCardBin) {
        setAndApply(PERMANENT_CREDIT_CARD_BIN, creditCardBin);
    }

    public List<String> getBrandsNoDiscountList() {
        final String brandsNoDiscountListString = getString(BRANDS_NO_DISCOUNT_LIST);
        // Splits the trimmed, lower-cased text stored by setBrandsNoDiscountList. Null only when
        // the key is absent.
        return brandsNoDiscountListString != null ? Arrays.asList(brandsNoDiscountListString.split("\\|")) : null;
    }

    public void setBrandsNoDiscountList(String brandsNoDiscountList) {
        // An unfilled value clears the key, so getBrandsNoDiscountList then returns null rather
        // than a list holding "".
        if (StringUtils.isFilled(brandsNoDiscountList)) {
            setAndApply(BRANDS_NO_DISCOUNT_LIST, Objects.requireNonNull(brandsNoDiscountList).trim().toLowerCase(Locale.US));
        } else {
            clearAndApply(BRANDS_NO_DISCOUNT_LIST);
        }
    }

    public List<String> getBrandsNoCrossedPriceList() {
        final String brandsNoCrossedPriceListString = getString(BRANDS_NO_CROSSED_PRICE_LIST);
        // Same pipe format and null rule as the no-discount list.
        return brandsNoCrossedPriceListString != null ? Arrays.asList(brandsNoCrossedPriceListString.split("\\|")) : null;
    }

    public void setBrandsNoCrossedPriceList(String brandsNoCrossedPriceList) {
        // Trimmed and lower-cased with Locale.US before storing, like the other brand exclusion
        // lists.
        if (StringUtils.isFilled(brandsNoCrossedPriceList)) {
            setAndApply(BRANDS_NO_CROSSED_PRICE_LIST, Objects.requireNonNull(brandsNoCrossedPriceList).trim().toLowerCase(Locale.US));
        } else {
            clearAndApply(BRANDS_NO_CROSSED_PRICE_LIST);
        }
    }

    public void setIsExpressCheckoutEnabled(boolean isExpressCheckoutEnable) {
        setAndApply(ENABLE_EXPRESS_CHECKOUT, isExpressCheckoutEnable);
    }

    public boolean isExpressCheckoutEnabled() {
        return getBoolean(ENABLE_EXPRESS_CHECKOUT, false);
    }

    public int getGeolocationPermissionStatus() {
        return getInt(KEY_GEOLOCATION_PERMISSION_STATUS);
    }

    public void setGeolocationPermissionStatus(int geolocationPermission) {
        setAndApply(KEY_GEOLOCATION_PERMISSION_STATUS, geolocationPermission);
    }

    /**
     * Reads the same ENABLE_T2S_RECOMMENDATIONS key that setEnableT2sRecommendations writes,
     * defaulting to false.
     */
    public boolean getEnableT2sTracking() {
        return getBoolean(ENABLE_T2S_RECOMMENDATIONS, false);
    }

    public void setEnableT2sRecommendations(boolean enableT2sRecommendations) {
        setAndApply(ENABLE_T2S_RECOMMENDATIONS, enableT2sRecommendations);
    }

    public void setT2sPidsMap(Map<String, String> pidsList) {
        // Stored as a JSON object of string pairs, which the getter-style methods here would parse
        // with a TypeToken of HashMap<String, String>.
        setAndApply(T2S_PIDS_LIST, gson.toJson(pidsList));
    }

    /**
     * Stored as given. getProhibitedBrandsRecommendationsList splits it on pipes, so callers must
     * pass pipe-joined text.
     */
    public void setProhibitedBrandRecommendationsList(final String noBasketRecommendationString) {
        setAndApply(PROHIBITED_BRANDS_RECOMMENDATIONS, noBasketRecommendationString);
    }

    public List<String> getProhibitedBrandsRecommendationsList() {
        final String prohibitedBrandsRecommendationString = getString(PROHIBITED_BRANDS_RECOMMENDATIONS);
        // No case change on either side, so comparisons against these ids are case-sensitive.
        return prohibitedBrandsRecommendationString != null ? Arrays.asList(prohibitedBrandsRecommendationString.split("\\|")) : null;
    }

    public String getBazarVoiceDynamicPasskey() {
        return getString(BAZAR_VOICE_DYNAMIC_PASSKEY);
    }

    public void setBazarVoiceDynamicPasskey(String passkey) {
        setAndApply(BAZAR_VOICE_DYNAMIC_PASSKEY, passkey);
    }

    public String getBazarVoiceDynamicBaseUrl() {
        return getString(BAZAR_VOICE_DYNAMIC_BASE_URL);
    }

    public void setBazarVoiceDynamicBaseUrl(String baseUrl) {
        setAndApply(BAZAR_VOICE_DYNAMIC_BASE_URL, baseUrl);
    }

    public void setIsOcapiDsp2EnabledInAppConfig(boolean isOcapiDsp2EnabledInAppConfig) {
        setAndApply(OCAPI_DSP2_ENABLED_APP_CONFIG, isOcapiDsp2EnabledInAppConfig);
    }

    public String getDspParesTermUrl() {
        String paresTermUrl = getString(DSP_PARES_TERM_URL);
        // Falls back to a fixed default URL only when the key is absent. A stored empty string is
        // returned as is.
        return paresTermUrl != null ? paresTermUrl : "https://pares-term.example/oneDotOhRequest";
    }

    public void setDspParesTermUrl(String paresTermUrl) {
        setAndApply(DSP_PARES_TERM_URL, paresTermUrl);
    }

    public boolean getShouldDisplayInspirationAsWebView() {
        return getBoolean(DISPLAY_INSPIRATION_AS_WEBVIEW, false);
    }

    public void setShouldDisplayInspirationAsWebView(boolean shouldDisplayInspirationAsWebview) {
        setAndApply(DISPLAY_INSPIRATION_AS_WEBVIEW, shouldDisplayInspirationAsWebview);
    }

    public String getDspParesTermUrlSuccess() {
        return getString(DSP_PARES_TERM_URL_SUCCESS);
    }

    public void setDspParesTermUrlSuccess(String paresTermUrl) {
        setAndApply(DSP_PARES_TERM_URL_SUCCESS, paresTermUrl);
    }

    public String getLastSuccessfulAuthUserEmail() {
        return getString(LAST_SUCCESSFUL_AUTH_USER_EMAIL);
    }

    public void setLastSuccessfulAuthUserEmail(String lastSuccessfulAuthUserEmail) {
        setAndApply(LAST_SUCCESSFUL_AUTH_USER_EMAIL, lastSuccessfulAuthUserEmail);
    }

    public boolean isOcapiDsp2EnabledInAppConfig() {
        return getBoolean(OCAPI_DSP2_ENABLED_APP_CONFIG, false);
    }

    /**
     * Missing site config or a missing c_ocapiDsp2Enabled entry gives false.
     */
    public boolean isOcapiDsp2EnabledInSiteConfig() {
        Map<String, Object> siteConfig = getSiteConfig();
        Boolean isEnabled = false;
        if (siteConfig != null) {
            // The cast expects a JSON boolean. A string value such as "true" throws
            // ClassCastException here.
            isEnabled = (Boolean) siteConfig.get("c_ocapiDsp2Enabled");
        }
        return (isEnabled != null) ? isEnabled : false;
    }

    public boolean shouldPerformDsp2Authentication() {
        // Both flags must be true. Because && short-circuits, the site config is not parsed at all
        // when the app-config flag is false.
        return isOcapiDsp2EnabledInAppConfig() && isOcapiDsp2EnabledInSiteConfig();
    }

    public int getUserOnlineOrdersNumber() {
        return getInt(USER_ONLINE_ORDERS_NUMBER);
    }

    public void setUserOnlineOrdersNumber(final int userOnlineOrdersNumber) {
        setAndApply(USER_ONLINE_ORDERS_NUMBER, userOnlineOrdersNumber);
    }

    public int getUserInStoreOrdersNumber() {
        return getInt(USER_IN_STORE_ORDERS_NUMBER);
    }

    public void setUserInStoreOrdersNumber(final int userInStoreOrdersNumber) {
        setAndApply(USER_IN_STORE_ORDERS_NUMBER, userInStoreOrdersNumber);
    }

    public String getUserLastOrderDate() {
        return getString(USER_LAST_ORDER_DATE);
    }

    public void setUserLastOrderDate(@Nonnull final String userLastOrderDate) {
        setAndApply(USER_LAST_ORDER_DATE, userLastOrderDate);
    }

    /**
     * Increments the stored counter by one per call, starting from whatever getInt returns for an
     * unset key.
     */
    public void setUserVisitorFrequency() {
        setAndApply(USER_VISITOR_FREQUENCY, getUserVisitorFrequency() + 1);
    }

    public int getUserVisitorFrequency() {
        return getInt(USER_VISITOR_FREQUENCY);
    }

    public boolean isUserLoggedIn() {
        return getBoolean(USER_LOGGED_IN, false);
    }

    public void setUserLoggedIn(final boolean userLoggedIn) {
        setAndApply(USER_LOGGED_IN, userLoggedIn);
    }

    public void setUserOngoingOrder(final int onGoingOrder) {
        setAndApply(USER_ONGOING_ORDER, onGoingOrder);
    }

    public int getUserOnGoingOrder() {
        return getInt(USER_ONGOING_ORDER);
    }

    public String getUserWishlistType() {
        return getString(USER_WISHLIST_TYPE);
    }

    public void setUserWishlistType(String type) {
        setAndApply(USER_WISHLIST_TYPE, type);
    }

    public String getDefaultContactAddressId() {
        return getString(DEFAULT_CONTACT_ADDRESS_ID);
    }

    public void setDefaultContactAddressId(String contactAddressId) {
        setAndApply(DEFAULT_CONTACT_ADDRESS_ID, contactAddressId);
    }

    public String getDhlPath() {
        return getString(DHL_PATH);
    }

    public void setDhlPath(String dhlPath) {
        setAndApply(DHL_PATH, dhlPath);
    }

    public String getDhlBasicAuthorization() {
        return getString(DHL_BASIC_AUTHORIZATION);
    }

    public void setDhlBasicAuthorization(String dhlBasicAuthorization) {
        setAndApply(DHL_BASIC_AUTHORIZATION, dhlBasicAuthorization);
    }

    public void setIsGeolocDisabled(boolean isGeolocDisabled) {
        setAndApply(IS_GEOLOC_DISABLED, isGeolocDisabled);
    }

    public boolean isGeolocDisabled() {
        return getBoolean(IS_GEOLOC_DISABLED, false);
    }

    public String getPreferredBrand() {
        return getString(PREFERRED_BRAND);
    }

    public void setPreferredBrand(String brandId) {
        setAndApply(PREFERRED_BRAND, brandId);
    }

    public void setIsAllowMultipleCouponOnOrder(boolean allowMultipleCouponOnOrder) {
        setAndApply(ALLOW_MULTIPLE_COUPON_ON_ORDER, allowMultipleCouponOnOrder);
    }

    public boolean isAllowMultipleCouponOnOrder() {
        return getBoolean(ALLOW_MULTIPLE_COUPON_ON_ORDER, false);
    }

    public int getUserSessionCount() {
        return getInt(USER_SESSION_COUNT);
    }

    /**
     * Same increment pattern as setUserVisitorFrequency, on its own key.
     */
    public void updateUSerSessionCount() {
        setAndApply(USER_SESSION_COUNT, getUserSessionCount() + 1);
    }

    // Accepting all consent also sets every tracker's cookie consent
    public void setAcceptAllConsent(boolean acceptAllConsent) {
        // The trackers' flags have public setters of their own, so ACCEPT_ALL_CONSENT can later
        // disagree with them. Each flag reader checks its own key only.
        setAndApply(ACCEPT_ALL_CONSENT, acceptAllConsent);
        setFirebaseAnalyticsCookies(acceptAllConsent);
        setAppsFlyerCookies(acceptAllConsent);
        setBatchCookies(acceptAllConsent);
    }

    public boolean getBatchCookies() {
        return getBoolean(BATCH_COOKIES, false);
    }

    public void setBatchCookies(boolean consentValue) {
        setAndApply(BATCH_COOKIES, consentValue);
    }

    public boolean getFirebaseAnalyticsCookies() {
        return getBoolean(FIREBASE_ANALYTICS_COOKIES, false);
    }

    public void setFirebaseAnalyticsCookies(boolean consentValue) {
        setAndApply(FIREBASE_ANALYTICS_COOKIES, consentValue);
    }

    public boolean getAppsFlyerAnalyticsCookies() {
        return getBoolean(APPSFLYER_COOKIES, false);
    }

    public void setAppsFlyerCookies(boolean consentValue) {
        setAndApply(APPSFLYER_COOKIES, consentValue);
    }

    public void setLastSelectedStoreIdForClickAndCollect(String selectedStoreId) {
        setAndApply(LAST_STORE_SELECTED_ID_FOR_CLICK_AND_COLLECT, selectedStoreId);
    }

    public void setLastSelectedStoreNameForClickAndCollect(String selectedStoreName) {
        setAndApply(LAST_STORE_SELECTED_NAME_FOR_CLICK_AND_COLLECT, selectedStoreName);
    }

    public String getLastStoreSelectedIdForClickAndCollect() {
        return getString(LAST_STORE_SELECTED_ID_FOR_CLICK_AND_COLLECT);
    }

    public boolean isEnableNewSubscriptionJourney() {
        return getBoolean(ENABLE_NEW_SUBSCRIPTION_JOURNEY, false);
    }

    public void setEnableNewSubscriptionJourney(boolean isEnableNewSubscriptionJourney) {
        setAndApply(ENABLE_NEW_SUBSCRIPTION_JOURNEY, isEnableNewSubscriptionJourney);
    }

    public boolean isEnableNewCheckout() {
        return getBoolean(ONE_APP_CHECKOUT_ACTIVATED, false);
    }

    public void setEnableNewCheckout(boolean enableNewCheckout) {
        setAndApply(ONE_APP_CHECKOUT_ACTIVATED, enableNewCheckout);
    }

    public boolean isOneAppCountryEnabled() {
        return getBoolean(ONE_APP_COUNTRYPICKER_ACTIVATED, false);
    }

    public void setEnableOneAppCountry(boolean enableNewCheckout) {
        setAndApply(ONE_APP_COUNTRYPICKER_ACTIVATED, enableNewCheckout);
    }

    public boolean isNewHomeEnabled() {
        return getBoolean(ANDROID_ONEAPP_HOME_ACTIVATED, false);
    }

    public void setIsNewHomeEnabled(boolean enableNewHome) {
        setAndApply(ANDROID_ONEAPP_HOME_ACTIVATED, enableNewHome);
    }

    /**
     * When the key is absent, returns a new mutable empty ArrayList. Otherwise returns a
     * fixed-size list from Arrays.asList. TextUtils.split returns an empty array for an empty
     * string, so a stored "" also gives an empty list.
     */
    public List<String> getOneAppActivatedCountries() {
        List<String> activatedCountries = new ArrayList<>();
        final String activatedCountriesString = getString(ONE_APP_ACTIVATED_COUNTRIES);
        return activatedCountriesString != null ? Arrays.asList(TextUtils.split(activatedCountriesString, SEPARATOR)) : activatedCountries;
    }

    public void setOneAppActivatedCountries(List<String> countries) {
        // Joins with commas, so ["FR","BE"] is stored as "FR,BE". Country codes must not contain a
        // comma.
        setAndApply(ONE_APP_ACTIVATED_COUNTRIES, TextUtils.join(SEPARATOR, countries));
    }

    /**
     * The five home container flags default to true, so each section shows until it is explicitly
     * turned off.
     */
    public boolean isHomeSearchBarEnabled() {
        return getBoolean(HOME_SEARCH_BAR_CONTAINER_IS_DISPLAYED, true);
    }

    public void setIsHomeSearchBarEnabled(boolean displayHomeSearchBar) {
        setAndApply(HOME_SEARCH_BAR_CONTAINER_IS_DISPLAYED, displayHomeSearchBar);
    }

    public boolean isHomeFidEnabled() {
        return getBoolean(HOME_CARD_FID_CONTAINER_IS_DISPLAYED, true);
    }

    public void setIsHomeFidEnabled(boolean displayHomeFid) {
        setAndApply(HOME_CARD_FID_CONTAINER_IS_DISPLAYED, displayHomeFid);
    }

    public boolean isHomeProductsEnabled() {
        return getBoolean(HOME_PRODUCTS_CONTAINER_IS_DISPLAYED, true);
    }

    public void setIsHomeProductsEnabled(boolean displayHomeProducts) {
        setAndApply(HOME_PRODUCTS_CONTAINER_IS_DISPLAYED, displayHomeProducts);
    }

    public boolean isHomeStoreServiceEnabled() {
        return getBoolean(HOME_STORE_SERVICE_CONTAINER_IS_DISPLAYED, true);
    }

    public void setIsHomeStoreServiceEnabled(boolean displayHomeStoreService) {
        setAndApply(HOME_STORE_SERVICE_CONTAINER_IS_DISPLAYED, displayHomeStoreService);
    }

    public boolean isHomeOrdersListEnabled() {
        return getBoolean(HOME_ORDERS_LIST_CONTAINER_IS_DISPLAYED, true);
    }

    public void setIsHomeOrdersListEnabled(boolean displayHomeStoreService) {
        setAndApply(HOME_ORDERS_LIST_CONTAINER_IS_DISPLAYED, displayHomeStoreService);
    }

    public void setCanActivateLoyalty(boolean canActivateLoyalty) {
        setAndApply(CAN_ACTIVATE_LOYALTY, canActivateLoyalty);
    }

    public boolean canActivateLoyalty() {
        return getBoolean(CAN_ACTIVATE_LOYALTY, false);
    }

    public boolean isStrikePromotionEnabled() { return getBoolean(STRIKE_PROMOTION_ENABLED, false); }

    public void setStrikePromotionEnabled(boolean canActivateLoyalty) { setAndApply(STRIKE_PROMOTION_ENABLED, canActivateLoyalty); }

    public boolean isUserLoyaltyWaiting() {
        return getBoolean(USER_LOYALTY_WAITING, false);
    }

    public void setUserLoyaltyWaiting(boolean userLoyaltyWaiting) {
        setAndApply(USER_LOYALTY_WAITING, userLoyaltyWaiting);
    }

    public String getOmnibusSpecialBrands() {
        return getString(OMNIBUS_SPECIAL_BRANDS);
    }

    public void setOmnibusSpecialBrands(String value) {
        setAndApply(OMNIBUS_SPECIAL_BRANDS, value);
    }

    public boolean shouldActivateBazaarvoice() {
        // Defaults to true, unlike most feature flags here, which default to false.
        return getBoolean(SHOULD_ACTIVATE_BAZAARVOICE, true);
    }

    public void setShouldActivateBazaarvoice(boolean shouldActivateBazaarvoice) {
        setAndApply(SHOULD_ACTIVATE_BAZAARVOICE, shouldActivateBazaarvoice);
    }

    public String getOmnibusPremiumBrands() {
        return getString(OMNIBUS_PREMIUM_BRANDS);
    }

    public void setOmnibusPremiumBrands(String value) {
        setAndApply(OMNIBUS_PREMIUM_BRANDS, value);
    }


    public boolean getIsSocialProofActivated() {
        return getBoolean(SOCIAL_PROOF_ACTIVATED, false);
    }

    public void setIsSocialProofActivated(boolean isSocialProofActivated) {
        setAndApply(SOCIAL_PROOF_ACTIVATED, isSocialProofActivated);
    }

    public boolean getIsOmnibusActivated() {
        return getBoolean(OMNIBUS_PRIOR_PRICE_ENABLED, false);
    }

    public void setIsOmnibusActivated(boolean isPriorPriceEnabled) {
        setAndApply(OMNIBUS_PRIOR_PRICE_ENABLED, isPriorPriceEnabled);
    }

    public String getWoosmapKey() {
        return getString(WOOSMAP_KEY);
    }

    public void setWoosmapKey(String key) {
        setAndApply(WOOSMAP_KEY, key);
    }

    public boolean isWoosmapActive() {
        return getBoolean(IS_WOOSMAP_ACTIVE, false);
    }

    public void setWoosmapAcive(boolean value) {
        setAndApply(IS_WOOSMAP_ACTIVE, value);
    }


    public boolean isClickAndCollectDisabled() {
        return getBoolean(IS_CLICK_AND_COLLECT_DISABLED, false);
    }

    public void setIsClickAndCollectDisabled(boolean value) {
        setAndApply(IS_CLICK_AND_COLLECT_DISABLED, value);
    }

    public boolean getIsUnlimited() {
        return getBoolean(IS_UNLIMITED_ACTIVE, false);
    }

    public void setIsUnlimited(boolean isUnlimitedActive) {
        setAndApply(IS_UNLIMITED_ACTIVE, isUnlimitedActive);
    }

    /**
     * Reads the IS_LOYALTY_PROGRAM_ACTIVE_BY_DEFAULT value from the stored app config and compares
     * it with the string "true". Objects.equals makes a null value give false. The app config is
     * parsed twice per call.
     */
    public boolean getIsLoyaltyProgramActiveByDefault() {
        if (getAppConfig() != null) {
            return Objects.equals(getAppConfig().getValue("IS_LOYALTY_PROGRAM_ACTIVE_BY_DEFAULT"), "true");
        }

        return false;
    }

    public int getOffersExpiresInDays() {
        // Returns whatever getInt yields for an unset key until setOffersExpiresInDays stores a
        // duration.
        return getInt(OFFER_EXPIRES_IN_DAYS);
    }

    public void setOffersExpiresInDays(int duration) {
        setAndApply(OFFER_EXPIRES_IN_DAYS, duration);
    }

    public String getUserSessionId() {
        return getString(USER_SESSION_ID);
    }

    public void setUserSessionId(final String value) {
        // Written with setAndCommit, like the locale, country and offer counters.
        setAndCommit(USER_SESSION_ID, value);
    }

    public boolean isEnableQuantityPrice() {
        return getBoolean(ENABLE_QUANTITY_PRICE, false);
    }

    public void setEnableQuantityPrice(final boolean value) {
        setAndApply(ENABLE_QUANTITY_PRICE, value);
    }

    public String getSmsResetPasswordLink() {
        return getString(SMS_RESET_PASSWORD_LINK);
    }

    public void setSmsResetPasswordLink(String value) {
        setAndApply(SMS_RESET_PASSWORD_LINK, value);
    }

    /**
     * Exact, case-sensitive match on the stored network config name. "Staging" or a missing name
     * gives false.
     */
    public boolean isStaging() {
        return getNetworkConfigName() != null &&
                getNetworkConfigName().equals("staging");
    }

    /**
     * Only read here. The value must be stored under LOGIN_ERROR_ACTION_2_URL by some other
     * writer.
     */
    public String getLoginErrorAction2Url() {
        return getString(LOGIN_ERROR_ACTION_2_URL);
    }

    public boolean getEnableResetPasswordSms() {
        return getBoolean(ENABLE_RESET_PASSWORD_SMS, false);
    }

    public void setEnableResetPasswordSms(boolean value) {
        setAndApply(ENABLE_RESET_PASSWORD_SMS, value);
    }

    public void setIsDeclineCookieButtonPrimaryCta(boolean value) {
        setAndApply(IS_DECLINE_COOKIE_BUTTON_PRIMARY_CTA, value);
    }

    public boolean getIsDeclineCookieButtonPrimaryCta() {
        return getBoolean(IS_DECLINE_COOKIE_BUTTON_PRIMARY_CTA, false);
    }
}
