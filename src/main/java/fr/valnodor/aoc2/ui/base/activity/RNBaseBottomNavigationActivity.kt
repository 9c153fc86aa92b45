/*
 * Adds a shared bottom navigation bar to activities that run on bottom-navigation view models. A
 * subclass hands over its bar binding through configureBottomNavigation, and the class keeps it.
 * setListeners sends each bar item's clicks to the matching view model handler. The observer from
 * setObservers and the onResume refresh both keep the profile item's offers badge up to date.
 * setListeners reads the stored binding directly, so configureBottomNavigation has to run before
 * it.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.os.Bundle
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.databinding.BottomNavigationLayoutBinding
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.bottomnav.BottomNavItemView
import fr.valnodor.aoc2.utils.configureBottomMenu
import org.koin.java.KoinJavaComponent

abstract class RNBaseBottomNavigationActivity<VM : RNBaseBottomNavigationActivityViewModelImpl<out AppCoordinatorImpl>> :
    RNBaseActivity<VM>() {

    /**
     * Set once, by the first configureBottomNavigation call. It is read by the listeners, the
     * offers observer and onResume.
     */
    private lateinit var bottomNavigationLayoutBinding: BottomNavigationLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Resolved through Koin after the base onCreate has run.
        basketViewModel = KoinJavaComponent.inject<BasketViewModelImpl>(BasketViewModelImpl::class.java).value

    }

    protected fun configureBottomNavigation(
        bottomNavItemViewToAnimate: BottomNavItemView?,
        bottomNavigationLayoutBinding: BottomNavigationLayoutBinding
    ) {

        // Only the first binding is stored. Later calls still style the binding they pass in, but
        // the field keeps pointing at the first one.
        if (!this::bottomNavigationLayoutBinding.isInitialized) {
            this.bottomNavigationLayoutBinding = bottomNavigationLayoutBinding
        }

        configureBottomMenu(
            bottomNavigationLayoutBinding.avWishListBottomMenuItem,
            bottomNavigationLayoutBinding.avInspirationBottomMenuItem,
            bottomNavItemViewToAnimate,
        )

    }

    /**
     * The offers count from the view model drives the profile badge, so the badge changes whenever
     * that LiveData emits while this activity is active.
     */
    override fun setObservers() {

        super.setObservers()

        (viewModel as? RNBaseBottomNavigationActivityViewModelImpl<*>)?.offersCount?.observe(this) { count ->
            bottomNavigationLayoutBinding.avProfileBottomMenuItem.enableBadge(count)
        }

    }

    /**
     * Each click goes to the view model only when it is a bottom-navigation view model. Otherwise
     * the safe cast makes the click do nothing.
     */
    protected open fun setListeners() {

        bottomNavigationLayoutBinding.apply {

            avStoreBottomMenuItem.setOnClickListener {
                (viewModel as? RNBaseBottomNavigationActivityViewModelImpl<*>)?.onStoreBottomMenuItemClicked(
                    this@RNBaseBottomNavigationActivity
                )
            }

            avShopBottomMenuItem.setOnClickListener {
                (viewModel as? RNBaseBottomNavigationActivityViewModelImpl<*>)?.onShopBottomMenuItemClicked(
                    this@RNBaseBottomNavigationActivity
                )
            }

            avHomeBottomMenuItem.setOnClickListener {
                (viewModel as? RNBaseBottomNavigationActivityViewModelImpl<*>)?.onHomeBottomMenuItemClicked(
                    this@RNBaseBottomNavigationActivity
                )
            }

            avInspirationBottomMenuItem.setOnClickListener {
                (viewModel as? RNBaseBottomNavigationActivityViewModelImpl<*>)?.onInspirationBottomMenuItemClicked(
                    this@RNBaseBottomNavigationActivity
                )
            }

            avProfileBottomMenuItem.setOnClickListener {
                (viewModel as? RNBaseBottomNavigationActivityViewModelImpl<*>)?.onProfileBottomMenuItemClicked(
                    this@RNBaseBottomNavigationActivity
                )
                // After the view model handles the profile click, this hook runs so a subclass can
                // add its own behaviour.
                onProfileMenuItemClicked()
            }

            avWishListBottomMenuItem.setOnClickListener {
                (viewModel as? RNBaseBottomNavigationActivityViewModelImpl<*>)?.onWishListBottomMenuItemClicked(
                    this@RNBaseBottomNavigationActivity
                )
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // onResume can run before a subclass has configured the bar, so the badge is refreshed
        // from the stored offers count only once a binding exists.
        if (this::bottomNavigationLayoutBinding.isInitialized) {
            bottomNavigationLayoutBinding.avProfileBottomMenuItem.enableBadge(
                aoc2SharedPreferences.getOffersCount()
            )
        }
    }

    /**
     * Empty by default. Subclasses override it to react to profile clicks.
     */
    protected open fun onProfileMenuItemClicked() {

    }

}
