package fr.valnodor.aoc2.ui.promobannerdetail

import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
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
        idleUntil { banner.isShown && "-20 % sur Eau de Parfum Aube" in ScreenFlow.texts(banner) }
        banner.findViewById<View>(R.id.ll_custom_banner_view_container).performClick()

        val details = app.pushed<PromoBannerDetailsActivity>()
        assertTrue(ScreenFlow.texts(details.window.decorView).containsAll(listOf("-20 % sur Eau de Parfum Aube",
            "Sur tous les formats, jusqu'au 31 mai.", "Dans la limite des stocks disponibles.")))
    }
}
