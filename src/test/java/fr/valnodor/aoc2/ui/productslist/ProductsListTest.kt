package fr.valnodor.aoc2.ui.productslist

import com.google.gson.Gson
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.model.categories.Category
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.AppUnderTest.Companion.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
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

    private fun ProductsListActivity.names() =
        viewModel.productsListElements.value!!.list.filterIsInstance<LocalProductMainDetails>().map { it.name }

    @Test
    fun categoryListSortsAndAddsATileToTheBasket() {
        val category = LocalCategory(Gson().fromJson("{\"id\":\"maquillage\",\"name\":\"Maquillage\",\"c_appCategoryOrder\":1}", Category::class.java))
        app.get<AppCoordinatorImpl>().onCategorySelected(category)
        val plp = app.pushed<ProductsListActivity>()
        idleUntil { plp.viewModel.productsListElements.value != null }
        assertEquals(listOf("Rouge Velours", "Gloss Éclat", "Mascara Volume Intense", "Palette Regard Nude", "Fond de teint Seconde Peau"), plp.names())

        plp.viewModel.onSortOptionClickListener(plp.viewModel.sortingListOptions.first { it.sortOption == "price-low-to-high" })
        idleUntil { plp.names().first() == "Gloss Éclat" }
        assertEquals("Palette Regard Nude", plp.names().last())

        val tile = plp.viewModel.productsListElements.value!!.list.filterIsInstance<LocalProductMainDetails>().first()
        plp.viewModel.onAddToBasketClicked(tile)
        val customer = app.get<Aoc2SharedPreferences>().customerId
        idleUntil { app.server.basketOf(customer)?.get("product_items").toString().contains("P1002-01") }

        plp.viewModel.onProductClicked(tile)
        assertEquals("productsDetailsActivity" , BaseCoordinatorImpl.activeStates.last().state)
    }
}
