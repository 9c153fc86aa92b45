/*
 * Opens the make-up category and goes from its filter button to the brand criteria. It picks one
 * brand and confirms, then polls the shared FilterViewModelImpl. The test passes once its products
 * are exactly the two expected names, in that order. The names come from the filter view model
 * fetched from the app, not from the list screen.
 */
package fr.valnodor.aoc2.ui.productslist.filter

import android.view.View
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.model.categories.Category
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.ScreenFlow
import fr.valnodor.aoc2.ui.productslist.ProductsListActivity
import fr.valnodor.aoc2.ui.productslist.filter.filterbrandcriteria.FilterBrandCriteriaActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ValnodorTestRunner::class)
class FilterTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    /**
     * A value not yet set reads as an empty list; only product entries give names.
     */
    private fun names() = app.get<FilterViewModelImpl>().observablesProducts.value.orEmpty()
        .filterIsInstance<LocalProductMainDetails>().map { it.name }

    @Test
    fun brandCriterionRefinesTheList() {
        val category = LocalCategory(Gson().fromJson("{\"id\":\"maquillage\",\"name\":\"Maquillage\",\"c_appCategoryOrder\":1}", Category::class.java))
        app.get<AppCoordinatorImpl>().onCategorySelected(category)
        val plp = app.pushed<ProductsListActivity>()
        idleUntil { plp.viewModel.productsListElements.value != null }

        plp.findViewById<View>(R.id.btn_filter).performClick()
        val filter = app.pushed<FilterActivity>()
        // tapItem picks a row of the list by its text.
        ScreenFlow.tapItem(filter.findViewById(R.id.rv_filter), "Marque")

        val brands = app.pushed<FilterBrandCriteriaActivity>()
        ScreenFlow.tapItem(brands.findViewById(R.id.rv_filter_brand_criteria), "Ondine")
        // The confirm button is inside the included bottom layout, so it is found through it.
        brands.findViewById<View>(R.id.include).findViewById<View>(R.id.bt_bottom).performClick()
        idleUntil { names() == listOf("Gloss Éclat", "Fond de teint Seconde Peau") }
    }
}
