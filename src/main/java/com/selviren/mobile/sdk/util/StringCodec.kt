/*
 * Extension helpers convert between strings, bytes and Base64 using Android's Base64 with NO_WRAP,
 * so encoded output never contains line breaks. Every helper catches any Throwable, logs it and
 * returns an empty string, an empty array or null instead of throwing, so callers must treat those
 * values as failure markers.
 */
package com.selviren.mobile.sdk.util

import android.util.Base64
import com.selviren.mobile.sdk.logging.logError
import java.nio.charset.Charset

internal fun ByteArray.encodeBase64(): String {
    return try {
        Base64.encodeToString(this, Base64.NO_WRAP)
    } catch (exception: Throwable) {
        logError("Failed to encode byte array with exception: ${exception.message}")
        ""
    }
}

/** Decode a Base64 encoded String to a ByteArray */
internal fun String.decodeBase64(): ByteArray {
    return try {
        // Input with illegal characters makes Base64.decode throw IllegalArgumentException, which
        // lands in the catch and yields an empty array.
        Base64.decode(this, Base64.NO_WRAP)
    } catch (exception: Throwable) {
        logError("Failed to decode string \"${this}\" with exception: ${exception.message}")
        ByteArray(0)
    }
}

/** Encode an utf-8 String into a base64 String */
internal fun String.encodeUtf8Base64(): String {
    return try {
        Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    } catch (exception: Throwable) {
        logError("Failed to encode string \"${this}\" with exception: ${exception.message}")
        ""
    }
}

/** Map the utf-8 bytes of a String into a ISO-8859-1 String */
internal fun String.utf8ToLatin1(): String {
    return try {
        // Each UTF-8 byte becomes one Latin-1 char, so "é" (bytes C3 A9) turns into the two chars
        // "Ã©"; every char code in the result equals one UTF-8 byte.
        String(toByteArray(Charsets.UTF_8), Charsets.ISO_8859_1)
    } catch (exception: Throwable) {
        logError("Failed to encode string \"${this}\" with exception: ${exception.message}")
        ""
    }
}

/** Decode a Base64 encoded String */
internal fun String.decodeBase64ToString(): String? {
    return try {
        Base64.decode(this, Base64.NO_WRAP)?.let { byteArray ->
            val charset = Charset.defaultCharset()
            String(byteArray, charset)
        }
    } catch (exception: Throwable) {
        logError("Failed to decode string \"${this}\" with exception: ${exception.message}")
        null
    }
}
