package fr.valnodor.aoc2.data.network.soda.urlbuilders

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds SODA urls: the gateway base of the remote config, the path, then the query arguments.
 */
class SodaUrlBuilder {

    /**
     * Example: path "/token" with arguments {"a" to 1} becomes baseUrl + "/token?a=1".
     */
    fun createUrl(path: String, arguments: Map<String, Any?> = emptyMap()): String =
        build(RemoteConfigSingleton.getInstance().baseUrl, path, arguments)

    /**
     * DQE urls use the host of the DQE service instead of the gateway.
     */
    fun createDQEUrl(path: String, arguments: Map<String, String?>): String {
        val remoteConfig = RemoteConfigSingleton.getInstance()
        // The host is null when the remote config lists no "DQE" service.
        val host = remoteConfig.environmentServices?.get(DQE_SERVICE)?.host
        return build(host?.let { remoteConfig.getDynamicBaseUrl(it) }, path, arguments)
    }

    /**
     * toHttpUrl throws IllegalArgumentException when the joined string is not a valid http or
     * https url.
     */
    private fun build(baseUrl: String?, path: String, arguments: Map<String, Any?>): String =
        (baseUrl + path).toHttpUrl().newBuilder().apply {
            // A null value adds the key with no "=value".
            arguments.forEach { (key, value) -> addQueryParameter(key, value?.toString()) }
        }.build().toString()

    companion object {
        private const val DQE_SERVICE = "DQE"
    }
}
