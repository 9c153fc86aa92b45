package fr.valnodor.aoc2.ui.custom.tiles

/**
 * Layouts of ProductTileView; value is the style attribute of the view.
 */
enum class ProductTileViewStyle(val value: Int) {
    /**
     * These numbers must match the style attribute values. Reordering the entries does not change
     * them.
     */
    VERTICAL(0),
    HORIZONTAL(1),
    CARD(2),
    HOME_PAGE_CARD(3);

    companion object {
        /**
         * VERTICAL for an unknown value.
         */
        fun getStyle(value: Int): ProductTileViewStyle = values().firstOrNull { it.value == value } ?: VERTICAL
    }
}
