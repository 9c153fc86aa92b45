/*
 * Turns the loaded brands and brand banner into the flat row list the brands screen observes, and
 * routes taps on rows. Loading starts in onViewReady with the view model as the repository
 * callback. The brands and the banner arrive in separate callbacks; each is stored in its own
 * field and each rebuilds the whole list from both fields, so they may arrive in any order. A
 * brand tap goes to the app coordinator, and a banner tap broadcasts the banner's deep link.
 */
package fr.valnodor.aoc2.ui.shop.main.bybrands

import androidx.lifecycle.MutableLiveData

import fr.valnodor.aoc2.data.brands.BrandsRepository
import fr.valnodor.aoc2.data.brands.CallbackBrandsRepository
import fr.valnodor.aoc2.data.brands.local.LocalBrand
import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModelImpl
import fr.valnodor.aoc2.utils.Aoc2Log

/**
 * Builds the brands list (banner, most seen brands, then the brands by initial) and turns a tap
 * into the brand's product list.
 */
class ShopByBrandsFragmentViewModelImpl(
    private val brandsRepository: BrandsRepository,
    private val appCoordinator: AppCoordinatorImpl
) : BaseFragmentViewModelImpl(), CallbackBrandsRepository,
    ByBrandAdapter.BrandClickListener, ByBrandAdapter.BrandBannerClickListener {

    val brandItems: MutableLiveData<List<ByBrandItem<*>>> = MutableLiveData()

    private var brands: List<LocalBrand> = emptyList()
    private var banner: LocalBanner? = null

    override fun onViewReady() {
        super.onViewReady()
        showWait(true)
        brandsRepository.loadAll(this)
    }

    override fun onBrands(brands: List<LocalBrand>?) {
        // A null list counts as no brands, so the list still publishes, with only the banner if
        // there is one.
        this.brands = brands.orEmpty()
        publishItems()
    }

    override fun onBrandsBanner(brandsBanner: LocalBanner?) {
        banner = brandsBanner
        publishItems()
    }

    override fun onErrorBrands(e: Throwable) {
        // Only logged; the rows published earlier stay as they are.
        Aoc2Log.e(TAG, "Brands not loaded: ${e.message}")
    }

    override fun onAny() {
        showWait(false)
    }

    override fun onBrandClicked(brand: LocalBrand) {
        appCoordinator.onBrandSelected(brand)
    }

    override fun onBannerClicked() {
        // Nothing happens when there is no banner or it has no deep link.
        banner?.bannerDeepLink?.let { broadCastDeepLink(it) }
    }

    private fun publishItems() {
        val items = mutableListOf<ByBrandItem<*>>()
        banner?.bannerUrl?.let { items.add(ByBrandItem(ByBrandAdapter.BANNER, it)) }
        val topBrands = brands.filter { it.isMostSeenBrand }
        if (topBrands.isNotEmpty()) {
            items.add(ByBrandItem(ByBrandAdapter.TOP_BRANDS, topBrands))
        }
        // Brands are sorted by upper-cased name, then grouped by upper-cased initial. groupBy
        // keeps the order in which initials first appear, so brands with initials 'b' and 'B'
        // share the section "B". Each section is a letter row followed by its brand rows in name
        // order.
        brands.sortedBy { it.name?.uppercase() }.groupBy { it.initial.uppercaseChar() }.forEach { (initial, sectionBrands) ->
            items.add(ByBrandItem(ByBrandAdapter.SECTION_LETTER, initial.toString()))
            sectionBrands.forEach { items.add(ByBrandItem(ByBrandAdapter.BRAND, it)) }
        }
        brandItems.value = items
    }

    companion object {
        private const val TAG = "ShopByBrandsFragmentViewModelImpl"
    }
}
