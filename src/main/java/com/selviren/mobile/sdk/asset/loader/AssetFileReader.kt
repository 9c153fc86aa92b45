/*
 * Reads a bundled asset whole as text through the application's AssetManager, returning null when
 * no application context is available.
 */
package com.selviren.mobile.sdk.asset.loader

import android.content.res.AssetManager
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon

object AssetFileReader {

    fun readAssetText(assetName: String): String? {
        val context = KlarnaMobileSDKCommon.application?.applicationContext

        var text: String? = null

        context?.let {
            // A missing asset throws IOException to the caller, and use closes the stream either
            // way.
            it.assets.open(assetName, AssetManager.ACCESS_UNKNOWN).use { inputStream ->
                text = inputStream.reader().readText()
            }
        }

        return text
    }
}
