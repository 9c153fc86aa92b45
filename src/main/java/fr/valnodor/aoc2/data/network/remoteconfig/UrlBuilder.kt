package fr.valnodor.aoc2.data.network.remoteconfig

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Helper to build an url using all configuration values
 * We build base url with siteConfig/remoteConfig
 * Build url pattern with siteConfig/remoteConfig
 * @property aoc2SharedPreferences: It's necessary to access local values like version site config
 */
abstract class UrlBuilder(val aoc2SharedPreferences: Aoc2SharedPreferences) {

    // Values to be replaced in the service's url pattern
    private val serviceUrlValues = hashMapOf<String, String>(
        "{{api}}" to "shop"
    )


    fun getApiKey(isOcapi : Boolean = true): String? {
        return if (isOcapi) {
            RemoteConfigSingleton.getInstance().apiKey
        } else {
            // For non-OCAPI calls the key is looked up by the service host. The result is null
            // when the service or host is absent.
            RemoteConfigSingleton.getInstance().environmentServices?.get(getServiceName())?.host?.let { host ->
                RemoteConfigSingleton.getInstance().getDynamicApiKey(host)
            }
        }
    }

    /**
     * Base URL of the service
     */
    private fun getBaseUrl(isOcapi: Boolean): String? {
        // Any exception while reading the config yields null.
        return try {
            if (isOcapi) {
                RemoteConfigSingleton.getInstance().baseUrl
            } else {
                RemoteConfigSingleton.getInstance().environmentServices?.get(getServiceName())?.host?.let { host ->
                    RemoteConfigSingleton.getInstance().getDynamicBaseUrl(host)
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Replace placeholders in the service's url pattern with the values of serviceUrlValues
     * Returns an empty string when the service is not configured
     */
    private fun getUrlPattern(isOcapi: Boolean): String {
        val service = RemoteConfigSingleton.getInstance().environmentServices?.get(getServiceName())?.service
            ?: return ""
        var pattern = service.urlPattern

        // OCAPI calls use "v" plus the site config "_v" with dots turned into underscores, so
        // "18.3" becomes "v18_3". The "18.3" fallback applies only when there is no site config.
        // Other calls use the service's own version.
        serviceUrlValues[VERSION_KEY] = if (isOcapi) "v" +
                (if(aoc2SharedPreferences.getSiteConfig() != null) aoc2SharedPreferences.getSiteConfig()?.get("_v") as String? else "18.3")!!.replace('.', '_')
        else RemoteConfigSingleton.getInstance().environmentServices?.get(getServiceName())?.version!!

        // The market value is always "Valnodor_" followed by the sandbox country code.
        serviceUrlValues[MARKET_KEY] = "Valnodor_${RemoteConfigSingleton.getInstance().sandboxCountryCode}"

        // The shared map is overwritten on every call, so each build picks up the current config
        // before the placeholders are substituted.
        for ((key, value) in serviceUrlValues) {
            pattern = pattern.replace(key, value)
        }

        return pattern
    }

    /**
     * Name of the service to look up in the remote config environment services
     */
    abstract fun getServiceName(): String

    /**
     * Build full url adding path segments and query params
     * @param pathList Path segments appended after the url pattern, can be null
     * @param queryMap Query params appended to the url, can be null
     */
    fun build(
      pathList: List<String>? = null,
      queryMap: Map<String, Any?>? = null,
      isOcapi: Boolean = true): String {
        // The base url and pattern are joined with no separator. The pattern is empty when the
        // service is not configured.
        val baseUrl = getBaseUrl(isOcapi) + getUrlPattern(isOcapi)
        val path = StringBuilder("")
        pathList?.forEach {
            // Each segment gets a leading "/", so ["customers", "password_reset"] becomes
            // "/customers/password_reset".
            val pathPattern = "/" + it
            path.append(pathPattern)
        }

        val pathQuery = addQueryParams(queryMap)

        return baseUrl + path + pathQuery
    }

    /**
     * Concatenate all query params
     */
    private fun addQueryParams(queryMap: Map<String, Any?>?): String {
        val params = StringBuilder("?")

        queryMap?.forEach {
            params.append(it.key + "=" + it.value + "&")
        }

        var finalParams = params.toString()
        // This drops the last character. With params that is the trailing "&", so {"locale" to
        // "fr"} gives "?locale=fr". With no params it is the lone "?", which leaves an empty
        // string.
        finalParams = finalParams.substring(0, params.length - 1)

        return finalParams
    }

    companion object {
        private const val MARKET_KEY = "{{market}}"
        private const val VERSION_KEY = "{{version}}"
    }
}
