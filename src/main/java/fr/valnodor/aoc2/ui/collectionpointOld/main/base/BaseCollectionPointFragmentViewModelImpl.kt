package fr.valnodor.aoc2.ui.collectionpointOld.main.base

import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModelImpl

/**
 * Base view model of the collection point tabs.
 */
open class BaseCollectionPointFragmentViewModelImpl : BaseFragmentViewModelImpl()
