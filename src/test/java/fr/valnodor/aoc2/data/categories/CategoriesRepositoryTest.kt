package fr.valnodor.aoc2.data.categories

import android.os.Looper
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigCallback
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.servicecalls.MarketConfig
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The shop categories: the config document downloaded from the one setting names the commerce
 * host, the repository reads the root categories there and hands them on in the menu order.
 */
@RunWith(ValnodorTestRunner::class)
class CategoriesRepositoryTest {

    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = LocalServer().start()
        RemoteConfigSingleton.configUrl = server.configUrl
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun rootCategoriesComeFromTheHostOfTheConfigDocument() {
        var configError: Exception? = null
        var configDone = false
        RemoteConfigSingleton.getInstance().fetchRemoteConfig(object : RemoteConfigCallback {
            override fun onRemoteConfigFetched() { configDone = true }
            override fun onRemoteConfigFailed(e: Exception) { configError = e; configDone = true }
        }, GlobalContext.get().get<MarketConfig>())
        idleUntil { configDone }
        assertNull(configError)
        assertTrue(RemoteConfigSingleton.getInstance().baseUrl!!.startsWith(server.url))

        var main: List<LocalCategory>? = null
        var inspiration: List<LocalCategory>? = null
        var error: Throwable? = null
        var done = false
        GlobalContext.get().get<CategoriesRepository>().loadAll(object : CallbackCategoriesRepository {
            override fun onInspirationCategories(inspirationCategories: List<LocalCategory>?) { inspiration = inspirationCategories }
            override fun onCategoriesBannerUrl(categoriesBannerUrl: LocalBanner?) {}
            override fun onMainCategories(mainCategories: List<LocalCategory>?) { main = mainCategories }
            override fun onErrorCategories(e: Throwable) { error = e }
            override fun onAny() { done = true }
        })
        idleUntil { done }

        assertNull(error)
        assertEquals(listOf("Maquillage", "Parfum", "Soin visage", "Cheveux"), main!!.map { it.name })
        assertEquals(emptyList<LocalCategory>(), inspiration)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }
}
