/*
 * Holds one optional string per two-letter lowercase key, filled by Gson from a JSON object. Each
 * @SerializedName gives the same key as its property name, so the JSON key stays fixed even if a
 * property is renamed. Keys in the JSON but not listed here are ignored.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also creates a no-argument constructor. Gson can build
 * the object through it, and any key missing from the JSON leaves its field null. Callers must
 * therefore null-check a code before use. Each field is a var, so it can be changed after parsing.
 */
data class PostalRegex(
    @SerializedName("at")
    var at: String? = null,
    @SerializedName("be")
    var be: String? = null,
    @SerializedName("bg")
    var bg: String? = null,
    @SerializedName("cy")
    var cy: String? = null,
    @SerializedName("cz")
    var cz: String? = null,
    @SerializedName("de")
    var de: String? = null,
    @SerializedName("dk")
    var dk: String? = null,
    @SerializedName("ee")
    var ee: String? = null,
    @SerializedName("es")
    var es: String? = null,
    @SerializedName("fi")
    var fi: String? = null,
    @SerializedName("fr")
    var fr: String? = null,
    @SerializedName("gb")
    var gb: String? = null,
    @SerializedName("gr")
    var gr: String? = null,
    @SerializedName("hr")
    var hr: String? = null,
    @SerializedName("hu")
    var hu: String? = null,
    @SerializedName("ie")
    var ie: String? = null,
    @SerializedName("it")
    var it: String? = null,
    @SerializedName("lt")
    var lt: String? = null,
    @SerializedName("lu")
    var lu: String? = null,
    @SerializedName("lv")
    var lv: String? = null,
    @SerializedName("mc")
    var mc: String? = null,
    @SerializedName("nl")
    var nl: String? = null,
    @SerializedName("pl")
    var pl: String? = null,
    @SerializedName("pt")
    var pt: String? = null,
    @SerializedName("ro")
    var ro: String? = null,
    @SerializedName("se")
    var se: String? = null,
    @SerializedName("si")
    var si: String? = null,
    @SerializedName("sk")
    var sk: String? = null
)
