package com.selviren.mobile.sdk.asset.update

import com.selviren.mobile.sdk.asset.fetch.AssetData
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.component.support.newEventBuilderWithValue
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * This class provides utility functionality around updating an asset file.
 */
internal abstract class AssetUpdater<T>(component: Component?, private val parser: JsonSerializer<T>, private val assetName: AssetFile) : Component {

    /**
     * The parent is held weakly so an updater does not keep its owning component alive.
     */
    override var parentComponent: Component? by WeakDelegate(component)

    /**
     * Writes the source of a provided asset to the relevant asset file
     *
     * @param asset The provided asset
     * @return true if asset was updated otherwise false
     */
    fun updateFile(asset: AssetData<T>?): Boolean =
        writeAssetFile(asset?.source)  // Write the new content

    /**
     * Writes the new asset to the file
     *
     * @param text - the new content to store
     * @return true if asset was updated otherwise false
     */
    private fun writeAssetFile(text: String?): Boolean {
        // False covers three cases: no source text, no application context to resolve the file, or
        // a write failure.
        return try {
            // An empty string is still written and replaces the file content; only null is
            // skipped.
            text?.let {
                // Retrieve the asset file
                FileStorage.resolveAssetFile(assetName.fileName)?.let { file ->
                    // Write the new content to the asset file
                    FileStorage.writeText(file, text)
                } ?: false
            } ?: false
        } catch (e: Throwable) {
            // Failures are both logged and reported as an event under the subclass's failureKey,
            // so each asset type can be told apart in analytics.
            logError("Failed to write ${assetName.fileName} to file, error: ${e.message}")
            // The event value includes the file name and exception message.
            logEvent(newEventBuilderWithValue(failureKey, "Failed to update ${assetName.fileName} file, error: ${e.message}"))
            false
        }
    }

    /**
     * Retrieve the failure key that is reported if the update process
     * fails to complete for whatever reason
     */
    protected abstract val failureKey: String
}
