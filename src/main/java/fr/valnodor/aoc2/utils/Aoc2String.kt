/*
 * Builds display text from a string resource by applying placeholder replacements and picking a
 * plural form from a packed wording string. The builder loads the resource on the first replace or
 * plural call and then works on that cached text, so calls apply in the order they are made. build
 * returns the worked text, or the raw resource if nothing was loaded. Plural wording is a list of
 * sentences separated by four pipes, each written as key::text.
 */
package fr.valnodor.aoc2.utils

import android.content.Context

import androidx.annotation.StringRes

import fr.valnodor.aoc2.utils.LocaleUtils.getWordingConfigLocale

class Aoc2String {

    var stringRes: Int = 0
    private var myString: String? = null

    class Aoc2StringBuilder {

        private val aoc2String = Aoc2String()

        fun setKey(@StringRes stringRes: Int): Aoc2StringBuilder {
            aoc2String.stringRes = stringRes

            return this
        }

        fun replace(context: Context, placeHolderKey: String?, value: String?): Aoc2StringBuilder {
            // With no key set, stringRes stays 0, nothing is loaded and the result stays null.
            if (aoc2String.stringRes > 0 && aoc2String.myString == null) {
                aoc2String.myString = context.resources.getString(aoc2String.stringRes)
            }

            // The replacement swaps every occurrence of the placeholder and is case-sensitive;
            // otherwise the text comes back unchanged.
            aoc2String.myString = getStringWithPlaceHolder(aoc2String.myString, placeHolderKey, value)

            return this
        }

        fun getPlural(context: Context, plural: PluralEnum): Aoc2StringBuilder {
            if (aoc2String.stringRes > 0 && aoc2String.myString == null) {
                aoc2String.myString = context.resources.getString(aoc2String.stringRes)
            }

            aoc2String.myString = aoc2String.myString?.getStringPlural(plural)

            return this
        }

        /**
         * The count is mapped to a plural key using the wording-config locale, then handled like
         * an explicit plural.
         */
        fun getPluralForCount(context: Context, count: Int): Aoc2StringBuilder {
            val plural = count.getPluralKey(getWordingConfigLocale())

            getPlural(context, plural)

            return this
        }

        /**
         * This fallback applies only when no replace or plural call has loaded text.
         */
        fun build(context: Context) = aoc2String.myString ?: context.resources.getString(aoc2String.stringRes)

        companion object {

            private const val WORDS_SEPARATOR = "::"
            // The pipes are escaped because this string is used as a regex, where a bare pipe
            // means alternation.
            private const val SENTENCES_SEPARATOR = "\\|\\|\\|\\|"

            fun getStringWithPlaceHolder(myStringToFormat: String?, placeHolder: String?, placeHoldersValue: String?): String? {
                var formattedString = myStringToFormat

                letIfAllNotNull(myStringToFormat, placeHolder, placeHoldersValue) {
                    formattedString = it[0].replace(it[1], it[2], false)
                }

                return formattedString
            }

            // For "one::an item||||other::several items" and the plural "other", the result is
            // "several items". Keys are compared ignoring spaces and case, and the first match
            // wins. With no match, the whole input string is returned unchanged.
            private fun String.getStringPlural(plural: PluralEnum): String {
                var myString = this

                // dropLastWhile removes the empty trailing pieces that split leaves after a final
                // separator.
                val sentences = myString.split(SENTENCES_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                if (sentences.isNotEmpty()) {
                    var found = false

                    for (i in sentences.indices) {
                        if (!found) {
                            val words = sentences[i].split(WORDS_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            if (words[0].replace(" ", "").equals(plural.plural.replace(" ", ""), true)) {
                                found = true
                                myString = words[1]
                            }
                        }
                    }
                }

                return myString
            }
        }
    }
}
