package fr.valnodor.aoc2.ui.shop.main

/**
 * This class is used to pass the RecyclerView vertical scroll data from child fragments of
 * ShopViewPager to their parent activity.
 */
interface ShopViewPagerScrollListener {
    /**
     * Receives the vertical scroll delta in pixels reported by RecyclerView.onScrolled for each
     * scroll step.
     */
    fun onRecyclerViewScroll(dy: Int)
}
