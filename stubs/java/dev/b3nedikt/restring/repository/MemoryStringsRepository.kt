// Stand-in for Restring's MemoryStringsRepository (Restring 5, not served by any registry): the
// downloaded strings, per locale, kept in memory.
package dev.b3nedikt.restring.repository

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class MemoryStringsRepository {

    private val strings = ConcurrentHashMap<Locale, MutableMap<String, CharSequence>>()

    /** Adds to the strings already kept for the locale; a key given again is replaced. */
    fun putStrings(locale: Locale, strings: Map<String, CharSequence>) {
        this.strings.getOrPut(locale) { ConcurrentHashMap() }.putAll(strings)
    }

    fun getString(locale: Locale, key: String): CharSequence? = strings[locale]?.get(key)
}
