package fr.valnodor.aoc2.ui.wishlist.share

import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel

/**
 * The share wish list screen: products are selected on their tiles and shared together.
 */
interface ShareWishlistActivityViewModel : BaseBottomNavigationActivityViewModel
