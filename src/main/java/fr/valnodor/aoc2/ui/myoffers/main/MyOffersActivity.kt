/*
 * Shows the customer's offers in a two-column grid, plus a bottom sheet that switches between a
 * reward list and an offer-conditions panel. onCreate inflates the binding and gets the view model
 * through Koin. It then builds views, listeners and LiveData observers before calling onViewReady.
 * The view model pushes offers, user state, alerts, sheet requests and promotion results through
 * LiveData. The activity renders them and sends clicks back to the view model or its coordinator.
 * Two fields, bottomSheetViewState and isRewardConditionsShown, carry the sheet state between
 * toggleDrawerState, the conditions methods, the sheet callback and onBackPressed.
 */
package fr.valnodor.aoc2.ui.myoffers.main

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.LocalLoyaltyInfo
import fr.valnodor.aoc2.data.myOffers.local.ApplyPromotionResponseState
import fr.valnodor.aoc2.data.myOffers.local.FullOffersData
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffer
import fr.valnodor.aoc2.data.myOffers.remote.RewardType
import fr.valnodor.aoc2.databinding.ActivityMyOffersBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton
import fr.valnodor.aoc2.utils.ImageViewUtils
import org.koin.android.compat.ViewModelCompat

class MyOffersActivity : BaseWithToolbarActivity<MyOffersActivityViewModelImpl>() {

    /**
     * Rebuilt on every offers emission in setOffersData. The promotion-result observer reads its
     * currentButton to update the button of the offer the user acted on.
     */
    private lateinit var myOffersAdapter: MyOffersAdapter
    /**
     * Replaced by a new adapter each time the view model asks for the rewards sheet.
     */
    private lateinit var rewardsAdapter: RewardsAdapter
    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * The activity's own record of whether the sheet is up. toggleDrawerState flips it, and the
     * sheet callback resets it to HIDDEN when the sheet reaches the collapsed state.
     */
    private var bottomSheetViewState: BottomSheetViewState = BottomSheetViewState.HIDDEN
    /**
     * True while the conditions panel was opened from the reward list. In that case back and close
     * return to the list instead of closing the sheet.
     */
    private var isRewardConditionsShown = false
    private lateinit var activityMyOffersBinding: ActivityMyOffersBinding
    private lateinit var rewardsRecyclerView: RecyclerView
    private lateinit var offersRecyclerView: RecyclerView
    private lateinit var grid: GridLayoutManager

    /**
     * Order matters here. setupViews creates sheetBehavior and the recycler views, which
     * setListeners and the observers then use. onViewReady runs last, so every observer is
     * registered before the view model starts loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMyOffersBinding = ActivityMyOffersBinding.inflate(layoutInflater)
        setContentView(activityMyOffersBinding.root)
        // viewModel
        viewModel = ViewModelCompat.getViewModel(
            this,
            MyOffersActivityViewModelImpl::class.java
        ) as MyOffersActivityViewModelImpl
        bindCoordinator(viewModel)
        activityMyOffersBinding.setViewModel(viewModel)
        setupViews()
        setListeners()
        setObservers()
        // viewModel lifecycle events
        (viewModel as MyOffersActivityViewModelImpl).onViewReady(params)
    }

    private fun setupViews() {
        // setup toolbar
        setToolbarStartIcon(R.drawable.ic_left_arrow)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(true)
        setToolbarTitleKey(R.string.my_account_offers)
        // BottomSheetBehavior.from throws if bottomSheetLayout is not a CoordinatorLayout child
        // with a bottom-sheet behavior.
        sheetBehavior = BottomSheetBehavior.from(activityMyOffersBinding.bottomSheetLayout)
        rewardsRecyclerView = activityMyOffersBinding.includeRewards.rvRewardsList
        rewardsRecyclerView.layoutManager = LinearLayoutManager(this)
        rewardsRecyclerView.setHasFixedSize(true)
        offersRecyclerView = activityMyOffersBinding.rvOffersList
        // Two equal columns. The grid lays out the offers in the order given by sortMyOffersData.
        grid = GridLayoutManager(this, 2)
        offersRecyclerView.layoutManager = grid
        offersRecyclerView.setHasFixedSize(true)
    }

    /**
     * The cases are checked in order, so a logged-out user gets the login prompt whatever the fid
     * flag says. For example, loggedIn=false, fid=true gives LOGIN; loggedIn=true, fid=true gives
     * LOYALTY; loggedIn=true, fid=false hides the banner.
     */
    private fun refreshUserState(isUserLoggedIn : Boolean , isUserFidBoolean : Boolean) {
        when {
            !isUserLoggedIn -> {
                activityMyOffersBinding.connectionLoyaltyInclude.llConnectionLoyalty.visibility = View.VISIBLE
                activityMyOffersBinding.connectionLoyaltyInclude.tvConnectionLoyalty.text = getString(R.string.myoffers_login_text)
                activityMyOffersBinding.connectionLoyaltyInclude.btnConnectionLoyalty.text = getString(R.string.myoffers_login_button_text)
                // The tag set here is what the button's click listener reads to choose a
                // destination.
                activityMyOffersBinding.connectionLoyaltyInclude.btnConnectionLoyalty.tag = OfferConnectionState.LOGIN
            }
            isUserFidBoolean -> {
                activityMyOffersBinding.connectionLoyaltyInclude.llConnectionLoyalty.visibility = View.VISIBLE
                activityMyOffersBinding.connectionLoyaltyInclude.tvConnectionLoyalty.text = getString(R.string.myoffers_loyalty_text)
                activityMyOffersBinding.connectionLoyaltyInclude.btnConnectionLoyalty.text = getString(R.string.myoffers_loyalty_button_text)
                activityMyOffersBinding.connectionLoyaltyInclude.btnConnectionLoyalty.tag = OfferConnectionState.LOYALTY
            }
            else -> {
                activityMyOffersBinding.connectionLoyaltyInclude.llConnectionLoyalty.visibility = View.GONE
            }
        }

    }

    private fun setListeners() {
        // Only a LOGIN tag leads to login. Any other tag, including no tag at all, goes to the
        // GDPR screen.
        activityMyOffersBinding.connectionLoyaltyInclude.btnConnectionLoyalty.setOnClickListener {
            if (it.tag == OfferConnectionState.LOGIN) {
                viewModel.coordinator.gotoLogin(params)
            }
            else {
                viewModel.coordinator.gotoGDPR()
            }
        }
        // This hides the banner before its delayed hide runs. The delayed hide posted by
        // showHeaderAlert still fires later.
        activityMyOffersBinding.headerAlertInclude.ivCloseAlert.setOnClickListener {
            // user clicked close button of the alert banner
            activityMyOffersBinding.headerAlertInclude.llAlert.visibility = View.GONE
        }
        activityMyOffersBinding.includeRewards.btnRewardRemove.setOnClickListener {
            (viewModel).removeReward()
        }
        // selectedReward is read from the view model at click time. Null means no capsule is
        // selected yet, which leads to the toast below.
        activityMyOffersBinding.includeRewards.btnRewardConfirmation.setOnClickListener {
            val selectedReward = (viewModel).selectedReward
            if (selectedReward != null) {
                // The spinner is started before the type check. For a type other than CHARITY,
                // DISCOUNT or SELLABLE, nothing later stops it from this listener. Cancelling or
                // dismissing the dialog stops it; otherwise only rewardHandled or a capsule-discount
                // result calls spinConfirmationButton(false).
                spinConfirmationButton(true)
                // The type is compared with the type values of RewardType. CHARITY is applied at
                // once with no dialog, while DISCOUNT and SELLABLE ask for confirmation first.
                when (selectedReward.type) {
                    RewardType.CHARITY.type -> (viewModel).applyCharityAndReloadOffers(selectedReward.id)
                    RewardType.DISCOUNT.type, RewardType.SELLABLE.type -> {
                        // user confirmed a discount or sellable reward from the rewards bottomsheet
                        AlertDialog.Builder(this, R.style.Aoc2DialogTheme)
                            .setTitle(R.string.rewards_for_basket_alert_title_text)
                            .setMessage(R.string.rewards_for_basket_alert_message_text)
                            .setPositiveButton(R.string.delete_account_action_confirm) { _, _ ->
                                (viewModel).applyPromoCode(selectedReward, true)
                            }.setNegativeButton(R.string.delete_account_action_cancel) { dialog, _ ->
                                spinConfirmationButton(false)
                                dialog.dismiss()
                            }.setOnCancelListener {
                                spinConfirmationButton(false)
                            }.setCancelable(true)
                            .create().show()
                    }
                }
            }
            else {
                Toast.makeText(this,
                    getString(R.string.capsule_offer_needs_item_selection_alert_message),
                    Toast.LENGTH_LONG).show()
            }
        }
        activityMyOffersBinding.includeOfferConditions.ivConditionClose.setOnClickListener {
            collapseConditionsBottomSheet()
        }
        activityMyOffersBinding.includeOfferConditions.ivConditionBack.setOnClickListener {
            collapseConditionsBottomSheet()
        }
        // The flag is cleared before toggling, so the next opening of the sheet does not start in
        // reward-conditions mode.
        activityMyOffersBinding.ivGreyGradientOverlay.setOnClickListener {
            isRewardConditionsShown = false
            toggleDrawerState()
        }

        // set bottomsheet listener for drawer behaviour when its state is collapsed
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Reacts to collapse whether it comes from a drag or from toggleDrawerState. Resetting
            // the state to HIDDEN and hiding the overlay keeps the next toggleDrawerState call
            // opening the sheet.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetViewState = BottomSheetViewState.HIDDEN
                    activityMyOffersBinding.ivGreyGradientOverlay.visibility = View.GONE
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * The base observers are registered first. Every observer below is tied to this activity's
     * lifecycle, so updates stop once it is destroyed.
     */
    override fun setObservers() {
        super.setObservers()
        (viewModel as MyOffersActivityViewModelImpl).run {

            fullOffersLiveData.observe(this@MyOffersActivity, { offersData ->
                setOffersData(offersData)
            })
            showHeaderAlert.observe(this@MyOffersActivity, { alertData ->
                showHeaderAlert(alertData)
            })
            showConditionsBottomSheet.observe(this@MyOffersActivity, { expandConditionsBottomSheet(it) })
            showRewardsBottomSheet.observe(this@MyOffersActivity, { expandRewardsBottomSheet(it) })
            showOopsMessage.observe(this@MyOffersActivity, { showOopsMessage(it) })
            // The emitted Boolean drives the confirmation spinner. The drawer is then flipped,
            // which closes it when it is shown.
            rewardHandled.observe(this@MyOffersActivity, {
                spinConfirmationButton(it)
                toggleDrawerState()
            })
            userStateData.observe(this@MyOffersActivity) {
                refreshUserState(it.isUserLoggedIn, it.isUserFid)
            }
            // Object states are matched with ==, and failure states are matched with is because
            // they carry an exception e. For any failure, extractErrorMessage gives the text,
            // falling back to form_recovery_error when it returns null.
            applyPromotionResponseState.observe(this@MyOffersActivity) { applyPromotionResponse ->
                when {
                    applyPromotionResponse == ApplyPromotionResponseState.SuccessPromoOfferApplied -> {
                        // On unlimited markets the offer button shows a success label. On other
                        // markets this branch leaves the button alone, but the green header alert
                        // appears either way.
                        if (MarketConfig.isUnlimitedMarket()) {
                            myOffersAdapter.currentButton.showSpinner(CustomSpinnerTextButton.SpinnerButtonState.SUCCESS(getString(R.string.offer_cta_added_with_success)))
                        }
                        val alertTxt = getString(R.string.offers_basket_success_message)
                        showHeaderAlert(HeaderAlertLiveData(R.color.light_green, alertTxt, R.drawable.ic_check_alert))
                    }
                    applyPromotionResponse is ApplyPromotionResponseState.FailedPromoOfferApplied -> {
                        if (MarketConfig.isUnlimitedMarket()) {
                            myOffersAdapter.currentButton.showSpinner(CustomSpinnerTextButton.SpinnerButtonState.FAIL(getString(R.string.offer_cta_add_to_basket)))
                        } else {
                            // Outside unlimited markets a failed add only stops the spinner on the
                            // offer button, with no failure label.
                            myOffersAdapter.currentButton.showSpinner(false, false)
                        }
                        val alertTxt = viewModel.extractErrorMessage(applyPromotionResponse.e)
                            ?: getString(R.string.form_recovery_error)
                        showHeaderAlert(HeaderAlertLiveData(R.color.light_red, alertTxt, R.drawable.ic_warning_alert))
                    }
                    // Removal success and failure update the offer button the same way on every
                    // market, with no market check.
                    applyPromotionResponse == ApplyPromotionResponseState.SuccessPromoOfferRemoved -> {
                        myOffersAdapter.currentButton.showSpinner(CustomSpinnerTextButton.SpinnerButtonState.SUCCESS(getString(R.string.offer_cta_removed_with_success)))
                        val alertTxt = getString(R.string.offer_basket_removed_with_success_message)
                        showHeaderAlert(HeaderAlertLiveData(R.color.light_green, alertTxt, R.drawable.ic_check_alert))
                    }
                    applyPromotionResponse is ApplyPromotionResponseState.FailedPromoOfferRemoved -> {
                        myOffersAdapter.currentButton.showSpinner(CustomSpinnerTextButton.SpinnerButtonState.FAIL(getString(R.string.offer_cta_title_remove)))
                        val alertTxt = viewModel.extractErrorMessage(applyPromotionResponse.e)
                            ?: getString(R.string.form_recovery_error)
                        showHeaderAlert(HeaderAlertLiveData(R.color.light_red, alertTxt, R.drawable.ic_warning_alert))
                    }
                    // Capsule-discount results are the ones that stop the confirmation spinner.
                    // Success also flips the drawer, closing the open reward sheet.
                    applyPromotionResponse == ApplyPromotionResponseState.SuccessCapsuleDiscountApplied -> {
                        val alertTxt = getString(R.string.offers_basket_success_message)
                        showHeaderAlert(HeaderAlertLiveData(R.color.light_green, alertTxt, R.drawable.ic_check_alert))
                        spinConfirmationButton(false)
                        toggleDrawerState()
                    }
                    applyPromotionResponse is ApplyPromotionResponseState.FailedCapsuleDiscountApplied -> {
                        spinConfirmationButton(false)
                        val alertTxt = viewModel.extractErrorMessage(applyPromotionResponse.e)
                            ?: getString(R.string.form_recovery_error)
                        // The failure text is shown as a toast on the application context. The
                        // sheet stays open so the user can pick again.
                        Toast.makeText(application, alertTxt, Toast.LENGTH_LONG).show()
                    }
                    // A failed capsule removal only shows a toast. The spinner and the sheet are
                    // not touched.
                    applyPromotionResponse is ApplyPromotionResponseState.FailedCapsuleDiscountRemoved -> {
                        val alertTxt = viewModel.extractErrorMessage(applyPromotionResponse.e)
                            ?: getString(R.string.form_recovery_error)
                        Toast.makeText(application, alertTxt, Toast.LENGTH_LONG).show()
                    }
                    applyPromotionResponse == ApplyPromotionResponseState.SuccessCapsuleDiscountRemoved -> {
                        val alertTxt = getString(R.string.reward_removed_with_success_message)
                        showHeaderAlert(HeaderAlertLiveData(R.color.light_green, alertTxt, R.drawable.ic_check_alert))
                        // Removal success flips the drawer after the green header alert is shown.
                        toggleDrawerState()
                    }
                }
            }
        }
    }

    /**
     * Every call here passes false as the second argument of showSpinner.
     */
    private fun spinConfirmationButton(active: Boolean) {
        activityMyOffersBinding.includeRewards.btnRewardConfirmation.showSpinner(active, false)
    }

    private fun showOopsMessage(shouldShow : Boolean){
        if(shouldShow){
            activityMyOffersBinding.ivNoOffersOops.clMyoffersOopsContainer.visibility = View.VISIBLE
        }
        else{
            activityMyOffersBinding.ivNoOffersOops.clMyoffersOopsContainer.visibility = View.GONE
        }
    }

    /**
     * The reward list may mix item types, so it is typed List<Any>. The view model serves as the
     * capsule click listener. The rewards panel replaces the conditions panel, and
     * toggleDrawerState then flips the sheet.
     */
    private fun expandRewardsBottomSheet(rewards: List<Any>) {
        rewardsAdapter = RewardsAdapter(this, rewards, (viewModel) as OnCapsuleClickListener)

        // if one of the rewards has been applied, show the "reward remove" button on the bottomsheet
        if (isRewardApplied(rewards)) {
            activityMyOffersBinding.includeRewards.btnRewardRemove.visibility = View.VISIBLE
        } else {
            activityMyOffersBinding.includeRewards.btnRewardRemove.visibility = View.GONE
        }

        rewardsRecyclerView.adapter = rewardsAdapter
        activityMyOffersBinding.includeRewards.clRewards.visibility = View.VISIBLE
        activityMyOffersBinding.includeOfferConditions.clOfferConditions.visibility = View.GONE
        toggleDrawerState()
    }

    /**
     * Only CustomerOffer items are checked, and the first applied one makes the result true. For
     * example, [a non-offer item, an unapplied offer, an applied offer] gives true. An empty list,
     * or one with no applied offer, gives false.
     */
    private fun isRewardApplied(rewards: List<Any>): Boolean {
        rewards.find { it is CustomerOffer && it.isApplied }?.let {
            return true
        }
        return false
    }

    /**
     * When opened from the rewards list, close returns to that list and restores the close icon,
     * leaving the sheet up. Otherwise the whole drawer is flipped shut and the overlay hidden.
     */
    private fun collapseConditionsBottomSheet() {
        if (isRewardConditionsShown) {
            activityMyOffersBinding.includeRewards.clRewards.visibility = View.VISIBLE
            activityMyOffersBinding.includeOfferConditions.clOfferConditions.visibility = View.INVISIBLE
            activityMyOffersBinding.includeOfferConditions.ivConditionClose.visibility = View.VISIBLE
            activityMyOffersBinding.includeOfferConditions.ivConditionBack.visibility = View.INVISIBLE
            isRewardConditionsShown = false
        } else {
            toggleDrawerState()
            activityMyOffersBinding.ivGreyGradientOverlay.visibility = View.GONE
        }
    }

    /**
     * Swaps the reward list for the conditions panel and records whether these are reward
     * conditions. That choice decides whether the back arrow or the close icon is shown.
     */
    private fun expandConditionsBottomSheet(conditionsLiveData: ConditionsLiveData) {
        activityMyOffersBinding.includeRewards.clRewards.visibility = View.INVISIBLE
        activityMyOffersBinding.includeOfferConditions.clOfferConditions.visibility = View.VISIBLE
        isRewardConditionsShown = conditionsLiveData.isRewardConditions
        activityMyOffersBinding.ivGreyGradientOverlay.visibility = View.VISIBLE

        // legalPromotions may be null. In that case the legal text view is hidden instead of
        // showing empty text.
        conditionsLiveData.legalPromotions?.let {
            activityMyOffersBinding.includeOfferConditions.tvConditionsLegals.text = it
            activityMyOffersBinding.includeOfferConditions.tvConditionsLegals.visibility = View.VISIBLE
        } ?: run {
            // The legal text view is hidden for offers without legal text and shown again for
            // offers that have it.
            activityMyOffersBinding.includeOfferConditions.tvConditionsLegals.visibility = View.GONE
        }

        if (conditionsLiveData.isRewardConditions) {
            activityMyOffersBinding.includeOfferConditions.ivConditionClose.visibility = View.GONE
            activityMyOffersBinding.includeOfferConditions.ivConditionBack.visibility = View.VISIBLE
        } else {
            activityMyOffersBinding.includeOfferConditions.ivConditionClose.visibility = View.VISIBLE
            activityMyOffersBinding.includeOfferConditions.ivConditionBack.visibility = View.INVISIBLE
        }
        // we should raise the bottomsheet only if it wasnt already raised
        if (bottomSheetViewState == BottomSheetViewState.HIDDEN) {
            toggleDrawerState()
        }
    }

    /**
     * Sets the banner colour, icon and text, then posts a hide to the main looper 5000 ms later.
     * Each call posts its own hide, and earlier ones are not cancelled.
     */
    private fun showHeaderAlert(headerAlertLiveData: HeaderAlertLiveData) {
        activityMyOffersBinding.headerAlertInclude.llAlert.visibility = View.VISIBLE
        ImageViewUtils.setViewBackgroundColor(
            activityMyOffersBinding.headerAlertInclude.llAlert,
            this,
            headerAlertLiveData.alertColor
        )
        ImageViewUtils.setImageDrawableResource(
            activityMyOffersBinding.headerAlertInclude.ivIconAlert,
            this,
            headerAlertLiveData.alertIcon
        )
        activityMyOffersBinding.headerAlertInclude.tvAlert.text = headerAlertLiveData.alertMessage
        Handler(Looper.getMainLooper()).postDelayed({
            activityMyOffersBinding.headerAlertInclude.llAlert.visibility = View.GONE
        }, 5000)
    }

    /**
     * The fid flag comes from userViewModel and not from userStateData. The gauge needs that flag,
     * an unlimited market and loyalty info in the response.
     */
    private fun setOffersData(fullOffersData: FullOffersData) {
        val isUserLoggedIntoFidProgram = userViewModel.isUserFidProgramActivated
        // show the loyalty gauge only for fid users on unlimited markets
        val isLoyaltyMarket = MarketConfig.isUnlimitedMarket()
        if (isUserLoggedIntoFidProgram && isLoyaltyMarket) {
            // user is logged into fid program
            fullOffersData.customerOffersResponse.cLoyaltyInfo?.let {
                activityMyOffersBinding.connectionLoyaltyInclude.llConnectionLoyalty.visibility = View.GONE
                activityMyOffersBinding.offersGaugeTile.visibility = View.VISIBLE
                activityMyOffersBinding.offersGaugeTile.buildMyOffersGaugeView(LocalLoyaltyInfo(it))
            } ?: run {
                activityMyOffersBinding.offersGaugeTile.visibility = View.GONE
            }
        } else {
            // user is not logged into fid program or market is not unlimited: hide gauge tile
            activityMyOffersBinding.offersGaugeTile.visibility = View.GONE
        }

        // A fresh adapter gets the sorted offers, the view model as click listener, shared
        // preferences and the remote basket. When basketViewModel is null, the basket-empty flag
        // defaults to true.
        val myOffersSortedData = fullOffersData.sortMyOffersData()
        myOffersAdapter = MyOffersAdapter(
            this, myOffersSortedData,
            viewModel as OnOfferClickListener,
            aoc2SharedPreferences, basketViewModel?.remoteBasket,
            basketViewModel?.isBasketEmpty() ?: true
        )
        // Stable ids are enabled before the adapter is attached. RecyclerView throws if this is
        // changed while the adapter already has observers.
        myOffersAdapter.setHasStableIds(true)
        offersRecyclerView.adapter = myOffersAdapter
    }

    /**
     * Flips the sheet between expanded and collapsed, keeping the grey overlay and
     * bottomSheetViewState in step with it.
     */
    private fun toggleDrawerState() {
        if (bottomSheetViewState == BottomSheetViewState.HIDDEN) {
            bottomSheetViewState = BottomSheetViewState.SHOWN
            activityMyOffersBinding.ivGreyGradientOverlay.visibility = View.VISIBLE
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetViewState = BottomSheetViewState.HIDDEN
            activityMyOffersBinding.ivGreyGradientOverlay.visibility = View.GONE
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Three outcomes. With the sheet up in reward conditions, back returns to the reward list and
     * the sheet stays open. With the sheet up otherwise, back closes it. With the sheet hidden,
     * the activity finishes directly.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            bottomSheetViewState == BottomSheetViewState.SHOWN -> {
                if (isRewardConditionsShown) {
                    // Only the panels and the flag change here. The close and back icons keep
                    // whatever expandConditionsBottomSheet set.
                    activityMyOffersBinding.includeRewards.clRewards.visibility = View.VISIBLE
                    activityMyOffersBinding.includeOfferConditions.clOfferConditions.visibility = View.INVISIBLE
                    isRewardConditionsShown = false
                } else {
                    toggleDrawerState()
                }
            }
            else -> finish()
        }
    }

}
