/*
 * Collects stateless string helpers for trimming, joining and splitting, URL checking and
 * encoding, number parsing, word capitalisation and SHA-256 hashing. Each method works on its
 * argument alone. The ones marked @JvmStatic can be called from Java as static methods.
 */
package fr.valnodor.aoc2.utils

import android.util.Patterns
import java.math.BigInteger
import java.net.URI
import java.net.URL
import java.security.MessageDigest
import java.util.Locale

object StringUtils {
    @JvmStatic
    fun trimLastChar(_origin: String?, charToTrim: Char): String? {
        // Removes every trailing occurrence, not just one: "path//" with '/' gives "path", and
        // "///" gives "". Null and empty input come back unchanged.
        var origin = _origin
        if ((!origin.isNullOrEmpty())) {
            while (origin!!.isNotEmpty() && origin[origin.length - 1] == charToTrim) {
                origin = origin.subSequence(0, origin.length - 1).toString()
            }
        }
        return origin
    }

    @JvmStatic
    fun listToString(strings: List<String?>?, separator: String = "", start: String = "", end: String = ""): String {
        // A null list yields "" without the start and end parts. Null elements are written as
        // "null".
        return strings?.joinToString(separator = separator, prefix = start, postfix = end)  ?: ""
    }

    @JvmStatic
    fun isFilled(string: String?): Boolean {
        // Trims every character up to and including the space character, so "  \t" counts as
        // unfilled. Null returns false.
        return string?.trim { it <= ' ' }?.length?.let {
            it> 0
        }?:run {
            return false
        }
    }

    @JvmStatic
    fun formatUrl(url: String?): String? {
        if (url != null) {
            val parsedUrl = URL(url)
            val convertedUrl =
                URI(
                    parsedUrl.protocol,
                    parsedUrl.userInfo,
                    parsedUrl.host,
                    parsedUrl.port,
                    parsedUrl.path,
                    parsedUrl.query,
                    parsedUrl.ref
                ).toURL()
            return convertedUrl.toString()
        }
        return null
    }

    @JvmStatic
    fun isValidURL(url: String?): Boolean {
        return if (url != null) {
            Patterns.WEB_URL.matcher(url).matches()
        } else false
    }

    @JvmStatic
    fun checkUrl(input: String?): String? {
        // The pattern is matched against the untrimmed input. Only the returned value is trimmed.
        return if (isValidURL(input)){
            input?.trim { it <= ' ' }
        } else {
            null
        }
    }

    @JvmStatic
    fun String.toSafeDouble(): Double {
        // Example: "1,5 €" becomes "1.5 €", then "1.5", then 1.5. Signs are stripped as well.
        // Input left with no digits, or with more than one point, throws NumberFormatException.
        return this
            // Remplacer une virgule par un point
            .replace(",", ".")
            // Enlever tout sauf les chiffres et un point
            .replace("[^\\d.]".toRegex(), "")
            .toDouble()
    }

    @JvmStatic
    fun capitalizeWords(text: String): String {
        // Splits on single spaces, so runs of spaces survive as empty words and are rejoined
        // unchanged. Only the first character of each word changes.
        return text.split(" ")
            .joinToString(" ") { word ->
                if (word.isNotEmpty()) {
                    word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                } else {
                    word
                }
            }
    }

    @JvmStatic
    fun stringToList(string: String, separator: String?): List<String> {
        // The separator is a regular expression, so characters such as "." or "|" need escaping. A
        // null separator falls back to an escaped pipe.
        return string.split(separator?.toRegex() ?: "\\|".toRegex())
    }

    fun sha256(text: String): String {
        // BigInteger drops leading zero digits, so padStart restores the fixed 64-character hex
        // length.
        return MessageDigest
            .getInstance("SHA-256")
            .digest(text.toByteArray())
            .let { BigInteger(1, it).toString(16) }
            .padStart(64, '0')
    }



    @JvmStatic
    fun capitalizeAllFirstLetter(str: String?): String? {
        // Unlike capitalizeWords, this trims the input and collapses whitespace runs to one space:
        // "  a   b " gives "A B".
        return str
            ?.trim()
            ?.split("\\s+".toRegex())
            ?.joinToString(" ") { it.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString() } }
            ?: str
        // capitalizes the first letter of each word in a given string
    }


}
