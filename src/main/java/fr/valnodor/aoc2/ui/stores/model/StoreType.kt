package fr.valnodor.aoc2.ui.stores.model

/**
 * What the store picker lists: stores for click and collect, or pick-up points.
 */
enum class StoreType {
    /**
     * COLLECTION_POINT selects the collection-point title of the picker. Any other type uses the
     * click-and-collect title.
     */
    CLICK_AND_COLLECT,
    COLLECTION_POINT
}
