/*
 * Turns an SDKLocale into a two-letter language code and applies it as the app language. get is an
 * exhaustive when over the sealed SDKLocale objects, so adding a locale without a branch fails to
 * compile.
 */
package com.torrarel.paymentsdk.constants

import android.content.res.Configuration
import android.content.res.Resources
import com.torrarel.paymentsdk.constants.SDKLocale.*
import java.util.Locale

object LocaleDictionary {
    fun get(locale: SDKLocale): String {
        return when(locale) {
            EN -> "en"
            FR -> "fr"
            DE -> "de"
            ES -> "es"
            IT -> "it"
            NL -> "nl"
            PL -> "pl"
            PT -> "pt"
            TR -> "tr"
        }
    }

    fun applyLanguage(resources: Resources, languageCode: SDKLocale) {
        val configuration: Configuration = resources.configuration
        val code = get(languageCode)
        val locale = Locale(code)
        // Setting the JVM default as well means Locale.getDefault() formatting follows the chosen
        // language, not only the resources.
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
