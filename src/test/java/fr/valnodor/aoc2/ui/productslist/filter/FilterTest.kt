package fr.valnodor.aoc2.ui.productslist.filter

import com.google.gson.Gson
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.model.categories.Category
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.AppUnderTest.Companion.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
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

    private fun names() = app.get<FilterViewModelImpl>().observablesProducts.value.orEmpty()
        .filterIsInstance<LocalProductMainDetails>().map { it.name }

    @Test
    fun brandCriterionRefinesTheList() {
        val category = LocalCategory(Gson().fromJson("{\"id\":\"maquillage\",\"name\":\"Maquillage\",\"c_appCategoryOrder\":1}", Category::class.java))
        app.get<AppCoordinatorImpl>().onCategorySelected(category)
        val plp = app.pushed<ProductsListActivity>()
        idleUntil { plp.viewModel.productsListElements.value != null }

        plp.viewModel.onFilterButtonClicked()
        val filter = app.pushed<FilterActivity>()
        idleUntil { filter.viewModel.filtersList.value!!.any { it.refinement?.attributeId == "c_brand" } }
        filter.viewModel.onRefinementItemClicked(filter.viewModel.filtersList.value!!.first { it.refinement?.attributeId == "c_brand" }.refinement)

        val brands = app.pushed<FilterBrandCriteriaActivity>()
        idleUntil { brands.viewModel.brandItemsList.value != null }
        val ondine = brands.viewModel.brandItemsList.value!!.map { it.data }.filterIsInstance<LocalRefinementValue>().first { it.value == "ondine" }
        ondine.isSelected = true
        brands.viewModel.onBrandClicked(ondine)
        brands.viewModel.onBottomButtonClicked()
        idleUntil { names() == listOf("Gloss Éclat", "Fond de teint Seconde Peau") }
    }
}
