/*
 * Logs in as Louis, opens a product screen and goes through its click-and-collect store picker:
 * search a place, pick a suggestion, pick a store, confirm, then accept the favourite-store
 * dialog. The outcome is checked twice, in the customer's record on the server and in the result
 * intent the picker returns to the product screen.
 */
package fr.valnodor.aoc2.ui.clickandcollect

import android.app.Activity
import android.view.View
import android.widget.EditText
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.ui.account.accountTab
import fr.valnodor.aoc2.ui.account.appCoordinator
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivity
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
        // Louis is the customer without a favourite store, which is what makes the favourite-store
        // dialog appear later.
        val profile = accountTab(server, "louis.bernard@example.com", "Louis#2024")
        appCoordinator.goToProductDetails("P1001-01", "product screen")
        val pdp = next(profile, ProductDetailsActivity::class.java)
        // The store button is clicked only after the product's main details have loaded.
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        pdp.findViewById<View>(R.id.select_change_notifyme_store_button).performClick()
        val screen = next(pdp, ClickAndCollectActivity::class.java)

        // no position from the device: the customer searches a place
        val search = screen.findViewById<View>(R.id.sv_search_bar).findViewById<EditText>(R.id.et_editor)
        search.requestFocus()
        search.setText("Paris")
        ScreenFlow.tapItem(screen.findViewById(R.id.rv_places_suggestions), "Paris, France")
        // The tap lands on the row's cl_main_info child, not on the row itself.
        ScreenFlow.tapItem(screen.findViewById(R.id.rv_store_list), "Valnodor Opéra", R.id.cl_main_info)
        screen.findViewById<View>(R.id.in_bottom_button).findViewById<View>(R.id.bt_bottom).performClick()
        // Louis has no favourite store yet: he accepts to keep this one
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // ll_do_action is the dialog's accepting action, which keeps the chosen store as
        // favourite.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_do_action).performClick()
        idleUntil { screen.isFinishing }

        // "00010002" is Louis's entry in the server's store, and ST001 is the id under which
        // "Valnodor Opéra" comes back.
        assertEquals("ST001", server.shop.customers["00010002"]!!["c_favStoreId"])
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The extra's key must match the one the picker writes; the result carries the stock for
        // the store just chosen.
        val stock = shadowOf(screen).resultIntent.getSerializableExtra("key:click_and_collect_store_info") as CDeliveryAvailabilityData
        assertEquals("ST001", stock.currentStoreStock!!.selectedStoreId)
    }
}
