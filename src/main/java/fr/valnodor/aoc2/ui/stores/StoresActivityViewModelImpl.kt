package fr.valnodor.aoc2.ui.stores

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.newstores.remote.ClickAndCollectStore
import fr.valnodor.aoc2.data.newstores.remote.CollectionPoint
import fr.valnodor.aoc2.ui.stores.model.StoreListItem
import fr.valnodor.aoc2.ui.stores.model.StoreType

/**
 * JvmName keeps the two same-named List extensions from clashing on the JVM after generic type
 * erasure.
 */
@JvmName("filterIncompleteCollectionPointData")
private fun List<CollectionPoint>.filterIncompleteData() = filter { point ->
    !point.id.isNullOrEmpty() && !point.name.isNullOrEmpty() && point.distance != null &&
            !point.distanceUnit.isNullOrEmpty() && !point.address1.isNullOrEmpty() &&
            !point.city.isNullOrEmpty() && !point.zipCode.isNullOrEmpty()
}

@JvmName("filterIncompleteClickAndCollectStoreData")
private fun List<ClickAndCollectStore>.filterIncompleteData() =
    filter { store ->
        !store.id.isNullOrEmpty() && !store.name.isNullOrEmpty() && store.distance != null &&
                !store.distanceUnit.isNullOrEmpty() && !store.address1.isNullOrEmpty() &&
                !store.city.isNullOrEmpty() && !store.postalCode.isNullOrEmpty()
    }

/**
 * Moves the favorite to index 0 and flags it; if the id is null or absent, the order stays
 * unchanged.
 */
private fun List<StoreListItem.StoreUIModel>.handleFavoriteStore(
    favoriteStoreId: String? = null
): MutableList<StoreListItem.StoreUIModel> {
    val mutableList = this.toMutableList()
    val favStoreIndex = mutableList.indexOfFirst { store -> store.id == favoriteStoreId }
    if (favStoreIndex >= 0) {
        val favoriteStore =
            mutableList[favStoreIndex].copy(isFavorite = true)
        mutableList.removeAt(favStoreIndex)
        mutableList.add(0, favoriteStore)
    }
    return mutableList
}

/**
 * Selection priority: the selected id, then the favorite id, then the first item; an empty list
 * stays unselected.
 */
private fun List<StoreListItem.StoreUIModel>.defaultSelected(
    selectedStoreId: String? = null,
    favoriteStoreId: String? = null
): MutableList<StoreListItem.StoreUIModel> {
    val mutableList = this.toMutableList()
    var storeToSelectIndex = -1
    selectedStoreId?.let {
        val selectedStoreIndex = mutableList.indexOfFirst { store -> store.id == selectedStoreId }
        if (selectedStoreIndex >= 0) {
            storeToSelectIndex = selectedStoreIndex
        }
    }
    if (storeToSelectIndex < 0) {
        favoriteStoreId?.let {
            val favoriteStoreIndex = mutableList.indexOfFirst { store -> store.id == favoriteStoreId }
            if (favoriteStoreIndex >= 0) {
                storeToSelectIndex = favoriteStoreIndex
            }
        }
    }
    if (storeToSelectIndex < 0 && mutableList.isNotEmpty()) {
        // By default select first item
        storeToSelectIndex = 0
    }
    // Exactly one item is marked selected; others keep whatever isSelected value they already had.
    if (storeToSelectIndex >= 0) {
        mutableList[storeToSelectIndex] =
            mutableList[storeToSelectIndex].copy(isSelected = true)
    }
    return mutableList
}

private fun List<StoreListItem>.insertStoresListTitle(
    storeType: StoreType
): MutableList<StoreListItem> {
    val mutableList = this.toMutableList()
    // The title goes just before the first non-favorite store; when there is none, indexOfFirst
    // gives -1, coerced to 0 so the title leads the list.
    val firstNonFavoriteStoreIndex =
        mutableList.indexOfFirst { item -> item is StoreListItem.StoreUIModel && !item.isFavorite }
            .coerceAtLeast(0)
    mutableList.add(
        firstNonFavoriteStoreIndex,
        StoreListItem.TitleUIModel(
            when (storeType) {
                StoreType.COLLECTION_POINT -> R.string.one_app_checkout_collection_point_list_subtitle
                StoreType.CLICK_AND_COLLECT -> R.string.one_app_checkout_click_and_collect_list_subtitle
            }
        )
    )
    return mutableList
}
