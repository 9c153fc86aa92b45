/*
 * Opens product P2001 and waits until its promotion banner shows the promotion's title. It chooses
 * the 100 ml size and checks the price and discount texts. It then opens the banner's details
 * screen and looks for the title and two conditions among all its texts.
 */
package fr.valnodor.aoc2.ui.promobannerdetail

import android.view.View
import android.widget.TextView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The promotion banner of a product page opens its details screen with the promotion's texts. */
@RunWith(ValnodorTestRunner::class)
class PromoBannerDetailsTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun productBannerOpensThePromotionDetails() {
        app.get<AppCoordinatorImpl>().goToProductDetails("P2001", "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        val banner = pdp.findViewById<View>(R.id.pb_promo_banner_view)!!
        // The banner fills in asynchronously, so the test polls until it is shown with the title
        // among its texts.
        idleUntil { banner.isShown && "-20 % sur Eau de Parfum Aube" in ScreenFlow.texts(banner) }
        // on every size: the 100 ml chosen in the size list shows its -20 % price
        pdp.findViewById<View>(R.id.ll_product_variant_container)!!.performClick()
        ScreenFlow.tapItem(pdp.findViewById(R.id.rv_variants_details), "100 ml")
        // The variant id switching to P2001-100 confirms that the tap chose the 100 ml size.
        idleUntil { pdp.viewModel.currentVariantId == "P2001-100" }
        assertEquals(listOf("100.00 €", "-20%"), listOf(R.id.tv_variant_actual_price, R.id.tv_price_discount).map { pdp.findViewById<TextView>(it)!!.text.toString() })
        banner.findViewById<View>(R.id.ll_custom_banner_view_container).performClick()

        val details = app.pushed<PromoBannerDetailsActivity>()
        // containsAll checks only that these texts are present, whatever else the screen shows.
        assertTrue(ScreenFlow.texts(details.window.decorView).containsAll(listOf("-20 % sur Eau de Parfum Aube",
            "Sur tous les formats, jusqu'au 31 mai.", "Dans la limite des stocks disponibles.")))
    }
}
