/*
 * Connects a shared toolbar (title, logo, start and end buttons, basket badge) to the screen's
 * view model and to the basket and wish-list view models. onCreate injects the basket and
 * wish-list view models through Koin unless the activity is the launcher. When setObservers runs,
 * it attaches click listeners and observers for the title, basket contents, wish-list tracking and
 * HTTP errors. Most toolbar views come as a normal and a "_black" id pair, and each helper updates
 * whichever of the pair is present, since findViewById may return null. A title set before the
 * view model exists is stored in trackingToolbarTitle and sent for tracking later, from
 * setObservers.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.user.UserViewModel
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams
import fr.valnodor.aoc2.ui.custom.badgeimageview.BadgeImageIntView
import fr.valnodor.aoc2.utils.Aoc2Log

import org.aviran.cookiebar2.CookieBar
import org.koin.java.KoinJavaComponent

open class BaseWithToolbarActivity<VM : BaseWithToolbarActivityViewModelImpl<out AppCoordinatorImpl>> : BaseFullScreenActivity<VM>(),
    View.OnClickListener,
    FragmentActivityUserAccess {

    companion object {
        private const val TAG = "BaseWithToolbarActivity"
    }

    /**
     * Set by setToolbarTitleKey only while viewModel is still null, so setObservers can send the
     * title for tracking once observers are set up.
     */
    private var trackingToolbarTitle: String? = null

    /**
     * Subclasses can set this to false so realTimeTrackTitle sends no navigation event at all.
     */
    protected var shouldTrackWithTitle = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher skips injection, so basketViewModel stays null and wishListViewModel is not
        // assigned here; the wish-list observers in setObservers carry the same isLauncher guard.
        if (!isLauncher) {
            basketViewModel = KoinJavaComponent.inject<BasketViewModelImpl>(BasketViewModelImpl::class.java).value
            wishListViewModel = KoinJavaComponent.inject<WishListViewModelImpl>(WishListViewModelImpl::class.java).value
        }
        Aoc2Log.d(TAG, "In onCreate")
    }

    override fun getUserViewModel(): UserViewModel {
        return userViewModel
    }

    /**
     * Stays null for the launcher; bindCoordinator hands this same reference to the view model.
     */
    protected var basketViewModel: BasketViewModelImpl? = null

    override fun setObservers() {
        super.setObservers()
        // The observers below update only the normal title view; the "_black" title changes only
        // through setToolbarTitleString.
        val titleTextView = findViewById<TextView>(R.id.toolbar_title)
        // Sends a title that setToolbarTitleKey stored because the view model did not yet exist.
        trackingToolbarTitle?.let {
            realTimeTrackTitle(it)
        }
        initViews()
        // Three title sources feed the same view, so whichever emits last wins. The string and
        // resource observers ignore null, and toolbarTitleData is rendered through toString with
        // this activity.
        viewModel?.toolbarTitle?.observe(this) {
            Aoc2Log.d(TAG, "String changed")
            if (it != null) {
                titleTextView?.text = it
            }
        }
        viewModel?.toolbarTitleRes?.observe(this) {
            Aoc2Log.d(TAG, "Res changed")
            if (it != null) {
                titleTextView?.text = resources.getString(it)
            }
        }
        viewModel?.toolbarTitleData?.observe(this) {
            titleTextView?.text = it.toString(this)
        }
        if (!isLauncher) {
            wishListViewModel.lastWishListVariantIdChange().observe(this) {
                onWishListChanged(it)
            }

            // The value is reset to null after sending, so each wish-list event is sent once; the
            // null emission that follows is skipped by the let.
            wishListViewModel.trackWishlist().observe(this) {
                it?.let {
                    sendAnalyticsEvents(AnalyticsEvents(AnalyticsTypes.APPSFLYER, "af_add_to_wishlist", it))
                    wishListViewModel.trackWishlist().value = null
                }
            }
        }
        // basket, basketError, httpErrorFault and isBasketEmptyAfterDelete are nullable, so each
        // observer is attached only when its source exists.
        basketViewModel?.apply {
            basket?.observe(this@BaseWithToolbarActivity) {
                onBasketChanged(it)
            }
            basketError?.observe(this@BaseWithToolbarActivity) {
                // A basket error hides the wait overlay so the screen is not left blocked; the
                // error itself is only logged.
                showWaitBlack(false)
                Aoc2Log.i(TAG, it)
            }
            httpErrorFault?.observe(this@BaseWithToolbarActivity) {
                if (it != null) {
                    httpErrorFault(it)
                }
            }

            isBasketEmptyAfterDelete?.observe(this@BaseWithToolbarActivity) {
                onBasketEmptyAfterDelete(it)
            }

        }
    }

    /**
     * The normal and "_black" variants of each button route to the same view model callback.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.toolbar_up_button, R.id.toolbar_up_button_black -> {
                viewModel?.onStartButton()
            }
            R.id.toolbar_end_text -> {
                viewModel?.onEndTextClicked()
            }
            R.id.toolbar_end_button, R.id.toolbar_end_button_black -> {
                viewModel?.onEndButtonClicked()
            }
        }
    }

    override fun bindCoordinator(viewModel: VM?) {
        super.bindCoordinator(viewModel)
        viewModel?.basketViewModel = basketViewModel
    }

    /**
     * The badge shows the sum of quantities of non-sample items, and items with a null quantity
     * are skipped. Example: quantities 2, 1 (sample) and 3 give a badge of 5; a null basket gives
     * 0.
     */
    protected open fun onBasketChanged(basket: LocalBasket?) {
        val basketImageView = findViewById<BadgeImageIntView>(R.id.toolbar_end_button)
        val basketImageView2 = findViewById<BadgeImageIntView>(R.id.toolbar_end_button_black)
        // Counting is skipped when neither badge view is in the layout.
        if (basketImageView != null || basketImageView2 != null) {
            var nb = 0
            basket?.localBasketItems?.forEach {
                it.quantity?.toInt()?.let { qtt ->
                    if (!it.isSample) {
                        nb += qtt
                    }
                }
            }
            basketImageView?.setValue(nb)
            basketImageView2?.setValue(nb)
        }
    }

    /**
     * Uppercases with the current configuration locale and hides both logos, so the title and the
     * logo never show together. A null titleString clears both title texts.
     */
    fun setToolbarTitleString(titleString: String?) {
        val titleTextView = findViewById<TextView>(R.id.toolbar_title)
        val titleTextView2 = findViewById<TextView>(R.id.toolbar_title_black)
        val toolbar_logo_view = findViewById<ImageView>(R.id.toolbar_logo)
        val toolbar_logo_black_view = findViewById<ImageView>(R.id.toolbar_logo_black)
        titleTextView?.text = titleString?.uppercase(resources.configuration.locale)
        titleTextView2?.text = titleString?.uppercase(resources.configuration.locale)

        toolbar_logo_view?.visibility = GONE
        toolbar_logo_black_view?.visibility = GONE

    }

    /**
     * With a view model present the title is tracked at once; otherwise it is stored and tracked
     * later from setObservers.
     */
    protected fun setToolbarTitleKey(titleKey: Int) {
        with(resources.getString(titleKey)) {
            setToolbarTitleString(this)
            viewModel?.let {
                realTimeTrackTitle(this.toString())
            } ?: run {
                trackingToolbarTitle = this.toString()
            }
        }
    }

    protected fun hideToolbarTitleKey() {
        findViewById<TextView>(R.id.toolbar_title)?.visibility = GONE
        findViewById<TextView>(R.id.toolbar_title_black)?.visibility = GONE
    }

    protected fun showToolbarTitleKey() {
        findViewById<TextView>(R.id.toolbar_title)?.visibility = VISIBLE
        findViewById<TextView>(R.id.toolbar_title_black)?.visibility = VISIBLE
    }

    /**
     * Swaps the title for the logo separately for each variant, and only for a variant whose title
     * view exists in the layout.
     */
    protected fun showToolbarLogo() {
        val titleTextView = findViewById<TextView>(R.id.toolbar_title)
        val titleTextView2 = findViewById<TextView>(R.id.toolbar_title_black)
        val toolbar_logo_view = findViewById<ImageView>(R.id.toolbar_logo)
        val toolbar_logo_black_view = findViewById<ImageView>(R.id.toolbar_logo_black)
        if (titleTextView != null) {
            titleTextView.visibility = GONE
            toolbar_logo_view.visibility = VISIBLE
        }
        if (titleTextView2 != null) {
            titleTextView2.visibility = GONE
            toolbar_logo_black_view.visibility = VISIBLE
        }

    }

    /**
     * Sets the same image on both start-button variants, skipping any that is absent.
     */
    protected fun setToolbarStartIcon(res: Int) {
        val iconImageView = findViewById<ImageView>(R.id.toolbar_up_button)
        iconImageView?.let {
            iconImageView.setImageResource(res)
        }

        val iconImageView2 = findViewById<ImageView>(R.id.toolbar_up_button_black)
        iconImageView2?.let {
            iconImageView2.setImageResource(res)
        }
    }

    protected fun setToolbarEndTextKey(textKey: Int) {
        val endTextView = findViewById<TextView>(R.id.toolbar_end_text)
        endTextView?.text = resources.getString(textKey)
    }

    protected fun toolbarShowStartIcon(show: Boolean) {
        findViewById<ImageView>(R.id.toolbar_up_button)?.visibility = if (show) VISIBLE else GONE
        findViewById<ImageView>(R.id.toolbar_up_button_black)?.visibility = if (show) VISIBLE else GONE
    }

    protected fun toolbarShowEndIcon(show: Boolean) {
        findViewById<ImageView>(R.id.toolbar_end_button)?.visibility = if (show) VISIBLE else GONE
        findViewById<ImageView>(R.id.toolbar_end_button_black)?.visibility =
            if (show) VISIBLE else GONE
    }

    protected fun toolbarShowEndText(show: Boolean) {
        findViewById<TextView>(R.id.toolbar_end_text)?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * When offline, shows a banner at the top that neither auto-dismisses nor swipes away, and
     * shifts ll_for_cookie down by the toolbar height. isAllConfigLoaded picks the banner layout.
     * Reconnecting dismisses it.
     */
    override fun showNoNetworkSnack(isConnected: Boolean) {
        if (!isConnected)
            CookieBar.build(this)
                .setCustomView(if (isAllConfigLoaded) R.layout.custom_cookie else R.layout.custom_cookie_initial)
                .setShiftLayout(findViewById<LinearLayout>(R.id.ll_for_cookie))
                .setShiftLayoutMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.custom_toolbar_size),
                    0,
                    0
                )
                .setEnableAutoDismiss(false)
                .setSwipeToDismiss(false)
                .setCookiePosition(Gravity.TOP)
                .show()
        else
            CookieBar.dismiss(this)
    }

    /**
     * The activity itself is the listener, and views missing from the layout are skipped.
     */
    private fun initViews() {
        findViewById<ImageView>(R.id.toolbar_up_button)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_up_button_black)?.setOnClickListener(this)
        findViewById<TextView>(R.id.toolbar_end_text)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_end_button)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_end_button_black)?.setOnClickListener(this)
    }

    /**
     * ErrorBodyReader resolves the message, and a null message shows nothing. The error's display
     * type chooses a short toast or a cancelable dialog; any other display type is ignored.
     */
    protected open fun httpErrorFault(sfccHttpErrorFault: SfccHttpErrorFault) {
        val messageError = ErrorBodyReader.getMessage(sfccHttpErrorFault, applicationContext)
        val errorType = sfccHttpErrorFault.errorType
        messageError?.let {
            when (errorType.errorDisplayType) {
                SfccHttpErrorFault.ErrorDisplayType.TOAST -> {
                    Toast.makeText(
                        this,
                        messageError,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                SfccHttpErrorFault.ErrorDisplayType.DIALOG -> {
                    val builder =
                        AlertDialog.Builder(this, R.style.Aoc2DialogTheme)
                    builder.setTitle(R.string.technical_error)
                    builder.setMessage(messageError)
                    builder.setPositiveButton(
                        R.string.form_recovery_validate_button,
                        null
                    )
                    // The positive button has no listener, so tapping it just closes the dialog.
                    builder.setCancelable(true).create()
                        .show()
                }
                else -> {}
            }
        }
    }

    /**
     * With trackingParams set, an event is sent only when its pageID is empty, keeping its
     * template and replacing the page id with the title. Without trackingParams, the title is sent
     * with an empty template. A non-empty pageID sends nothing.
     */
    private fun realTimeTrackTitle(title: String) {
        if (shouldTrackWithTitle) {
            trackingParams?.let {
                if (it.pageID == "") {
                    trackRealtimeNavigationEvent(TrackingParams(title, it.template))
                }
            }
                ?: run {
                    trackRealtimeNavigationEvent(TrackingParams(title, ""))
                }
        }
    }


}
