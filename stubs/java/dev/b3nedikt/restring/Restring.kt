// Stand-in for Restring (Restring 5, not served by any registry): string resources that the app
// downloads at run time. A context wrapped by it answers getString/getText from the repository for
// the current locale, and from the app's own resources for keys the repository lacks.
package dev.b3nedikt.restring

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import dev.b3nedikt.restring.repository.MemoryStringsRepository
import java.util.Locale

object Restring {

    /** Kotlin callers use both the property and setLocaleProvider(); the setter is renamed apart. */
    @set:JvmName("setLocaleProviderProperty")
    var localeProvider: LocaleProvider = object : LocaleProvider {
        override val isInitial = true
        override var currentLocale: Locale = Locale.getDefault()
    }

    var stringRepository = MemoryStringsRepository()

    /** The repository starts empty in memory, so there is nothing to load from the context. */
    fun init(context: Context) {
    }

    fun setLocaleProvider(provider: LocaleProvider) {
        localeProvider = provider
    }

    fun setLocale(locale: Locale) {
        localeProvider.currentLocale = locale
    }

    fun putStrings(locale: Locale, strings: Map<String, CharSequence>) {
        stringRepository.putStrings(locale, strings)
    }

    @JvmStatic
    fun wrapContext(base: Context): Context = RestringContextWrapper(base)

    /** The repository's text for a string resource, or null when it has none. */
    internal fun downloadedText(resources: Resources, id: Int): CharSequence? =
        try {
            if (resources.getResourceTypeName(id) == "string") {
                stringRepository.getString(localeProvider.currentLocale, resources.getResourceEntryName(id))
            } else {
                null
            }
        } catch (e: Resources.NotFoundException) {
            null
        }

    private class RestringContextWrapper(base: Context) : ContextWrapper(base) {

        private val restringResources by lazy { RestringResources(base.resources) }

        override fun getResources(): Resources = restringResources
    }

    @Suppress("DEPRECATION")
    private class RestringResources(private val base: Resources) :
        Resources(base.classLoader) {
        init { impl = base.impl }

        override fun getText(id: Int): CharSequence = downloadedText(base, id) ?: super.getText(id)

        override fun getText(id: Int, def: CharSequence?): CharSequence? =
            downloadedText(base, id) ?: super.getText(id, def)
    }
}
