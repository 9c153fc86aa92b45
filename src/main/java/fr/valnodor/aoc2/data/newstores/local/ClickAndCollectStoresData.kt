/*
 * Mutable holder for LocalStore items with an optional LatLng and a clear flag.
 */
package fr.valnodor.aoc2.data.newstores.local

import com.google.android.gms.maps.model.LatLng

class ClickAndCollectStoresData(var storesList : MutableList<LocalStore>? = null,
                                var latLng: LatLng? = null,
                                var isClearAction: Boolean = false) {

    /**
     * Builds an instance with a null store list.
     */
    constructor(clearAction : Boolean) : this() {
        isClearAction = clearAction
    }

    /**
     * Appends only when storesList already exists, so a null list drops the new stores.
     */
    fun addMoreStores(clickAndCollectStoresList : List<LocalStore>?) {
        clickAndCollectStoresList?.let {
            storesList?.addAll(it)
        }
    }

    /**
     * False when storesList is null.
     */
    fun containStoreWithId(favoriteStoreId : String) : Boolean {
        return storesList?.map { it.id }?.contains(favoriteStoreId) ?: false
    }

    /**
     * First store whose id matches, or null when none match or the list is null.
     */
    fun getStoreWithId(storeId : String) : LocalStore? {
        storesList?.let {
            return it.filter { it.id.equals(storeId) }.firstOrNull()
        }
        return null
    }

}
