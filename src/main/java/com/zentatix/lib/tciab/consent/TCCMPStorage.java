package com.zentatix.lib.tciab.consent;

import android.content.Context;

import com.zentatix.lib.core.TCSharedPreferences;

import java.util.Map;

/**
 * Storage of the IAB consent values: the Google additional consent (AC) string and the publisher
 * restrictions, one string per purpose.
 */
public class TCCMPStorage {

    public static final String AC_STRING_KEY = "IABTCF_AddtlConsent";
    public static final String PUBLISHER_RESTRICTIONS_PREFIX = "IABTCF_PublisherRestrictions";

    public static String getACString(Context context) {
        // Empty string, not null, when no AC string is stored.
        return TCSharedPreferences.retrieveInfoFromSharedPreferences(AC_STRING_KEY, context);
    }

    public static void setPublisherRestrictions(Context context, Map<String, String> restrictions) {
        for (Map.Entry<String, String> restriction : restrictions.entrySet()) {
            // Each key gets its own entry, e.g. key "1" goes under IABTCF_PublisherRestrictions1;
            // keys absent from the map keep their old values.
            TCSharedPreferences.saveInfoToSharedPreferences(PUBLISHER_RESTRICTIONS_PREFIX + restriction.getKey(), restriction.getValue(), context);
        }
    }
}
