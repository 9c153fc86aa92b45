package fr.valnodor.aoc2.ui.store

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.AppUnderTest.Companion.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.store.details.StoreDetailsActivity
import fr.valnodor.aoc2.ui.store.main.FromScreen
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Store details opened from the locator show the server's store. */
@RunWith(ValnodorTestRunner::class)
class StoreTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    @Test
    fun storeDetailsShowTheStore() {
        app.get<AppCoordinatorImpl>().gotoStoreDetails("ST001", "Valnodor Opéra", FromScreen.FROM_SHOP)
        val details = app.pushed<StoreDetailsActivity>()
        idleUntil { ScreenFlow.texts(details.window.decorView).any { it.contains("12 boulevard des Capucines") } }
    }
}
