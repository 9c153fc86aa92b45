package fr.valnodor.aoc2.ui.clickandcollect

import android.app.Activity
import android.location.Location
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.account.accountTab
import fr.valnodor.aoc2.ui.account.appCoordinator
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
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

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    @Test
    fun chosenStoreBecomesFavouriteAndComesBackWithItsStock() {
        val profile = accountTab(server, "louis.bernard@example.com", "Louis#2024")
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
