package fr.valnodor.aoc2.ui.productdetails

/**
 * View types of the product images pager: pictures and videos.
 */
enum class ProductViewType(val value: Int) {
    /**
     * The numbers are view type ids, so each constant needs its own value.
     */
    IMAGE(0),
    VIDEO(1)
}
