/*
 * Fetches brands off the main thread, builds header and brand rows for the list, and tracks one
 * checked brand from the adapter's clicks. selectedBrand is the shared state: onBrandClicked
 * updates it and the bottom button, and updatePreferredBrand sends its id. The customer repository
 * answers through the success, error and onAny callbacks, and onAny hides the wait overlay.
 */
package fr.valnodor.aoc2.ui.myoffers.preferedbrand

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.valnodor.aoc2.data.brands.BrandsRepository
import fr.valnodor.aoc2.data.brands.local.LocalBrand
import fr.valnodor.aoc2.data.customers.CustomerRepositoryImpl
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandAdapter
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandItem
import fr.valnodor.aoc2.utils.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Lists the brands a customer may choose as preferred brand, one selectable at a time, and saves
 * the chosen one on the customer.
 */
class PreferredBrandActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val brandsRepository: BrandsRepository,
    private val customerRepository: CustomerRepositoryImpl
) : BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator),
    ByBrandAdapter.BrandClickListener, CustomerRepositoryImpl.UpdatePreferredBrandCallBack {

    /**
     * Rows for the list. The whole list is republished when the rows change or when a brand's
     * check state changes.
     */
    val brandItemsList = MutableLiveData<List<ByBrandItem<*>>>()
    val enableBottomButton = MutableLiveData<Boolean>()
    private val updatePreferredBrandSuccess = SingleLiveEvent<Boolean>()
    /**
     * Compared by identity with clicked brands; null while no brand is checked.
     */
    private var selectedBrand: LocalBrand? = null

    fun isUpdatePreferredBrandSuccess(): LiveData<Boolean> = updatePreferredBrandSuccess

    fun getBrands() {
        showWaitBlack(true)
        brandsRepository.getPreferredBrands()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                showWaitBlack(false)
                // A response with no brand list publishes an empty list.
                populateBrandsList(response.preferredBrands?.map { LocalBrand(it) } ?: emptyList())
            }, {
                showWaitBlack(false)
            })
    }

    /**
     * A letter header precedes each new initial, then the selectable brands of that initial.
     */
    private fun populateBrandsList(brands: List<LocalBrand>) {
        val items = mutableListOf<ByBrandItem<*>>()
        var previousInitial: Char? = null
        // Sorts by upper-cased name, so case is ignored. Brands with a null name come first,
        // because sortedBy orders null keys before all others.
        for (brand in brands.sortedBy { it.name?.uppercase() }) {
            // A header is added only when the initial differs from the previous brand's.
            // previousInitial starts null, so the first brand gets a header unless its own initial
            // is null.
            if (brand.initial != previousInitial) {
                previousInitial = brand.initial
                items.add(ByBrandItem(ByBrandAdapter.SECTION_LETTER, brand.initial.toString()))
            }
            items.add(ByBrandItem(ByBrandAdapter.BRAND_WITH_CHECK, brand))
        }
        brandItemsList.value = items
    }

    override fun onBrandClicked(brand: LocalBrand) {
        // isSelected is read as the brand's new state: true means the brand was just checked.
        if (brand.isSelected) {
            // A different, previously checked brand is unchecked, so at most one stays selected;
            // clicking the same object again skips this step.
            selectedBrand?.takeIf { it !== brand }?.let {
                it.isSelected = false
                // Republishing the same list notifies observers, so the old brand's row redraws
                // unchecked.
                brandItemsList.value = brandItemsList.value
            }
            selectedBrand = brand
        } else if (selectedBrand === brand) {
            selectedBrand = null
        }
        // The save button is enabled exactly while a brand is selected.
        enableBottomButton.value = selectedBrand != null
    }

    fun updatePreferredBrand() {
        // Nothing is sent if no brand is selected or the selected brand has no id.
        selectedBrand?.id?.let { brandId ->
            showWaitBlack(true)
            customerRepository.updateUserPreferredBrand(this, aoc2SharedPreferences.customerId, brandId)
        }
    }

    override fun onUpdatePreferredBrandSuccess(brandId: String?) {
        updatePreferredBrandSuccess.value = true
    }

    override fun onUpdatePreferredBrandError(throwable: Throwable?) {
        // An error without a message shows no toast.
        throwable?.message?.let { showToast(it) }
    }

    override fun onAny() {
        showWaitBlack(false)
    }
}
