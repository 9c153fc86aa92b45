package com.zentatix.lib.consent;

import android.content.Context;

import com.zentatix.lib.core.TCSharedPreferences;

/**
 * Consent queries that need no initialised {@link TCConsent}.
 */
public class TCConsentAPI {

    /**
     * True once a consent was saved, from the banner or the privacy center.
     */
    public static boolean isConsentAlreadyGiven(Context context) {
        // Reads the stored date; an outdated consent, whose date registerCallback cleared, counts
        // as not given.
        return !TCSharedPreferences.retrieveInfoFromSharedPreferences(TCConsent.CONSENT_DATE_KEY, context).isEmpty();
    }
}
