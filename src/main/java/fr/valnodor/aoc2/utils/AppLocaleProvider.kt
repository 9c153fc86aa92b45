/*
 * Supplies the app locale to the Restring library through its LocaleProvider interface, backed by
 * AppLocale. The init block runs on first access to the object: it registers the supported locales
 * and sets the desired locale from the wording-config country and the market. currentLocale reads
 * and writes AppLocale.desiredLocale directly, so changes made through AppLocale elsewhere show up
 * here too.
 */
package fr.valnodor.aoc2.utils

import dev.b3nedikt.app_locale.AppLocale
import dev.b3nedikt.restring.LocaleProvider

import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.utils.LocaleUtils.getWordingConfigCountry

import java.util.Locale

object AppLocaleProvider : LocaleProvider {

    init {
        AppLocale.supportedLocales =
                listOf(
                        Locale.ENGLISH,
                        Locale.FRANCE,
                        Locale.ITALY,
                        Locale.GERMAN,
                        Locale("pl", "PL"),
                        Locale("ro", "RO"),
                        Locale("el", "GR"),
                        Locale("en", "AE"),
                        Locale("ar", "AE"),
                        Locale("tr", "TR"),
                        Locale("pt", "PT"),
                        Locale("da", "DK"),
                        Locale("sv", "SE"),
                        Locale("es", "ES")

                )

        // The value from getWordingConfigCountry becomes the language part of the Locale, and the
        // market code becomes the country part.
        AppLocale.desiredLocale = Locale(getWordingConfigCountry(), MarketConfig.market)
    }

    override val isInitial: Boolean
        get() = AppLocale.isInitial

    override var currentLocale: Locale
        get() = AppLocale.desiredLocale
        set(value) {
            AppLocale.desiredLocale = value
        }
}
