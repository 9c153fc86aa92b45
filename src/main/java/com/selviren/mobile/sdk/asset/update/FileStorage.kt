package com.selviren.mobile.sdk.asset.update

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import java.io.File
import java.io.IOException

/**
 * This class writes content to files in a synchronized manner
 */
internal object FileStorage {

    /**
     * Write text to a provided file
     *
     * @param file The provided file to write the text to
     * @param content The text to write to the file
     */
    @Synchronized
    @Throws(IOException::class)
    fun writeText(file: File?, content: String): Boolean =
        // Only write when a file is found
        file?.let {
            // This overwrites the whole file; the lock on this object serializes writers within
            // the process but not readers.
            it.writeText(content)
            // True means the write completed without throwing.
            true
        } ?: false

    /**
     * Retrieve a file that represents the requested asset
     *
     * @param fileName The name of the asset file we need a file reference for
     * @return the found file or, if no file was found, null
     */
    fun resolveAssetFile(fileName: String): File? =
        KlarnaMobileSDKCommon.application?.applicationContext?.let { context ->
            File(context.filesDir, fileName)
        }

}
