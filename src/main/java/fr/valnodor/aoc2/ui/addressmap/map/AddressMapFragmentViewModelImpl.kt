package fr.valnodor.aoc2.ui.addressmap.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentViewModelImpl

/**
 * View model of the map where the customer places the marker of an address.
 */
class AddressMapFragmentViewModelImpl(storesRepository: StoresRepository) : BaseStoreFragmentViewModelImpl(),
    AddressMapFragmentViewModel {

    /**
     * Only the section number is kept; text derives its label from it.
     */
    private val title = MutableLiveData<String>()
    /**
     * setIndex("3") makes text read "section 3"; the label is only recomputed while text has an
     * observer.
     */
    private val text: LiveData<String> = title.map { "section $it" }

    init {
        // storesRepository is a base class field, so it is assigned here.
        this.storesRepository = storesRepository
    }

    override fun setIndex(index: String) {
        title.value = index
    }

    override fun getText(): LiveData<String> = text

    /**
     * The map is shown without waiting for any store, so the wait overlay goes once it is ready.
     */
    fun onMapReady(locationPermissionGranted: Boolean) {
        showWait(false)
    }
}
