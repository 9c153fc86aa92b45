package fr.valnodor.aoc2.ui.clickandcollect

/**
 * Told which store is now selected (null when none), to mark it in a list or on a map.
 */
interface OnSelectedStoreChangedListener {
    /**
     * A null storeId clears the selection, so no store stays marked.
     */
    fun onSelectedStoreChanged(storeId: String?)
}
