/*
 * Drives the store map screen through showMap. It is set to false once the view is ready. It
 * becomes true, with the wait indicator hidden, when the map reports that its stores are drawn.
 * Store list updates also push the current unavailable-products map back to the repository.
 */
package fr.valnodor.aoc2.ui.clickandcollect.main.map

import androidx.lifecycle.MutableLiveData

import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentViewModelImpl

class ClickAndCollectMapFragmentViewModelImpl(
    storesRepository: StoresRepository?
) : BaseStoreFragmentViewModelImpl(), ClickAndCollectMapFragmentViewModel {

    @JvmField
    var showMap = MutableLiveData<Boolean>()

    init {
        // Stores the constructor argument in the base class's repository property, which
        // storesListChanged later uses.
        this.storesRepository = storesRepository
    }

    override fun onViewReady(isLocationPermissionGranted: Boolean?) {
        showMap.value = false
    }

    override fun onRefreshCurrentLocation() {
    }

    override fun mapFinishedDisplayingStores() {
        showMap.value = true
        showWait(false)
    }

    override fun storesListChanged(storesData: ClickAndCollectStoresData?) {
        super.storesListChanged(storesData)
        // Runs only when the unavailable-products map holds a value; a null value skips the
        // repository update.
        storeUnavailableClickAndCollectProductsMap.value?.let {
            storesRepository.updateCurrentClickAndCollectStoresUnavailableProducts(
                it
            )
        }
    }
}
