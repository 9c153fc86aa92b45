/*
 * Each test repoints or edits the local server's config document, reloads it into the shared
 * singleton with loadRemoteConfig, and reads the result back through getters and through
 * appStatus. appStatus turns whichever status callback fired into a string. Edits go into the
 * nested maps of the server's document and take effect on the next load. Other test classes call
 * loadRemoteConfig to get a loaded config before they run.
 */
package fr.valnodor.aoc2.data.network.remoteconfig

import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.remoteconfig.CountryConfig
import fr.valnodor.aoc2.servicecalls.MarketConfig
import localserver.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The one setting: the config document downloaded from [RemoteConfigSingleton.configUrl] gives the
 * hosts and keys of the selected environment and the app status (maintenance, forced update).
 */
@RunWith(ValnodorTestRunner::class)
class RemoteConfigSingletonTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server
    private val config get() = RemoteConfigSingleton.getInstance()

    @Test
    fun theDocumentOfTheOneSettingGivesTheHostsOfTheEnvironment() {
        assertNull(loadRemoteConfig())
        assertTrue(config.areRemoteConfigsValid())
        assertEquals(server.url, config.baseUrl)
        assertEquals("local-commerce-key", config.apiKey)
        assertEquals("local-soda-key", config.sodaApiKey)
        // The host of the T2SRanking service becomes a full URL: the local server URL followed by
        // /t2s/.
        assertEquals("${server.url}/t2s/", config.getDynamicBaseUrl(config.environmentServices!!["T2SRanking"]!!.host!!))
        assertEquals("completed", appStatus())
    }

    @Test
    fun maintenanceThenAnUpdateAreReportedFromTheDocument() {
        // obj casts the nested entries, so the prod environment's map can be changed in place
        // before the next load.
        val prod = server.remoteConfig.obj("environments").obj("prod")
        prod["isAccessRestricted"] = true
        prod["maintenanceModeMessage"] = "Back soon"
        assertNull(loadRemoteConfig())
        // Maintenance is reported with the document's message after a space.
        assertEquals("maintenance Back soon", appStatus())

        prod["isAccessRestricted"] = false
        // With minDeprecated raised to 99.0.0, the force-update callback fires, and isObsolete is
        // false for this entry.
        server.remoteConfig.obj("forceUpdate").obj("FR").obj("versions")["minDeprecated"] = "99.0.0"
        assertNull(loadRemoteConfig())
        assertEquals("update obsolete=false", appStatus())
    }

    @Test
    fun aDocumentThatCannotBeLoadedIsAFailure() {
        RemoteConfigSingleton.configUrl = "${server.url}/no-config"
        // A path with no document behind it makes the load report an error.
        assertTrue(loadRemoteConfig() != null)
        RemoteConfigSingleton.configUrl = server.url + "/config"
        // An emptied document loads without error, but it is not valid and no environment can be
        // found in it.
        server.remoteConfig.clear()
        assertNull(loadRemoteConfig())
        assertFalse(config.areRemoteConfigsValid())
        // Only the text before the colon is compared, because the message after it comes from the
        // app.
        assertEquals("no environment", appStatus().substringBefore(":"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun Json.obj(key: String) = this[key] as Json

    /**
     * Relies on checkAppStatus calling back before it returns; if no callback fires, the result is
     * the empty string.
     */
    private fun appStatus(): String {
        var status = ""
        config.checkAppStatus(object : RemoteConfigFetchCallback {
            override fun onForceUpdateEnable(countryConfig: CountryConfig) { status = "update obsolete=${countryConfig.isObsolete}" }
            override fun onMaintenanceModeOn(message: String) { status = "maintenance $message" }
            override fun onFailedLocatingEnvironment(message: String) { status = "no environment: $message" }
            override fun onRemoteConfigFetchCompleted() { status = "completed" }
        })
        return status
    }
}

/**
 * Runs the app's config load against the current [RemoteConfigSingleton.configUrl] and waits for its
 * callback on the main looper; the error it reported, or null.
 */
internal fun loadRemoteConfig(): Exception? {
    var error: Exception? = null
    var done = false
    // Both callbacks set done, so the wait ends on success or failure alike; a load that reports
    // neither fails in idleUntil after 15 s.
    RemoteConfigSingleton.getInstance().fetchRemoteConfig(object : RemoteConfigCallback {
        override fun onRemoteConfigFetched() { done = true }
        override fun onRemoteConfigFailed(e: Exception) { error = e; done = true }
    }, GlobalContext.get().get<MarketConfig>())
    // The callback is posted to the main looper, which idleUntil keeps running while it polls.
    idleUntil { done }
    return error
}
