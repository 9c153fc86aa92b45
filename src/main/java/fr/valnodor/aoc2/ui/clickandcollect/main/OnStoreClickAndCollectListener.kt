package fr.valnodor.aoc2.ui.clickandcollect.main

/**
 * What the list tab tells the click and collect screen.
 */
interface OnStoreClickAndCollectListener {
    fun onListReady()
    /**
     * Asks for the next page of stores, from the button in the list's last row.
     */
    fun onMoreClicked()
}
