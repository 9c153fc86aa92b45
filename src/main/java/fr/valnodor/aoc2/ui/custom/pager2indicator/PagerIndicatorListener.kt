package fr.valnodor.aoc2.ui.custom.pager2indicator

/**
 * Means to provide custom indicators for each page of the pager.
 */
interface PagerIndicatorListener {

    /**
     * Override this method to specify different indicators (icons) for each page of the paged layout.
     *
     * To provide an icon:
     * ```
     * override fun getIndicatorForPage(pageIndex: Int): Int? {
     *     return if (pageIndex % 2 == 0) {
     *         R.drawable.ic_my_even_page_indicator
     *     } else {
     *         R.drawable.ic_my_odd_page_indicator
     *     }
     * }
     * ```
     *
     * To provide no icon, return 0:
     * ```
     * override fun getIndicatorForPage(pageIndex: Int): Int? {
     *     return 0
     * }
     * ```
     *
     * @return a drawable to be used as the indicator for the page, or null to use the default indicator.
     */
    fun getIndicatorForPage(pageIndex: Int): Int?
}
