/*
 * Loads an asset of type T either from a copy in the app's files directory or from the bundled
 * assets, parsing the text with the given JsonSerializer into AssetData that holds the parsed
 * value and its raw text. Read failures are logged and reported as events under the subclass's
 * error keys, while parse failures and a missing file give null without logging. Callers pick the
 * source by calling loadFromFile or loadFromAssets, and neither falls back to the other.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.component.support.newEventBuilderWithValue
import com.selviren.mobile.sdk.asset.fetch.AssetData
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Loads assets from file system or assets folder
 */
internal abstract class AssetLoader<T>(
    parentComponent: Component?,
    private val parser: JsonSerializer<T>,
    private val assetName: AssetFile
) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    private fun readFromFile(): String? {
        return try {
            // A missing file is not an error, there is simply nothing to read
            val file = FileSystemReader.findFile(assetName.fileName) ?: return null
            FileSystemReader.readFileText(file)
        } catch (e: Throwable) {
            logFileReadError(e.message)
            null
        }
    }

    private fun readFromAssets(): String? {
        return try {
            AssetFileReader.readAssetText(assetName.resourceName)
        } catch (e: Throwable) {
            logAssetReadError(e.message)
            null
        }
    }

    /**
     * Returns null when reading or parsing throws or the parser yields null; otherwise pairs the
     * parsed value with the exact text it came from.
     */
    fun loadFromFile(): AssetData<T>? {
        return try {
            readFromFile().let { payload ->
                val asset = parser.fromJson(payload)
                if (asset != null) {
                    AssetData(asset, payload)
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Follows the same flow as loadFromFile, but reads the text from the bundled assets under
     * resourceName.
     */
    fun loadFromAssets(): AssetData<T>? {
        return try {
            readFromAssets().let { payload ->
                val asset = parser.fromJson(payload)
                if (asset != null) {
                    AssetData(asset, payload)
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            null
        }
    }

    private fun logFileReadError(errorMessage: String?) {
        val message = "Failed to read ${assetName.fileName} file from file system, error: $errorMessage"
        logError(message)
        logEvent(newEventBuilderWithValue(fileErrorKey, message))
    }

    private fun logAssetReadError(errorMessage: String?) {
        val message = "Failed to read ${assetName.resourceName} file from assets, error: $errorMessage"
        logError(message)
        logEvent(newEventBuilderWithValue(assetErrorKey, message))
    }

    /**
     * Each subclass gives its own keys, so an event shows which asset failed and whether the file
     * system or the assets was the source.
     */
    protected abstract val fileErrorKey: String
    protected abstract val assetErrorKey: String
}
