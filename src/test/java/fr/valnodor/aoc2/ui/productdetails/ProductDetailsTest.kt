/*
 * Robolectric tests of the product page on AppUnderTest and its local server. open() asks the
 * coordinator for the page and waits until the view model holds the product. tapShade scrolls the
 * shade list to a row and taps it, and later checks wait on the view model, the server basket or
 * the views. The tests cover adding the chosen shade to the basket, recommendation carousels, the
 * share text, and the shade grid with the full-screen image. They also check a description
 * stripped of its style blocks and an unchanged count of global layout listeners after switching
 * shades.
 */
package fr.valnodor.aoc2.ui.productdetails

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import localserver.objs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ValnodorTestRunner::class)
class ProductDetailsTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    private fun open(productId: String): ProductDetailsActivity {
        app.get<AppCoordinatorImpl>().goToProductDetails(productId, "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        return pdp
    }

    /** Swipes the shade selector to the shade at [position] and taps it. */
    private fun ProductDetailsActivity.tapShade(position: Int) {
        val shades = findViewById<View>(R.id.ss_linear_shade_selector)!!.findViewById<RecyclerView>(R.id.rv_shade_selector)!!
        // Expects exactly three shades, so the helper fits only products with three variants, such
        // as P1001.
        idleUntil { shades.isShown && shades.adapter?.itemCount == 3 }
        // A RecyclerView only binds rows near its visible part, so the row is scrolled into place
        // and waited for before the tap.
        shades.scrollToPosition(position)
        idleUntil { shades.findViewHolderForAdapterPosition(position) != null }
        shades.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_shade_image).performClick()
    }

    @Test
    fun productPageAddsTheChosenVariantToTheBasket() {
        val pdp = open("P1001-01")
        assertEquals("Rouge Velours", pdp.viewModel.localProductMainDetails.value!!.name)
        // no promotion on this product: no banner
        assertEquals(View.GONE, pdp.findViewById<View>(R.id.pb_promo_banner_view)!!.visibility)
        pdp.tapShade(1)
        // Shade 1 is variant P1001-02.
        idleUntil { pdp.viewModel.currentVariantId == "P1001-02" }

        pdp.findViewById<View>(R.id.cstb_add_to_basket)!!.findViewById<View>(R.id.btn_main_button)!!.performClick()
        val customer = app.get<Aoc2SharedPreferences>().customerId
        // The server basket must hold the chosen variant, not the one the page opened on.
        idleUntil { app.server.basketOf(customer)?.get("product_items").toString().contains("P1001-02") }
    }

    @Test
    fun recommendationsShowTheProductsOfTheSameCategoryOrBrand() {
        val pdp = open("P1001-01")
        val carousels = pdp.findViewById<ViewGroup>(R.id.ll_product_recommendations)
        idleUntil { carousels.visibility == View.VISIBLE && carousels.childCount > 0 }
        val pager = carousels.getChildAt(0).findViewById<ViewPager2>(R.id.vp_product_suggestions)
        // A ViewPager2's first child is its inner RecyclerView, whose item texts are gathered
        // here.
        val texts = ScreenFlow.itemTexts(pager.getChildAt(0) as RecyclerView).joinToString("\n")
        // the same lipstick category (Gloss Éclat) or brand (Palette Regard Nude), not the product itself nor the unrelated mascara
        assertTrue(texts, "Gloss Éclat" in texts && "Palette Regard Nude" in texts)
        assertTrue(texts, "Rouge Velours" !in texts && "Mascara" !in texts)
    }

    @Test
    fun shareSendsTheProductLink() {
        val pdp = open("P1002-01")
        pdp.findViewById<View>(R.id.iv_share_product)!!.performClick()
        var started: Intent? = null
        // nextStartedActivity hands out each started intent once, so the loop drops earlier ones
        // until the chooser comes.
        idleUntil { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started?.action == Intent.ACTION_CHOOSER }
        // The chooser carries the share intent in EXTRA_INTENT, and that intent's text holds the
        // link.
        val text = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("/p/P1002-01.html") && "Gloss Éclat" in text)
    }

    @Test
    fun shadeSelectorChangesTheShadeAndTheImageOpensFullScreen() {
        val pdp = open("P1001-01")
        pdp.tapShade(1)
        val name = pdp.findViewById<TextView>(R.id.tv_product_variant_name_multiple_variants)!!
        idleUntil { pdp.viewModel.currentVariantId == "P1001-02" && name.text.toString() == "02 Corail" }

        // the shade row opens the grid of shades, each shown with its name
        pdp.findViewById<View>(R.id.ll_product_variant_container)!!.performClick()
        val grid = pdp.findViewById<View>(R.id.ss_grid_shade_selector)!!.findViewById<RecyclerView>(R.id.rv_shade_selector)!!
        idleUntil { grid.isShown && grid.findViewHolderForAdapterPosition(2) != null }
        // A row without a name view gives the text "null" and fails the list compare.
        val names = (0..2).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_shade_name)?.text.toString() }
        assertEquals(listOf("01 Rubis", "02 Corail", "03 Prune"), names)

        val images = pdp.findViewById<ViewPager2>(R.id.vp_product_images)!!.getChildAt(0) as RecyclerView
        idleUntil { images.findViewHolderForAdapterPosition(0) != null }
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val full = app.pushed<ProductDetailsImageFullScreenActivity>()
        idleUntil { full.findViewById<SubsamplingScaleImageView>(R.id.iv_image_full_screen)!!.hasImage() }
    }

    @Test
    fun longDescriptionShowsItsTextWithoutTheStyleBlocks() {
        // The description is changed in the server data before the page is opened, so the page
        // loads this version.
        val product = app.server.data["products"].objs().first { it["id"] == "P1002" } as MutableMap<String, Any?>
        product["description"] = "<style>\n.pdp { color: red; }\n</style><p>Un gloss brillant.</p>" +
            "<style>.a { margin: 0; }</style><p>Fini miroir.</p><style>.b { padding: 0; }</style>"
        val pdp = open("P1002-01")
        val description = pdp.findViewById<TextView>(R.id.tv_long_description_text)!!
        idleUntil { description.text.isNotEmpty() }
        val text = description.text.toString()
        assertTrue(text, "Un gloss brillant." in text && "Fini miroir." in text)
        // No brace left shows that the CSS inside the style blocks is not displayed.
        assertFalse(text, "{" in text)
    }

    @Test
    fun changingShadesLeavesNoLayoutListenerBehind() {
        val pdp = open("P1001-01")
        val observer = pdp.window.decorView.viewTreeObserver
        // Reads the private mOnGlobalLayoutListeners field of the decor view's ViewTreeObserver by
        // reflection. Its size comes from a reflective size() call, and a null field counts as 0.
        val listeners = observer.javaClass.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }
        fun layoutListeners(): Int = listeners.get(observer)?.let { array ->
            array.javaClass.getDeclaredMethod("size").apply { isAccessible = true }.invoke(array) as Int } ?: 0
        // Pending layout work runs first, so the baseline already holds the listeners of the first
        // layout.
        shadowOf(Looper.getMainLooper()).idle()
        val before = layoutListeners()
        pdp.tapShade(1)
        idleUntil { pdp.viewModel.currentVariantId == "P1001-02" }
        pdp.tapShade(2)
        idleUntil { pdp.viewModel.currentVariantId == "P1001-03" }
        // Back to the first shade after three changes, so any listener added per change and not
        // removed shows up as a higher count.
        pdp.tapShade(0)
        idleUntil { pdp.viewModel.currentVariantId == "P1001-01" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, layoutListeners())
    }
}
