package fr.valnodor.aoc2.utils

import android.icu.text.PluralRules
import java.util.Locale

/**
 * Plural categories of the wordings; plural is the key written before "::" in a plural wording.
 */
enum class PluralEnum(val plural: String) {
    /**
     * plural must equal the ICU keyword strings exactly, because getPluralKey matches on them.
     */
    ZERO(PluralRules.KEYWORD_ZERO),
    ONE(PluralRules.KEYWORD_ONE),
    TWO(PluralRules.KEYWORD_TWO),
    FEW(PluralRules.KEYWORD_FEW),
    MANY(PluralRules.KEYWORD_MANY),
    OTHER(PluralRules.KEYWORD_OTHER)
}

/**
 * Plural category of this count in the given language (e.g. 1 is ONE and 2 is OTHER in "en").
 */
fun Int.getPluralKey(language: String): PluralEnum {
    val keyword = PluralRules.forLocale(Locale(language)).select(toDouble())
    // A keyword with no entry here falls back to OTHER.
    return PluralEnum.values().firstOrNull { it.plural == keyword } ?: PluralEnum.OTHER
}
