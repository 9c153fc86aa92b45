/*
 * Adds a bottom navigation bar to the toolbar activity and forwards every menu-item click, and the
 * back press, to the view model along with this activity. A subclass passes its layout binding to
 * configureBottomNavigation, which stores it for setListeners and onResume. Then it calls
 * setListeners. On each resume, the profile item's badge shows the offers count from shared
 * preferences.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import fr.valnodor.aoc2.databinding.BottomNavigationLayoutBinding
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.bottomnav.BottomNavItemView
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.configureBottomMenu

/**
 * An extension of the BaseWithToolbarActivity with a navigation bottom included in the bottom of the layout
 * @param VM An implementation of androidx.lifecycle.ViewModel implementing the BaseBottomNavigationActivityViewModel interface
 * @constructor Create a new instance of BaseBottomNavigationActivity
 */
open class BaseBottomNavigationActivity<VM : BaseBottomNavigationActivityViewModelImpl<out AppCoordinatorImpl>> :
    BaseWithToolbarActivity<VM>() {

    /**
     * Will be initialized on configuration
     */
    private lateinit var bottomNavigationLayoutBinding: BottomNavigationLayoutBinding

    companion object {
        private val TAG = "BaseBottomNavigationActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Aoc2Log.d(TAG, "In onCreate")
    }

    /**
     * Does not call super, so the view model alone decides back handling; it receives this
     * activity.
     */
    override fun onBackPressed() {
        viewModel?.onBackPressed(this)
    }

    /**
     * configure the navigation bottom
     */
    protected fun configureBottomNavigation(
        bottomNavItemViewToAnimate: BottomNavItemView?,
        bottomNavigationLayoutBinding: BottomNavigationLayoutBinding
    ) {
        // Stored in the lateinit field so that setListeners and onResume can later reach the menu
        // item views.
        this.bottomNavigationLayoutBinding = bottomNavigationLayoutBinding

        // Only the wish-list and inspiration items are passed to configureBottomMenu, along with
        // the optional item to animate.
        configureBottomMenu(
            bottomNavigationLayoutBinding.avWishListBottomMenuItem,
            bottomNavigationLayoutBinding.avInspirationBottomMenuItem,
            bottomNavItemViewToAnimate
        )
    }

    /**
     * Highlight the given menu item
     */
    protected fun highlightBottomMenuItem(bottomNavItemView: BottomNavItemView) {
        bottomNavItemView.setSelected()
    }

    /**
     * set the listeners on buttons navigation bar
     */
    @CallSuper
    open fun setListeners() {
        // Reads the lateinit binding without a check, so configureBottomNavigation must run first
        // or this throws UninitializedPropertyAccessException.
        bottomNavigationLayoutBinding.avStoreBottomMenuItem.setOnClickListener {viewModel?.onStoreBottomMenuItemClicked(this)}
        bottomNavigationLayoutBinding.avShopBottomMenuItem.setOnClickListener { viewModel?.onShopBottomMenuItemClicked(this) }
        bottomNavigationLayoutBinding.avHomeBottomMenuItem.setOnClickListener { viewModel?.onHomeBottomMenuItemClicked(this) }
        bottomNavigationLayoutBinding.avInspirationBottomMenuItem.setOnClickListener { viewModel?.onInspirationBottomMenuItemClicked(this) }
        bottomNavigationLayoutBinding.avProfileBottomMenuItem.setOnClickListener { viewModel?.onProfileBottomMenuItemClicked(this) }
        bottomNavigationLayoutBinding.avWishListBottomMenuItem.setOnClickListener { viewModel?.onWishListBottomMenuItemClicked(this) }
    }
    override fun onResume() {
        super.onResume()
        // Guards subclasses that never configured the bottom navigation, so that resuming them
        // does not throw.
        if (this::bottomNavigationLayoutBinding.isInitialized) {
            // The count is re-read on every resume, so changes to the stored offers count appear
            // when the user returns to this screen.
            bottomNavigationLayoutBinding.avProfileBottomMenuItem.enableBadge(aoc2SharedPreferences.offersCount)
        }
    }
}
