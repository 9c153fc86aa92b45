/*
 * Finds a file by name in the app's internal files directory, returning null when it is absent or
 * no application is set, and reads it whole as text under the object's lock.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import java.io.File

object FileSystemReader {

    fun findFile(fileName: String): File? {
        val file = KlarnaMobileSDKCommon.application?.applicationContext?.let { File(it.filesDir, fileName) }
        if (file?.exists() == true) {
            return file
        }
        return null
    }

    @Synchronized
    fun readFileText(file: File): String {
        return file.readText()
    }
}
