package com.zentatix.lib.consent;

import java.util.Map;

/**
 * Consent events the app receives once registered with {@link TCConsent#registerCallback}.
 */
public interface TCPrivacyCallbacks {

    /**
     * The stored consent is older than the duration the privacy settings allow.
     */
    void consentOutdated();

    /**
     * The consent was saved; keys are PRIVACY_CAT_id / PRIVACY_VEN_id, values "0" refused,
     * "1" given, "2" mandatory.
     */
    void consentUpdated(Map<String, String> consent);

    void consentCategoryChanged();

    /**
     * The privacy settings changed version since the consent was saved.
     */
    void significantChangesInPrivacy();
}
