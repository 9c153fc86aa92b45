package com.selviren.mobile.sdk.asset.fetch

/**
 * Wrapper for asset data and the source it was loaded from.
 */
data class AssetData<T>(
    val data: T,
    val source: String?
) {

    /**
     * Returns the wrapped value as stored.
     */
    fun getPayload(): T {
        return data
    }

    fun getSourceLabel(): String? {
        return source
    }
}
