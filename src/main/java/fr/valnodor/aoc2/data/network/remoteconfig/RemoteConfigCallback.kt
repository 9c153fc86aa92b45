package fr.valnodor.aoc2.data.network.remoteconfig

/**
 * Result of [RemoteConfigSingleton.fetchRemoteConfig], delivered on the main thread.
 */
interface RemoteConfigCallback {
    fun onRemoteConfigFetched()
    /**
     * Gets the network error, an HTTP status error, or a parse failure.
     */
    fun onRemoteConfigFailed(e: Exception)
}
