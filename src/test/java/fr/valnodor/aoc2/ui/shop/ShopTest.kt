/*
 * Opens the shop screens through the app's coordinator and reads what their lists show against the
 * local server's catalogue. openShop pushes the shop with a shop type and returns the activity the
 * coordinator started. listTexts walks the shop pager's view tree and collects the texts of every
 * shown RecyclerView, so it reads whichever tab is current. Search tests type into the bar and
 * poll the suggestion list. Navigation is checked through the coordinator's activeStates, whose
 * last entry is the screen pushed most recently.
 */
package fr.valnodor.aoc2.ui.shop

import android.content.Intent
import android.graphics.Paint
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.model.categories.Category
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.productslist.ProductsListActivity
import fr.valnodor.aoc2.ui.shop.main.ShopActivity
import fr.valnodor.aoc2.ui.shop.main.bysubcategories.SubCategoriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Shop by category and by brand, sub-categories and search, against the server's catalogue. */
@RunWith(ValnodorTestRunner::class)
class ShopTest {
    /**
     * As a rule, AppUnderTest starts and stops the app around every test.
     */
    @get:Rule
    val app = AppUnderTest()

    private fun openShop(type: String): ShopActivity {
        // The coordinator takes the shop type inside a JSON string argument.
        app.get<AppCoordinatorImpl>().pushNewActivity(AppCoordinatorImpl.SHOP, "{\"shopType\": $type }")
        return app.pushed()
    }

    private fun ShopActivity.listTexts(): List<String> {
        val lists = mutableListOf<RecyclerView>()
        // A shown RecyclerView is kept whole and not searched further. Any other view group,
        // including a hidden list, is searched through its children.
        fun collect(v: android.view.View) {
            if (v is RecyclerView && v.isShown) lists += v
            else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(findViewById<ViewPager>(R.id.shop_pager))
        return lists.flatMap { ScreenFlow.itemTexts(it) }
    }

    @Test
    fun categoriesAndBrandsTabsShowTheCatalogue() {
        val shop = openShop("by_categories")
        // The categories tab lists the top-level categories.
        assertTrue(ScreenFlow.waitUntil { shop.listTexts().containsAll(listOf("Maquillage", "Parfum", "Soin Visage")) })
        shop.findViewById<ViewPager>(R.id.shop_pager).currentItem = 1
        // Page 1 is the brands tab, whose list mixes initial-letter headers with brand names.
        assertTrue(ScreenFlow.waitUntil { shop.listTexts().containsAll(listOf("A", "Atelier Nord", "L", "Lumière de Paris")) })
    }

    @Test
    fun categoryWithChildrenOpensItsSubCategories() {
        // A category built from JSON that holds only an id and a name.
        val maquillage = LocalCategory(Gson().fromJson("{\"id\":\"maquillage\",\"name\":\"Maquillage\"}", Category::class.java))
        app.get<AppCoordinatorImpl>().onCategoryWithSubCategoriesSelected(maquillage)
        val sub = app.pushed<SubCategoriesActivity>()
        idleUntil { sub.viewModel.filteredSubCategoriesList.value != null }
        // the children, then the entry for the whole category
        assertEquals(listOf("Lèvres", "Yeux", "Teint", "Maquillage"), sub.viewModel.filteredSubCategoriesList.value!!.map { it.name })
        ScreenFlow.tapItem(sub.findViewById(R.id.rv_sub_categories_recycler_view), "Lèvres")
        // Tapping a child pushes the products list, which shows as the last active coordinator
        // state.
        assertEquals(AppCoordinatorImpl.PRODUCTS_LIST_ACTIVITY_KEY, BaseCoordinatorImpl.activeStates.last().state)
    }

    @Test
    fun searchSuggestsFromTheServerAndOpensTheResults() {
        val shop = openShop("by_categories")
        val search = shop.findViewById<EditText>(R.id.et_editor)
        search.setText("rouge")
        // the bar asks for suggestions once the typing pauses
        idleUntil { ScreenFlow.itemTexts(shop.findViewById(R.id.rv_suggestion_search_list)).contains("Rouge Velours") }
        // a top-level category is suggested in the catalogue's root
        search.setText("parf")
        // Category suggestions are matched by prefix, and none may still hold an unfilled {{
        // placeholder.
        idleUntil { ScreenFlow.itemTexts(shop.findViewById(R.id.rv_suggestion_search_list)).any { it.startsWith("Parfum") } }
        val parfum = ScreenFlow.itemTexts(shop.findViewById(R.id.rv_suggestion_search_list)).filter { it.startsWith("Parfum") }
        assertTrue(parfum.toString(), parfum.none { "{{" in it } && parfum.any { it == "Parfum in Catalogue" })
        search.setText("mascara")
        // The IME search action runs the search and pushes the products list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { BaseCoordinatorImpl.activeStates.last().state == AppCoordinatorImpl.PRODUCTS_LIST_ACTIVITY_KEY }

        // a search without results shows the best sellers, most ordered first
        app.server.shop.run { placeOrder(newBasket("00010001").also { addItem(it, "P3001-50", 1, null); addItem(it, "P2001-30", 2, null) }) }
        search.setText("introuvable")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = app.pushed<ProductsListActivity>().findViewById<RecyclerView>(R.id.rv_products_list_recycler_view)
        idleUntil { ScreenFlow.texts(results).let { "Eau de Parfum Aube" in it && it.indexOf("Eau de Parfum Aube") < it.indexOf("Crème Hydratation 24h") } }
    }

    @Test
    fun productSuggestedAfterADiscountedSetHasNoStruckOutPrice() {
        val shop = openShop("by_categories")
        val search = shop.findViewById<EditText>(R.id.et_editor)
        val list = shop.findViewById<RecyclerView>(R.id.rv_suggestion_search_list)
        // Only rows with an original price view are counted, because mapNotNull drops the others.
        fun shownPrices() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.originalPriceTv) }
        // the set's price row is struck out, and its row is used again for the next search's products
        search.setText("coffret")
        idleUntil { shownPrices().any { it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 } }
        search.setText("rouge")
        idleUntil { ScreenFlow.texts(list).contains("Rouge Velours") }
        // Once the rows are reused for the new search, none may keep the strike-through flag from
        // the set's price.
        assertTrue(shownPrices().none { it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 })
    }
}
