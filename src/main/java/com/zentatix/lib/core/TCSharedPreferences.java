package com.zentatix.lib.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Consent and SDK values, kept in the "MySharedPreferencesTC" file.
 */
public class TCSharedPreferences {

    public static final String PREFERENCES_NAME = "MySharedPreferencesTC";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInfoToSharedPreferences(String key, String value, Context context) {
        // apply writes to disk in the background; the next read sees the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns an empty string, never null, when nothing is stored under the key.
     */
    public static String retrieveInfoFromSharedPreferences(String key, Context context) {
        // A stored empty string and nothing stored look the same to callers.
        return getPreferences(context).getString(key, "");
    }
}
