/*
 * Checks that, after the runner stops Koin and the app starts again, the emulated application is
 * the one the app exposes as its instance and that Koin resolves the app's definitions. Each
 * resolution is checked through its outcome: one object or a new one per lookup, the environment
 * name, and a non-null tracker.
 */
package fr.valnodor.aoc2.app

import fr.valnodor.aoc2.analytics.core.AnalyticsTracker
import fr.valnodor.aoc2.analytics.domain.repository.AppCountryRepository
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

@RunWith(ValnodorTestRunner::class)
class ValnodorAppTest {

    @Test
    fun appStartsAndKoinResolvesItsDefinitions() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, ValnodorApp.instance)
        val koin = GlobalContext.get()

        // single: one shared instance, set up by onCreate
        val marketConfig = koin.get<MarketConfig>()
        assertSame(marketConfig, koin.get<MarketConfig>())
        assertEquals("prod", marketConfig.rNEnvironmentName)
        // The preferences hold the same environment name that the market config reports, so the
        // two agree right after start-up.
        assertEquals("prod", koin.get<Aoc2SharedPreferences>().networkConfigName)
        // factory: a new instance per request
        assertNotSame(koin.get<AppCountryRepository>(), koin.get<AppCountryRepository>())
        // analyticsModule
        assertNotNull(koin.get<AnalyticsTracker>())
    }
}
