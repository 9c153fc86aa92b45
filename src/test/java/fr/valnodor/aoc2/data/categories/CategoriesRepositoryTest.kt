/*
 * Loads the config from the local server, asks the categories repository from Koin for everything,
 * and records each callback in a local variable. The test idles the main looper until the
 * catch-all callback fires. It then checks that no error came, that the main categories carry the
 * expected names in menu order, and that the inspiration list is empty rather than null.
 */
package fr.valnodor.aoc2.data.categories

import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.data.network.remoteconfig.loadRemoteConfig
import fr.valnodor.aoc2.ui.account.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The shop categories: the config document downloaded from the one setting names the commerce
 * host, the repository reads the root categories there and hands them on in the menu order.
 */
@RunWith(ValnodorTestRunner::class)
class CategoriesRepositoryTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    @Test
    fun rootCategoriesComeFromTheHostOfTheConfigDocument() {
        assertNull(loadRemoteConfig())
        // The commerce base URL must point at the local server, or the categories would be fetched
        // from elsewhere.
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
        // Only onAny ends the wait, so the assertions below rely on the other callbacks having
        // fired before it.
        idleUntil { done }

        assertNull(error)
        assertEquals(listOf("Maquillage", "Parfum", "Soin visage", "Cheveux"), main!!.map { it.name })
        assertEquals(emptyList<LocalCategory>(), inspiration)
    }
}
