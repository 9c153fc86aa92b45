package com.zentatix.lib.consent;

import android.content.Context;
import android.util.Log;

import com.zentatix.lib.consent.models.json.privacy.Information;
import com.zentatix.lib.core.TCConfigurationFileFactory;
import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.core.TCSharedPreferences;
import com.zentatix.lib.core.TCUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Consent manager: reads the privacy settings shipped with the app, saves the user's choices in
 * the "MySharedPreferencesTC" file and reports them to the registered {@link TCPrivacyCallbacks}.
 */
public class TCConsent {

    static final String CONSENT_DATE_KEY = "TC_PRIVACY_CONSENT_DATE";
    static final String CONSENT_VERSION_KEY = "TC_PRIVACY_CONSENT_VERSION";
    static final String CONSENT_ID_KEY = "TC_PRIVACY_CONSENT_ID";

    /**
     * Volatile, so the double-checked lookup never sees a half-built instance.
     */
    private static volatile TCConsent INSTANCE = null;

    public boolean enableIAB = false;
    /**
     * State of the switches of the choices the user never made.
     */
    public boolean switchDefaultState = true;
    public String consentLanguage;

    private Context appContext;
    private int siteID;
    private int privacyID;
    private TCPrivacyJsonParser jsonParser;
    private final List<TCPrivacyCallbacks> callbacks = new ArrayList<>();

    public static TCConsent getInstance() {
        if (INSTANCE == null) {
            synchronized (TCConsent.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TCConsent();
                }
            }
        }
        return INSTANCE;
    }

    public void setSiteIDPrivacyIDAppContext(int siteID, int privacyID, Context context) {
        this.siteID = siteID;
        this.privacyID = privacyID;
        // Only the application context is kept, so the singleton holds no Activity.
        this.appContext = context.getApplicationContext();
        TCConfigurationFileFactory.getInstance().setAppContext(appContext);
        TCUser.getInstance().consentID = TCSharedPreferences.retrieveInfoFromSharedPreferences(CONSENT_ID_KEY, appContext);
        TCLogger.getInstance().logMessage("Consent set up for site " + siteID + ", privacy " + privacyID, Log.DEBUG);
    }

    /**
     * A callback registered again is kept once. It learns at once when the stored consent is
     * outdated or was given for another version of the privacy settings.
     */
    public void registerCallback(TCPrivacyCallbacks callback) {
        // A callback equal to one already registered is not added twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // The checks below reach only the callback passed in. appContext must be set beforehand;
        // with no saved date nothing is checked.
        String consentDate = TCSharedPreferences.retrieveInfoFromSharedPreferences(CONSENT_DATE_KEY, appContext);
        if (consentDate.isEmpty()) return;
        Information information = getJsonParser().getPrivacyJson().getInformation();
        String consentVersion = TCSharedPreferences.retrieveInfoFromSharedPreferences(CONSENT_VERSION_KEY, appContext);
        if (information.getVersion() != null && !information.getVersion().equals(consentVersion)) {
            callback.significantChangesInPrivacy();
        }
        Long months = information.getConsentDurationInMonths();
        // Months count as 30 days: 13 months allow 390 days. The date must be the millisecond
        // string saved below, or parseLong throws.
        if (months != null && System.currentTimeMillis() - Long.parseLong(consentDate) > TimeUnit.DAYS.toMillis(30 * months)) {
            // Clearing the date makes the consent count as not given, so later registrations
            // return early and are not told again.
            TCSharedPreferences.saveInfoToSharedPreferences(CONSENT_DATE_KEY, "", appContext);
            callback.consentOutdated();
        }
    }

    /**
     * The privacy texts are read again in the new language.
     */
    public void setLanguage(String language) {
        if (language != null && !language.equals(consentLanguage)) {
            consentLanguage = language;
            // Dropping the parser makes getJsonParser read the texts again; null or the same
            // language keeps it.
            jsonParser = null;
        }
    }

    /**
     * Statistic of the banner: the user looked at the privacy policies.
     */
    public void statViewPrivacyPoliciesFromBanner() {
        TCLogger.getInstance().logMessage("Privacy policies viewed from the banner", Log.DEBUG);
    }

    public void acceptAllConsent() {
        new TCPrivacyUIManager(appContext).onAcceptAll(ETCConsentSource.PopUp);
    }

    public void refuseAllConsent() {
        new TCPrivacyUIManager(appContext).onRefuseAll(ETCConsentSource.PopUp);
    }

    /**
     * The Google additional consent string comes with the IAB module, which the app does not use.
     */
    public boolean isACStringEnabled() {
        return false;
    }

    TCPrivacyJsonParser getJsonParser() {
        // Built lazily on first use, so appContext must already be set.
        if (jsonParser == null) {
            jsonParser = new TCPrivacyJsonParser(appContext);
        }
        return jsonParser;
    }

    /**
     * Accept all and refuse all turn every value to "1" or "0"; mandatory ones ("2") stay.
     */
    void saveConsentFromConsentSourceWithPrivacyAction(Map<String, String> consentData, ETCConsentSource source, ETCConsentAction action) {
        Map<String, String> consent = new HashMap<>();
        for (Map.Entry<String, String> entry : consentData.entrySet()) {
            String value = entry.getValue();
            // Mandatory "2" values always stay. Example: {"PRIVACY_CAT_1":"0","PRIVACY_CAT_2":"2"}
            // with AcceptAll saves "1" and "2".
            if (!"2".equals(value)) {
                if (action == ETCConsentAction.AcceptAll) value = "1";
                else if (action == ETCConsentAction.RefuseAll) value = "0";
            }
            consent.put(entry.getKey(), value);
            TCSharedPreferences.saveInfoToSharedPreferences(entry.getKey(), value, appContext);
        }
        // The consent id is created on the first save and reused afterwards.
        if (TCUser.getInstance().consentID.isEmpty()) {
            TCUser.getInstance().consentID = UUID.randomUUID().toString();
            TCSharedPreferences.saveInfoToSharedPreferences(CONSENT_ID_KEY, TCUser.getInstance().consentID, appContext);
        }
        String version = getJsonParser().getPrivacyJson().getInformation().getVersion();
        TCSharedPreferences.saveInfoToSharedPreferences(CONSENT_VERSION_KEY, version != null ? version : "", appContext);
        // Milliseconds since the epoch; registerCallback parses this value and
        // isConsentAlreadyGiven tests it for emptiness.
        TCSharedPreferences.saveInfoToSharedPreferences(CONSENT_DATE_KEY, String.valueOf(System.currentTimeMillis()), appContext);
        TCLogger.getInstance().logMessage("Consent saved from " + source + " (" + action + "): " + consent, Log.DEBUG);
        // Iterates a copy, so a callback can register another without a
        // ConcurrentModificationException.
        for (TCPrivacyCallbacks callback : new ArrayList<>(callbacks)) {
            callback.consentUpdated(consent);
        }
    }
}
