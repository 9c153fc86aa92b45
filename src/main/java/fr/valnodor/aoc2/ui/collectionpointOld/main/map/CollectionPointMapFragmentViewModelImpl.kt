package fr.valnodor.aoc2.ui.collectionpointOld.main.map

import fr.valnodor.aoc2.ui.collectionpointOld.main.base.BaseCollectionPointFragmentViewModelImpl

/**
 * View model of the collection point map; the points come from the shared collection point view
 * model.
 */
class CollectionPointMapFragmentViewModelImpl : BaseCollectionPointFragmentViewModelImpl()
