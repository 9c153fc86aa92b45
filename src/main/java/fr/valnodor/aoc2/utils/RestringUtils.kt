/*
 * Resolves a StringData into display text. Restring data builds a keyed string, applies each
 * placeholder replacement, then an optional plural key and count. Anything else returns its plain
 * string, and null input returns null.
 */
package fr.valnodor.aoc2.utils

import android.content.Context

object RestringUtils {

    @JvmStatic
    fun getStringFromRestringData(context: Context, stringData: StringData?): String? {
        var string: String? = null
        stringData?.let { stringData ->
            string = if (stringData.isRestringData()) {
                var aoc2String = Aoc2String.Aoc2StringBuilder()
                    .setKey(stringData.stringRes)

                stringData.replaceValues?.let { values ->
                    if (!CollectionUtils.isEmpty(values)) {
                        // Replacements are applied one by one in map order, each on the builder
                        // returned by the previous one.
                        values.forEach { (placeHolder, value) ->
                            aoc2String = aoc2String.replace(context, placeHolder, value)
                        }
                    }
                }

                stringData.pluralKey?.let { pluralKey ->
                    aoc2String = aoc2String.getPlural(context, pluralKey)
                }

                // A count of -1 means no count: the string is built as is. Any other value selects
                // the plural form for that count before building.
                if (stringData.pluralCount == -1) {
                    aoc2String.build(context)

                } else {
                    aoc2String.getPluralForCount(context, stringData.pluralCount).build(context)
                }
            } else {
                stringData.string
            }
        }
        return string
    }
}
