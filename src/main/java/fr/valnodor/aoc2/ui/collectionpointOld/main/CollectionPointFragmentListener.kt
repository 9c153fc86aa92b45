package fr.valnodor.aoc2.ui.collectionpointOld.main

import fr.valnodor.aoc2.data.collectionpoint.CollectionPointViewModelImpl
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint

/**
 * What the list and map tabs tell the collection point screen, and the shared collection point
 * view model they observe.
 */
interface CollectionPointFragmentListener {
    fun onMapViewReady()
    fun onListReady()
    /**
     * May be null; the list tab passes whatever it returns straight to
     * setCollectionPointViewModel.
     */
    fun getCollectionPointViewModel(): CollectionPointViewModelImpl?
    fun onCollectionPointItemClicked(collectionPoint: LocalCollectionPoint)
    fun onMarkerClosed()
}
