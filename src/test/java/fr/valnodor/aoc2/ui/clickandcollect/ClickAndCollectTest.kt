package fr.valnodor.aoc2.ui.clickandcollect

import android.app.Activity
import android.location.Location
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.account.appCoordinator
import fr.valnodor.aoc2.ui.account.closed
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.logIn
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.startApp
import fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivity
import fr.valnodor.aoc2.ui.profile.main.RNProfileActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

/**
 * Choosing the click & collect store of a product: the stores near the customer are listed, the
 * chosen one is offered as favourite store and comes back with the product's stock there.
 */
@RunWith(ValnodorTestRunner::class)
class ClickAndCollectTest {

    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = LocalServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun chosenStoreBecomesFavouriteAndComesBackWithItsStock() {
        val home = startApp(server)
        closed(logIn(home, "louis.bernard@example.com", "Louis#2024"))
        val profile = next(home, RNProfileActivity::class.java)
        appCoordinator.onChooseDeliveryStoreClicked("P1001-01")
        val screen = next(profile, ClickAndCollectActivity::class.java)

        screen.viewModel.onClickAndCollectLocationChanged(Location("gps").apply { latitude = 48.8686; longitude = 2.3314 })
        val found = KoinJavaComponent.get<StoresRepository>(StoresRepository::class.java).getObservableClickAndCollectStoresData()
        idleUntil { found.value?.storesList?.isNotEmpty() == true }
        val store = found.value!!.storesList!!.first()
        screen.viewModel.onMarkerClicked(store)
        screen.viewModel.onBottomButtonClicked()
        // Louis has no favourite store yet: he accepts to keep this one
        screen.viewModel.onCustomDialogActionButtonClicked()
        idleUntil { screen.isFinishing }

        assertEquals(store.id, server.shop.customers["00010002"]!!["c_favStoreId"])
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val stock = shadowOf(screen).resultIntent.getSerializableExtra("key:click_and_collect_store_info") as CDeliveryAvailabilityData
        assertEquals(store.id, stock.currentStoreStock!!.selectedStoreId)
    }
}
