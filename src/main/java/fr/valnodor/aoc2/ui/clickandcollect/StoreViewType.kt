package fr.valnodor.aoc2.ui.clickandcollect

/**
 * Where a click and collect store item is shown; the map info window drops the list styling.
 */
enum class StoreViewType {
    /**
     * MAP builds the store view inside a marker's info window.
     */
    LIST, MAP
}
