package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.Precondition

/**
 * Outcome of comparing a fetched asset with the stored one: their Last-Modified dates and
 * whether the contents are the same.
 */
internal data class ValidationEvent(
    val assetFile: AssetFile,
    val preconditionRemote: Precondition?,
    val preconditionCached: Precondition?,
    val entryComparison: Boolean
) : Payload {
    override val key: String = "assetValidation"

    /**
     * A missing precondition gives a null entry. With entryComparison false, "sameContents" maps
     * to "false", and the dates are passed through as their strings.
     */
    override fun toMap(): Map<String, String?> = mapOf(
        "assetName" to assetFile.fileName,
        "newPrecondition" to preconditionRemote?.lastModified,
        "cachedPrecondition" to preconditionCached?.lastModified,
        "sameContents" to entryComparison.toString()
    )
}
