package fr.valnodor.aoc2.ui.promobannerdetail

import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.productsdetails.local.LocalPromotionBanner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A product's promotion banner opens its details screen with the banner's texts. */
@RunWith(ValnodorTestRunner::class)
class PromoBannerDetailsTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun bannerDetailsShowTheBannersTexts() {
        val banner = LocalPromotionBanner(promotionTitle = "-20% sur les parfums", promotionDescription = "Du 1er au 15 mai", promotionLegals = "Hors coffrets")
        app.get<AppCoordinatorImpl>().onPromoBannerClicked(banner)
        val details = app.pushed<PromoBannerDetailsActivity>()
        assertTrue(ScreenFlow.texts(details.window.decorView).containsAll(listOf("-20% sur les parfums", "Du 1er au 15 mai", "Hors coffrets")))
    }
}
