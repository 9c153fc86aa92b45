// Stand-in for Restring's LocaleProvider (Restring 5, not served by any registry): says which
// locale's strings Restring answers with.
package dev.b3nedikt.restring

import java.util.Locale

interface LocaleProvider {

    /** True while the locale is still the one chosen by default, not by the user. */
    val isInitial: Boolean

    var currentLocale: Locale
}
