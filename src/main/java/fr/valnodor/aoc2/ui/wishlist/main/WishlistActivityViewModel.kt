package fr.valnodor.aoc2.ui.wishlist.main

import android.app.Activity
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel

/**
 * Actions of the wish list screen beyond its tiles.
 */
interface WishlistActivityViewModel : BaseBottomNavigationActivityViewModel {
    fun onStartShoppingClicked(activity: Activity?)
    /**
     * params is the JSON of the products handed to the share screen.
     */
    fun onShareAllClicked(params: String?)
}
