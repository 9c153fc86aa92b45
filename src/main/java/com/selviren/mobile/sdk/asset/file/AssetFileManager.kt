package com.selviren.mobile.sdk.asset.file

import android.content.Context
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.asset.loader.AssetFileReader
import com.selviren.mobile.sdk.asset.loader.FileSystemReader
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.serialization.PreconditionSerializer
import java.io.File

/**
 * Utility to manage the preloaded assets
 */
internal object AssetFileManager {

    /**
     * Copies the asset file preloaded in the assets folder to the files directory.
     * Note that this does not replace the actual underlying assets.
     *
     * @param context - a context to get the preloaded file from
     * @param assetFile - the asset file to be copied
     */
    fun copyAssetToFile(context: Context, assetFile: AssetFile?) {
        // A null asset is a no-op, so callers can pass an unresolved asset without checking it
        // first.
        assetFile ?: return

        // Any failure here, including a missing bundled asset, is only logged; the caller gets no
        // signal that the copy did not happen.
        try {
            // Remove any previously stored asset
            context.deleteFile(assetFile.fileName)

            // Open an input stream from the preloaded file
            val inputStream = context.assets.open(assetFile.resourceName, Context.MODE_PRIVATE)

            // Open an output stream to the file
            val outputStream = context.openFileOutput(assetFile.fileName, Context.MODE_PRIVATE)

            // Copy the bytes from the input stream to the output stream
            inputStream.copyTo(outputStream)

            // Close the streams
            inputStream.close()
            // These closes are skipped if the copy throws, so a partly written file may be left in
            // place after the delete above.
            outputStream.close()
        } catch (e: Throwable) {
            // Fail silently and ignore the issue
            logError("Failed to copy from assets, error: ${e.message}")
        }
    }

    /**
     * Checks if a provided asset is newer than a previously stored file.
     *
     * @param component - a current supported component or feature
     * @param context - a context to get the stored file
     * @param assetFile - the asset file to be checked
     */
    fun isUpdateNeeded(component: Component?, context: Context, assetFile: AssetFile?): Boolean {
        // A null asset never triggers an update.
        assetFile ?: return false

        return try {
            // Find the current stored file
            val file = File(context.filesDir, assetFile.fileName)
            // With no stored file there is nothing to compare against, so this reports false
            // rather than forcing a copy.
            if (!file.exists()) {
                // If the file does not exist then no update should be applied
                return false
            }

            // Create the serializer that will parse the stored and the preloaded asset
            val serializer = PreconditionSerializer(component)

            // A stored file that cannot be parsed is treated as stale, so the bundled asset wins
            // even if its own date is unknown.
            val storedAssetText = FileSystemReader.readFileText(file)
            val existingPrecondition: Precondition = serializer.fromJson(storedAssetText)
                ?: // If failed to parse existing Precondition, we should apply the update
                return true

            // Load the text from the preloaded file
            val preloadedAssetText = AssetFileReader.readAssetText(assetFile.resourceName)
            // Parse the updated asset
            val updatedPrecondition: Precondition = serializer.fromJson(preloadedAssetText)
                ?: // Failure to parse asset file should not affect the application
                return false

            // Compare based on date
            val updatedVersion = updatedPrecondition.toDate()
            // If either date is missing the result is false, so only two known dates with the
            // bundled one strictly later give true; equal dates keep the stored file.
            val existingVersion = existingPrecondition.toDate()

            // Return true if the preloaded version is newer, otherwise false
            updatedVersion != null && existingVersion != null && updatedVersion > existingVersion
        } catch (e: Throwable) {
            // If any error occurs when checking then expect false to be returned
            logError("Failed to compare asset (${assetFile.resourceName}) with file (${assetFile.fileName}), error: ${e.message}")
            // Read or parse exceptions also yield false, leaving the stored file in place.
            false
        }
    }
}
