/*
 * Opens category product lists through the coordinator and reads product names from the view
 * model's list. It checks the default order, sorting by ascending price, opening a tile and
 * loading a second page. The paging test expects a first page of 20 names and one more after
 * scrolling past the end.
 */
package fr.valnodor.aoc2.ui.productslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.model.categories.Category
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ValnodorTestRunner::class)
class ProductsListTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    /**
     * Only product entries are kept, so other list elements do not shift the names; the list must
     * already be loaded.
     */
    private fun ProductsListActivity.names() =
        viewModel.productsListElements.value!!.list.filterIsInstance<LocalProductMainDetails>().map { it.name }

    private fun openCategory(id: String, name: String): ProductsListActivity {
        // A minimal Category is parsed from JSON with an id, a name and an order, then wrapped in
        // LocalCategory for the coordinator.
        val category = LocalCategory(Gson().fromJson("{\"id\":\"$id\",\"name\":\"$name\",\"c_appCategoryOrder\":1}", Category::class.java))
        app.get<AppCoordinatorImpl>().onCategorySelected(category)
        val plp = app.pushed<ProductsListActivity>()
        idleUntil { plp.viewModel.productsListElements.value != null }
        return plp
    }

    @Test
    fun categoryListSortsAndOpensATile() {
        val plp = openCategory("maquillage", "Maquillage")
        assertEquals(listOf("Rouge Velours", "Gloss Éclat", "Mascara Volume Intense", "Palette Regard Nude", "Fond de teint Seconde Peau"), plp.names())

        plp.findViewById<View>(R.id.btn_sort).performClick()
        ScreenFlow.tapItem(plp.findViewById(R.id.rv_sort_option), "Prix croissant")
        // Sorting is applied asynchronously; the cheapest product comes first once it is done.
        idleUntil { plp.names().first() == "Gloss Éclat" }
        assertEquals("Palette Regard Nude", plp.names().last())

        ScreenFlow.tapItem(plp.findViewById(R.id.rv_products_list_recycler_view), "Gloss Éclat")
        // Tapping a tile records the product details state as the last active coordinator state.
        assertEquals("productsDetailsActivity" , BaseCoordinatorImpl.activeStates.last().state)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val plp = openCategory("cheveux", "Cheveux")
        assertEquals(20, plp.names().size)
        // Scrolling far beyond the content reaches the end of the list, which asks for the next
        // page.
        plp.findViewById<RecyclerView>(R.id.rv_products_list_recycler_view)!!.scrollBy(0, 100_000)
        idleUntil { plp.names().size == 21 }
        assertEquals("Shampooing Douceur 21", plp.names().last())
    }
}
