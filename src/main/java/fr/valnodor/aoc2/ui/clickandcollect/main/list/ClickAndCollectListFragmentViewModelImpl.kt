/*
 * Builds the row list for the click-and-collect store list from the stores data that reaches
 * storesListChanged. Favorites go under a favorite title at the top, the other stores follow an
 * all-stores title, and each store's selection flag is refreshed. The finished list is published
 * through storesListItems.
 */
package fr.valnodor.aoc2.ui.clickandcollect.main.list

import android.content.Context

import androidx.lifecycle.MutableLiveData

import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentViewModelImpl
import fr.valnodor.aoc2.ui.store.main.storelist.StoreListItem
import fr.valnodor.aoc2.utils.CollectionUtils

class ClickAndCollectListFragmentViewModelImpl(val storesRepository: StoresRepository
) :
    BaseStoreFragmentViewModelImpl(),
    ClickAndCollectListFragmentViewModel {

    override fun viewReady(context: Context) {
        super.viewReady(context)
    }

    /**
     * Worked example: stores A (favorite), B, C (favorite) give favorite title, A, all-stores
     * title after A; B is appended at the end; C is inserted at index 1. The result is favorite
     * title, C, A, all-stores title, B.
     */
    override fun storesListChanged(storesData: ClickAndCollectStoresData?) {
        super.storesListChanged(storesData)
        // Null data leaves storesListItems unchanged. Data with an empty store list publishes an
        // empty list, since no title is added.
        if (storesData == null) return

        val list = ArrayList<StoreListItem>()
        var hasFavoriteTitle = false

        if (CollectionUtils.isNotEmpty(storesData.storesList)) {
            list.add(StoreListItem(null, StoreListItem.Type.TITLE_ALL_STORES))
            storesData.storesList?.let { storesList ->
                if (CollectionUtils.isNotEmpty(storesList)) {
                    storesList.forEach {
                        // Selection is recomputed on every update by comparing ids with
                        // currentSelectedStoreId, and the result is written into the store objects
                        // themselves.
                        it.isSelected = (it.id == currentSelectedStoreId)
                        if (it.isFavorite) {
                            // The first favorite inserts the favorite title at index 0, and each
                            // favorite inserts its store at index 1, so two favorites give title,
                            // B, A: newest favorite first, a single title.
                            if (!hasFavoriteTitle) {
                                list.add(0, StoreListItem(null, StoreListItem.Type.TITLE_FAVORITE))
                                hasFavoriteTitle = true
                            }
                            list.add(1, StoreListItem(it, StoreListItem.Type.ITEM_STORE_CLICK_AND_COLLECT))
                        } else {
                            list.add(StoreListItem(it, StoreListItem.Type.ITEM_STORE_CLICK_AND_COLLECT))
                        }
                    }
                }
            }
        }
        // Assigning value requires the main thread; from a background thread, postValue would be
        // needed instead.
        storesListItems.value = list
    }

    override fun hasMoreForClickAndCollect(): MutableLiveData<Boolean> {
        return super.storesRepository.hasMoreForClickAndCollect()
    }

}
