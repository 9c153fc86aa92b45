package fr.valnodor.aoc2.data.network.remoteconfig

import fr.valnodor.aoc2.data.remoteconfig.CountryConfig

/**
 * Outcome of [RemoteConfigSingleton.checkAppStatus]: exactly one method is called.
 */
interface RemoteConfigFetchCallback {
    /**
     * countryConfig.isObsolete tells a required update from a proposed one.
     */
    fun onForceUpdateEnable(countryConfig: CountryConfig)
    fun onMaintenanceModeOn(message: String)
    fun onFailedLocatingEnvironment(message: String)
    fun onRemoteConfigFetchCompleted()
}
