/*
 * Turns the collection points into list rows: an empty input gives no rows, not even the title;
 * otherwise a title row comes first and each point follows with its own type.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main.list

import androidx.lifecycle.MutableLiveData
import fr.valnodor.aoc2.data.collectionpoint.local.CollectionPointListItem
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.ui.collectionpointOld.main.base.BaseCollectionPointFragmentViewModelImpl

/**
 * Rows of the collection point list: a title, then one row a point, of the point's type.
 */
class CollectionPointListFragmentViewModelImpl : BaseCollectionPointFragmentViewModelImpl() {

    val collectionPointListItems = MutableLiveData<List<CollectionPointListItem>>()

    fun onCollectionPointsChanged(collectionPoints: List<LocalCollectionPoint>) {
        // For three points the list holds four rows with the title at index 0, so each point's row
        // sits one position after its index in collectionPoints.
        collectionPointListItems.value = if (collectionPoints.isEmpty()) emptyList() else
            listOf(CollectionPointListItem(null, CollectionPointListItem.Type.TITLE)) +
                collectionPoints.map { CollectionPointListItem(it, it.type) }
    }
}
