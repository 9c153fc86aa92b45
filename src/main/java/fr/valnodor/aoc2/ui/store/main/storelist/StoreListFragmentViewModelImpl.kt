/*
 * Keeps the latest stores and load-more flag from the repository and rebuilds the list rows
 * whenever either changes.
 */
package fr.valnodor.aoc2.ui.store.main.storelist

import androidx.lifecycle.LifecycleOwner

import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentViewModelImpl

/**
 * Builds the rows of the stores list: the favorite store first, then the other stores, then the
 * button loading more when the repository has more.
 */
class StoreListFragmentViewModelImpl(storesRepository: StoresRepository) : BaseStoreFragmentViewModelImpl() {

    private var stores: List<LocalStore> = emptyList()
    private var hasMore = false

    init {
        // The repository goes into the base class field that observeStores reads.
        this.storesRepository = storesRepository
    }

    fun observeStores(owner: LifecycleOwner) {
        storesRepository.getObservableStores().observe(owner) { stores ->
            this.stores = stores.orEmpty()
            publishItems()
        }
        storesRepository.hasMoreStores().observe(owner) { hasMore ->
            this.hasMore = hasMore == true
            publishItems()
        }
    }

    private fun publishItems() {
        val items = mutableListOf<StoreListItem>()
        // partition keeps each side in repository order.
        val (favorites, others) = stores.partition { it.isFavorite }
        if (favorites.isNotEmpty()) {
            items.add(StoreListItem(null, StoreListItem.Type.TITLE_FAVORITE))
            favorites.forEach { items.add(StoreListItem(it, StoreListItem.Type.ITEM_STORE)) }
        }
        if (others.isNotEmpty()) {
            items.add(StoreListItem(null, StoreListItem.Type.TITLE_ALL_STORES))
            others.forEach { items.add(StoreListItem(it, StoreListItem.Type.ITEM_STORE)) }
        }
        // Stores A (favorite), B and C with more to load give: favorite title, A, all-stores
        // title, B, C, more button. With no stores the list is empty, even if the repository
        // reports more.
        if (hasMore && stores.isNotEmpty()) {
            items.add(StoreListItem(null, StoreListItem.Type.BUTTON_MORE))
        }
        storesListItems.value = items
    }
}
