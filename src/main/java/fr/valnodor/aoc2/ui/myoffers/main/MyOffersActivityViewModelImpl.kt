/*
 * Backs the "myoffers" React Native screen. It loads the customer's offers through
 * MyOffersRepository and routes clicks on offers, capsules, rewards and coupons to repository or
 * basket calls. The view model passes itself as the callback to those calls, so results return
 * through the on… overrides. These update the basket, reload the offers and post LiveData or
 * ApplyPromotionResponseState values for the screen to observe. A capsule click stores the
 * capsule's retail promo code and key, which the later reward apply, charity and removal calls
 * read. customerId is lateinit and is set only by loadOffersData, so capsule and charity paths
 * rely on onResume having loaded offers first.
 */
package fr.valnodor.aoc2.ui.myoffers.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.myOffers.ICharityCallback
import fr.valnodor.aoc2.data.myOffers.ICouponCodeCallBack
import fr.valnodor.aoc2.data.myOffers.IRewardsCallback
import fr.valnodor.aoc2.data.myOffers.MyOffersRepository
import fr.valnodor.aoc2.data.myOffers.local.ApplyPromotionResponseState
import fr.valnodor.aoc2.data.myOffers.local.FullOffersData
import fr.valnodor.aoc2.data.myOffers.local.RemoveRewardResponseState
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffer
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffersResponse
import fr.valnodor.aoc2.data.myOffers.remote.RNEventEmitterData
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.activity.ReactNativeInstanceManagerSingleton
import fr.valnodor.aoc2.ui.myoffers.MyOffersCoordinatorImpl
import fr.valnodor.aoc2.ui.store.main.FromScreen
import fr.valnodor.aoc2.utils.SingleLiveEvent
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsOffersInfoUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Implements the offer, capsule, basket, reward, charity and coupon callback interfaces so that
 * `this` can be handed to every repository and basket call made below.
 */
class MyOffersActivityViewModelImpl(
    application: Application,
    coordinator: MyOffersCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository?,
    siteConfigurationRepository: SiteConfigurationRepository?,
    private val basketRepository: BasketRepository,
    val basketViewModelImpl: BasketViewModelImpl,
    val myOffersRepository: MyOffersRepository
) : RNBaseActivityViewModelImpl<MyOffersCoordinatorImpl>(
    application,
    coordinator,
    settingsConfigurationRepository,
    siteConfigurationRepository
),
    IOffersCallback, OnOfferClickListener, OnCapsuleClickListener, BasketRepository.BasketOfferCallBack,
    IRewardsCallback, ICharityCallback, ICouponCodeCallBack {

    /**
     * Set together with capsuleKey only in onCapsuleButtonClicked, and kept until the next capsule
     * click; applyPromoCode(isReward = true), applyCharityAndReloadOffers and removeReward read
     * it.
     */
    private var capsuleRetailPromoCode: String? = null
    private var capsuleKey: String? = null
    var fullOffersLiveData: MutableLiveData<FullOffersData> = MutableLiveData()
    var showHeaderAlert: MutableLiveData<HeaderAlertLiveData> = MutableLiveData()
    /**
     * Set to false once a charity request ends, successfully or not, or when it cannot start
     * because no capsule code is stored.
     */
    var rewardHandled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Set by the reward radio button and reset to null whenever a rewards fetch succeeds or fails,
     * so a choice never outlives the list it came from.
     */
    var selectedReward: CustomerOffer? = null

    var showConditionsBottomSheet: MutableLiveData<ConditionsLiveData> = MutableLiveData()
    var showRewardsBottomSheet: MutableLiveData<List<Any>> = MutableLiveData()
    var showOopsMessage = SingleLiveEvent<Boolean>()
    var userStateData = MutableLiveData<UserStateLiveData>()
    var applyPromotionResponseState = SingleLiveEvent<ApplyPromotionResponseState>()

    /**
     * Lets onOffersAny, which runs after either fetch outcome, tell whether a success callback
     * actually delivered data.
     */
    private var fullOffersDataLoaded = false

    /**
     * Reading this before loadOffersData has run throws UninitializedPropertyAccessException.
     */
    private lateinit var customerId: String

    /**
     * True only when the screen data is exactly the string "isBasketoffers"; it is passed on to
     * every offers load.
     */
    private var isBasketOffers = false
    private var params: String? = null

    /**
     * A null settings repository or any config value other than the exact string "true" gives
     * false.
     */
    private val shouldLoadBeautyBannerOffer : Boolean =
        settingsConfigurationRepository?.getAppConfigValue("SHOW_OFFER_BANNER") == "true"

    override fun getRNScreenName(): String {
        return "myoffers"
    }

    /**
     * Shows the wait overlay, which is hidden later by onOffersAny or onBasketOfferAny. The
     * unlimited analytics event is skipped when the screen is opened for basket offers.
     */
    override fun onViewReady(dataJson: String?) {
        this.isBasketOffers = dataJson == "isBasketoffers"
        this.params = dataJson
        trackAnalyticsTreeStructureInfo(
            AccountScreenData(
                TreeStructure.MyAccount,
                "offers",
                null,
                "my offers"
            )
        )

        if( aoc2SharedPreferences.getIsUnlimited() && !isBasketOffers )
            AnalyticsOffersInfoUtils.sendUnlimitedOffersAccessFbaEvent(
                application,
                "from my account",
                basketViewModelImpl.remoteBasket?.cLoyaltyInfo)

        showWaitBlack(true)
    }

    /**
     * Reloads offers on every resume, reading login state and customer id fresh from preferences
     * rather than from the cached customerId.
     */
    override fun onResume() {
        super.onResume()
        resetMyOffersBadge()
        val isLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
        val customerId = aoc2SharedPreferences.getCustomerId()
        loadOffersData(isLoggedIn, customerId)
        showWaitBlack(true)
        val userViewModel = userViewModel
        // isNewFid falls back to false when no user view model is available.
        userStateData.setValue(
            UserStateLiveData(
                aoc2SharedPreferences.isUserLoggedIn(),
                userViewModel?.isNewFid() ?: false
            )
        )
    }

    /**
     * Results arrive through onOffersFetchSuccess or onOffersFetchFailed, followed by onOffersAny,
     * and those callbacks hide the wait overlay.
     */
    internal fun loadOffersData(isLoggedIn: Boolean, customerId: String) {
        resetMyOffersBadge()
        this.customerId = customerId
        myOffersRepository.loadAllOffers(
            shouldLoadBeautyBannerOffer,
            isLoggedIn,
            customerId,
            isBasketOffers = isBasketOffers,
            offersCallback = this
        )
    }

    /**
     * Needs a retail promo code stored by an earlier capsule click. Without one it ends the reward
     * flow and shows the generic error wording in the header.
     */
    fun applyCharityAndReloadOffers( rewardId: String) {
        capsuleRetailPromoCode?.let { retailPromoCode ->
            val isLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
            myOffersRepository.applyCharityAndReloadOffers(
                shouldLoadBeautyBannerOffer, isLoggedIn, customerId, rewardId, retailPromoCode, this
            )
        } ?: run {
            rewardHandled.setAndConsumeValue(false)
            showHeaderErrorAlertView(null)
        }
    }

    /**
     * Zeroes the stored count, then emits the value read back from preferences to React Native so
     * the badge there matches the stored value.
     */
    private fun resetMyOffersBadge() {
        aoc2SharedPreferences.setOffersCount(0)
        ReactNativeInstanceManagerSingleton.getInstance()
            .emitReactEvent(
                RNEventEmitterData(
                    "setOffersCount",
                    aoc2SharedPreferences.getOffersCount()
                )
            )
    }

    /**
     * The flag is set before the LiveData update, so the onOffersAny call that follows does not
     * show the oops message.
     */
    override fun onOffersFetchSuccess(fullOffersData: FullOffersData) {
        updateAppliedOffersCount(fullOffersData.customerOffersResponse)
        fullOffersDataLoaded = true
        aoc2SharedPreferences.setOffersIds(fullOffersData.customerOffersResponse.offersIds)
        this.fullOffersLiveData.setValue(fullOffersData)
    }

    override fun onOffersFetchFailed(throwable: Throwable) {
        fullOffersDataLoaded = false
        showOopsMessage.setValue(true)
    }

    /**
     * Runs after either fetch outcome; showing the oops message here covers any finish that did
     * not go through a success callback.
     */
    override fun onOffersAny() {
        if (!fullOffersDataLoaded) {
            showOopsMessage.setValue(true)
        }
        showWaitBlack(false)
    }

    override fun onBeautyBannerButtonClicked(beautyBannerUrl: String?) {
        beautyBannerUrl?.let { redirectToUrl(it) }
    }

    override fun onPreferredBrandButtonClicked() {
        coordinator.gotoPreferredBrand( FromScreen.FROM_MY_OFFERS )
    }

    /**
     * Unlimited markets: a valid welcome gift is applied through the basket only when all four
     * values are present, and posts a failure state otherwise. An invalid welcome gift does
     * nothing, and any other offer goes through applyPromoCode. Other markets: welcome gifts go to
     * the basket repository, while other coupons replace the basket's coupon, honouring the
     * multiple-coupon preference.
     */
    override fun onPromoOfferToApplyButtonClicked(promoOffer: CustomerOffer) {
            if ( MarketConfig.isUnlimitedMarket() ) {
                if (promoOffer.welcomeGift) {
                    if (promoOffer.isWelcomeGiftValid()) {
                        // params keeps the argument order: promoCouponCode, retailPromoCode, key,
                        // basketId.
                        letIfAllNotNull(promoOffer.promoCouponCode, promoOffer.retailPromoCode, promoOffer.key, basketViewModelImpl.basketId) { params ->
                            basketViewModelImpl.applyWelcomeGiftFromOffers(params[0], params[1], params[2], params[3], this)
                        } ?: run {
                            applyPromotionResponseState.value = ApplyPromotionResponseState.FailedPromoOfferRemoved(null)
                        }
                    }

                } else
                    applyPromoCode(promoOffer)

            } else {
                if (promoOffer.welcomeGift)
                    basketRepository.applyWelcomeGiftCouponToBasket(promoOffer.promoCouponCode, this)
                else
                    basketViewModelImpl.replaceCouponCodeOfBasket(
                        promoOffer.promoCouponCode, this, aoc2SharedPreferences.isAllowMultipleCouponOnOrder())
            }
    }

    /**
     * Resolves the coupon code to the matching coupon item id in the current remote basket. A null
     * code, or no item with that code, posts a removal failure instead of calling the basket.
     */
    override fun onPromoOfferToRemoveButtonClicked(promoOfferCouponCode: String?) {
        promoOfferCouponCode?.let { code ->
            basketViewModelImpl.remoteBasket?.coupon_items?.firstOrNull { it.code == code }?.couponItemId?.let {
                basketViewModelImpl.deleteCouponCodeById(it, this) } ?:
                run { applyPromotionResponseState.value = ApplyPromotionResponseState.FailedPromoOfferRemoved(null) }  // no item
        } ?: run { applyPromotionResponseState.value = ApplyPromotionResponseState.FailedPromoOfferRemoved(null) } // no code
    }

    /**
     * Capsule rewards take the code and key stored by the last capsule click; ordinary offers take
     * their own. For example, after a capsule click stored "R" and "K", applyPromoCode(offer,
     * true) sends offer.id with "R" and "K". The same isReward flag comes back in the success or
     * error callback.
     */
    fun applyPromoCode(offer: CustomerOffer, isReward: Boolean = false) {
        val retailPromoCode = if (isReward) capsuleRetailPromoCode else offer.retailPromoCode
        val key = if (isReward) capsuleKey else offer.key
        letIfAllNotNull(retailPromoCode, key) {
            myOffersRepository.applyCouponCodeFromOffers(
                offer.id, retailPromoCode!!, key!!, basketViewModelImpl.basketId, this, isReward
            )
        } ?: run {
            if (isReward)
                applyPromotionResponseState.value = ApplyPromotionResponseState.FailedCapsuleDiscountApplied(null)
            else
                applyPromotionResponseState.value = ApplyPromotionResponseState.FailedPromoOfferApplied(null)
        }
    }

    /**
     * Requires both a basket id and a stored capsule code. data[0] is the basket id and data[1]
     * the capsule code.
     */
    fun removeReward(){
        letIfAllNotNull(basketViewModelImpl.basketId, capsuleRetailPromoCode) { data ->
            viewModelScope.launch {
                // The flow runs on the IO dispatcher but is collected on the main thread, where
                // LiveData.setValue must be called.
                myOffersRepository.removeReward(data[0], data[1]).flowOn(Dispatchers.IO).collect { responseState ->
                    when (responseState) {
                        is RemoveRewardResponseState.RewardResponseError -> {
                            applyPromotionResponseState.value = ApplyPromotionResponseState.FailedCapsuleDiscountRemoved(responseState.throwable)
                        }

                        is RemoveRewardResponseState.RewardResponse -> {
                            // The basket is updated and offers are reloaded before success is
                            // posted, so observers of the success state see the new basket.
                            basketViewModelImpl.updateRemoteBasket(responseState.remoteBasket)
                            loadOffersData(
                                aoc2SharedPreferences.isUserLoggedIn(),
                                aoc2SharedPreferences.getCustomerId()
                            )
                            applyPromotionResponseState.value = ApplyPromotionResponseState.SuccessCapsuleDiscountRemoved
                        }
                    }
                }
            }
        } ?: run {
            applyPromotionResponseState.value = ApplyPromotionResponseState.FailedCapsuleDiscountRemoved(null)
        }
    }

    override fun onStandardOfferButtonClicked(standardOffer: CustomerOffer) {
        val url = standardOffer.getRedirectionLink()
        if( aoc2SharedPreferences.getIsUnlimited() )
            AnalyticsOffersInfoUtils.sendUnlimitedMissionFbaEvent(
                application,
                standardOffer.subType,
                basketViewModelImpl.remoteBasket?.cLoyaltyInfo)
        if (StringUtils.isFilled(url)) {
            if (url != null && url.startsWith("aoc://")) {
                broadCastDeepLink(url)
            } else if (StringUtils.isValidURL(url)) {
                redirectToUrl(url!!)
            }
        }
    }

    override fun onCapsuleButtonClicked(capsule: CustomerOffer) {
        val isUnlimited = aoc2SharedPreferences.getIsUnlimited()

        if (isUnlimited)
            AnalyticsOffersInfoUtils.sendUnlimitedGiftFbaEvent(
                application,
                basketViewModelImpl.remoteBasket?.cLoyaltyInfo)

        // A capsule without a key is ignored. The rewards list comes back through
        // onRewardsFetchSuccess or onRewardsFetchFailed.
        capsule.key?.let { key ->
            capsuleRetailPromoCode = capsule.retailPromoCode
            capsuleKey = key
            myOffersRepository.getRewards(customerId, key, this)
        }
    }

    override fun onConditionClicked(isRewardConditions: Boolean, legalPromotions: String?) {
        showConditionsBottomSheet.setValue(
            ConditionsLiveData(
                isRewardConditions,
                legalPromotions
            )
        )
    }

    override fun onApplyCouponCodeToBasketSuccess(localBasket: LocalBasket?) {
        basketViewModelImpl.onApplyCouponCodeToBasketSuccess(localBasket)
        val isLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
        val customerId = aoc2SharedPreferences.getCustomerId()
        loadOffersData(isLoggedIn, customerId)
        applyPromotionResponseState.value = ApplyPromotionResponseState.SuccessPromoOfferApplied
    }

    override fun onApplyCouponCodeToBasketError(throwable: Throwable?) {
        showHeaderErrorAlertView(throwable)
        applyPromotionResponseState.value = ApplyPromotionResponseState.FailedPromoOfferApplied(throwable)
    }

    override fun onBasketOfferAny() {
        showWaitBlack(false)
    }

    override fun onDeleteCouponCodeSuccess(remoteBasket: RemoteBasket) {
        basketViewModelImpl.updateRemoteBasket(remoteBasket)
        val isLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
        val customerId = aoc2SharedPreferences.getCustomerId()
        loadOffersData(isLoggedIn, customerId)
        applyPromotionResponseState.value = ApplyPromotionResponseState.SuccessPromoOfferRemoved
    }

    override fun onDeleteCouponCodeFromBasketError(e: Throwable?) {
        applyPromotionResponseState.value = ApplyPromotionResponseState.FailedPromoOfferRemoved(e)
    }

    override fun onRewardConditionsClicked(reward: CustomerOffer) {
        showConditionsBottomSheet.setValue(
            ConditionsLiveData(true, reward.promotionLegals)
        )
    }

    override fun onRewardRadioButtonClicked(reward: CustomerOffer) {
        selectedReward = reward
    }

    /**
     * A link ending in ".pdf", e.g. "x/terms.pdf", goes to the external browser; anything else
     * opens in the in-app offer webview.
     */
    private fun redirectToUrl(pdfLink: String) {
        if (pdfLink.endsWith(".pdf")) {
            goToExternalBrowserUrl.setValue(pdfLink)

        } else {
            coordinator.gotoMyOfferWebview(pdfLink)
        }
    }

    /**
     * Rewards are sorted by type. When the basket is empty, a warning row is inserted at index 1,
     * after the first reward: [A, B] becomes [A, warning, B]. A single reward gets the warning
     * appended, which is valid because the list is non-empty. A null or empty list shows the
     * header error instead.
     */
    override fun onRewardsFetchSuccess(customerOffersResponse: CustomerOffersResponse) {
        updateAppliedOffersCount(customerOffersResponse)
        selectedReward = null
        customerOffersResponse.cOffers?.run {
            if (this.isNotEmpty()) {
                val result: MutableList<Any> = this.sortedBy { it.type }.toMutableList()
                if (basketViewModelImpl.isBasketEmpty()) result.add(1, RewardBasketEmptyWarning())
                showRewardsBottomSheet.value = result

            } else {
                showHeaderErrorAlertView(null)
            }
        } ?: run { showHeaderErrorAlertView(null) }
    }

    override fun onRewardsFetchFailed(throwable: Throwable) {
        selectedReward = null
        showHeaderErrorAlertView(throwable)
    }

    /**
     * When no message can be built, the alert LiveData is set to null rather than showing an empty
     * banner.
     */
    private fun showHeaderErrorAlertView(throwable: Throwable?) {
        extractErrorMessage(throwable)?.let {
            showHeaderAlert.setValue(
                HeaderAlertLiveData(
                    R.color.light_red,
                    it,
                    R.drawable.ic_warning_alert
                )
            )
        } ?: run { showHeaderAlert.setValue(null) }
    }

    /**
     * Precedence is the backend's status message, then its HTTP message, then the
     * "form-recovery-error" wording. Non-HTTP or null throwables always get the wording, which may
     * itself be null.
     */
    fun extractErrorMessage(throwable: Throwable?): String? {
        var onFailureMsg = settingsConfigurationRepository?.getWordingConfigValue("form-recovery-error")
        // Prefer the error message returned by the backend, falling back to the "form-recovery-error" wording
        if (throwable is HttpException) {
            ErrorBodyReader.getErrorFault(throwable).component1()?.let { error ->
                onFailureMsg = error.arguments?.statusMessage ?: error.httpMessage ?: onFailureMsg
            }
        }
        return onFailureMsg
    }

    /**
     * The green banner appears only when the success wording is configured. The reloaded offers
     * are then published through onOffersFetchSuccess, which also marks the data as loaded.
     */
    override fun onCharityAppliedSuccess(fullOffersData: FullOffersData) {
        rewardHandled.setAndConsumeValue(false)
        settingsConfigurationRepository?.getWordingConfigValue("reward-message-banner-success")?.let {
            showHeaderAlert.setValue(
                HeaderAlertLiveData(
                    R.color.light_green,
                    it,
                    R.drawable.ic_check_alert
                )
            )
        }
        onOffersFetchSuccess(fullOffersData)
    }

    override fun onCharityAppliedFailed(throwable: Throwable) {
        rewardHandled.setAndConsumeValue(false)
        showHeaderErrorAlertView(throwable)
    }

    /**
     * Refreshes the basket and reloads offers before reporting, and uses isReward to choose
     * between the capsule and promo offer success states.
     */
    override fun onApplyCouponCodeFromOffersSuccess(remoteBasket: RemoteBasket, isReward: Boolean) {
        basketViewModelImpl.updateRemoteBasket(remoteBasket)
        val isLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
        val customerId = aoc2SharedPreferences.getCustomerId()
        loadOffersData(isLoggedIn, customerId)

        if (isReward)
            applyPromotionResponseState.value = ApplyPromotionResponseState.SuccessCapsuleDiscountApplied
        else
            applyPromotionResponseState.value = ApplyPromotionResponseState.SuccessPromoOfferApplied
    }

    /**
     * For unlimited accounts the extracted error message is sent to analytics before the failure
     * state is posted.
     */
    override fun onApplyCouponCodeFromOffersError(e: Throwable?, isReward: Boolean) {
        if( aoc2SharedPreferences.getIsUnlimited() )
        {
            AnalyticsOffersInfoUtils.sendUnlimitedErrorFbaEvent(
                application,
                extractErrorMessage(e),
                basketViewModelImpl.remoteBasket?.cLoyaltyInfo)
        }

        if (isReward)
            applyPromotionResponseState.value = ApplyPromotionResponseState.FailedCapsuleDiscountApplied(e)
        else
            applyPromotionResponseState.value = ApplyPromotionResponseState.FailedPromoOfferApplied(e)
    }

    /**
     * Nothing to clean up here; the wait overlay is hidden by the other completion callbacks.
     */
    override fun onCouponCodeFromOffersAny() { }

    /**
     * Unlike the coupon success paths, this one neither updates the basket nor reloads offers; it
     * only posts success.
     */
    override fun onApplyWelcomeGiftFromOffersSuccess() {
        applyPromotionResponseState.value = ApplyPromotionResponseState.SuccessPromoOfferApplied
    }

    override fun onApplyWelcomeGiftFromOffersError(e: Throwable?) {
        if( aoc2SharedPreferences.getIsUnlimited() )
        {
            AnalyticsOffersInfoUtils.sendUnlimitedErrorFbaEvent(
                application,
                extractErrorMessage(e),
                basketViewModelImpl.remoteBasket?.cLoyaltyInfo)
        }

        applyPromotionResponseState.value = ApplyPromotionResponseState.FailedPromoOfferApplied(e)
    }

    /**
     * These callbacks are required by the implemented interfaces but need no handling on this
     * screen.
     */
    override fun onUpdateUserFidStatusSuccess(updatedUser: User?) { }
    override fun onUpdateUserFidStatusError(e: Throwable?) { }
    override fun onChangeCouponCodeOfBasketError(e: Throwable?) { }
    override fun onWelcomeGiftFromOffersAny() { }
}
