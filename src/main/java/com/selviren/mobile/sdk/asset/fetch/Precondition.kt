/*
 * Holds the Last-Modified value from the JSON field of that name. It converts that value to and
 * from a Date using an English weekday, day, month, year, time and zone pattern. Both conversions
 * return null instead of throwing.
 */
package com.selviren.mobile.sdk.asset.fetch

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal data class Precondition(@SerializedName("Last-Modified") val lastModified: String) {

    fun getLastModifiedValue() = lastModified

    fun toDate(): Date? {
        return kotlin.runCatching {
            val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
            sdf.parse(lastModified)
        }.getOrNull()
    }

    companion object {
        fun fromDate(date: Date): Precondition? {
            return kotlin.runCatching {
                val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
                val dateString = sdf.format(date)
                Precondition(dateString)
            }.getOrNull()
        }
    }

}
