// Stand-in for AppLocale (AppLocale 3, not served by any registry): the locales the app supports
// and the one the user wants.
package dev.b3nedikt.app_locale

import java.util.Locale

object AppLocale {

    var supportedLocales: List<Locale> = emptyList()

    private var chosenLocale: Locale? = null

    /** Until one is set, the supported locale of the device's language, else the device's own. */
    var desiredLocale: Locale
        get() = chosenLocale
            ?: supportedLocales.firstOrNull { it.language == Locale.getDefault().language }
            ?: Locale.getDefault()
        set(value) {
            chosenLocale = value
        }

    /** True until a locale has been set. */
    val isInitial: Boolean
        get() = chosenLocale == null
}
