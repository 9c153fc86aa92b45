/*
 * Holds the LiveData an activity observes for loaders, dialogs, keyboard, toasts, deep links,
 * tracking and analytics switches, and gives subclasses protected helpers that post to them. The
 * constructor pulls network state, realtime tracking, shared preferences and the credit card
 * holder from Koin, and re-exposes the coordinator's specificAction and showNoNetworkDialog
 * LiveData so the activity observes them here. Back presses, finishing and network status go
 * straight to the coordinator. Between addAllMediators and removeAllMediators, user changes reach
 * onUserChanged and deep-link network errors may open the no-network dialog. initZentaTix
 * registers this object for consent callbacks once all three remote ids exist.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentatix.lib.ZentaTix
import com.zentatix.lib.consent.TCConsent
import com.zentatix.lib.consent.TCPrivacyCallbacks
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.basket.BasketViewModel
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.configuration.local.AppConfigResponse
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffersResponse
import fr.valnodor.aoc2.data.network.NetworkStateViewModel
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.order.remote.Order
import fr.valnodor.aoc2.data.realtime.RealtimeRepositoryImpl
import fr.valnodor.aoc2.data.realtime.RealtimeViewModel
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.data.user.UserViewModel
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.ui.base.Dialog
import fr.valnodor.aoc2.ui.base.coordinator.BaseAction
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl.NoNetworkDialogType
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl.NoNetworkDialogType.NOTHING
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import fr.valnodor.aoc2.utils.tracking.RealtimeUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.ScreenData
import org.koin.java.KoinJavaComponent
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * This base View Model is responsible to manage :
 * - The popup dialog
 * - The loader
 * - The user id
 * - The common Live Data shared with all specifics View Models
 */
open class BaseActivityViewModelImpl<C : BaseCoordinatorImpl>(
    application: Application,
    coordinator: C
) : ViewModel(), BaseActivityViewModel, TCPrivacyCallbacks {

    companion object {

        /**
         * Log tag shared by every instance and subclass.
         */
        private val TAG = "BaseActivityViewModelImpl"

    }

    /**
     * external observables
     */
    lateinit var weakContext: WeakReference<Context>
    /**
     * Kept from the constructor; unlike weakContext, it is usable as soon as the object exists.
     */
    @JvmField var application: Application
    @JvmField var showWaitBlack: MutableLiveData<Boolean>
    @JvmField var goToExternalBrowserUrl: MutableLiveData<String>
    @JvmField var dialog: MutableLiveData<Dialog>
    @JvmField var killApplication: MutableLiveData<Boolean>
    @JvmField var deepLinkToBroadCast: MutableLiveData<String>
    @JvmField var analyticsEvents: MutableLiveData<AnalyticsEvents>
    @JvmField var trackTreeStructure: MutableLiveData<ScreenData>
    @JvmField var enableAppsFlyer: MutableLiveData<Boolean>
    @JvmField var enableFirebaseAnalyticsDataCollection: MutableLiveData<Boolean>
    @JvmField var enableBatch: MutableLiveData<Boolean>
    /**
     * Starts as an empty HashMap; nothing in this class reads or fills it.
     */
    @JvmField var analyticsEventsMap: MutableMap<String, Any?>
    @JvmField protected var userViewModel: UserViewModel? = null
    /**
     * Assigned inline, so it exists before the init block runs.
     */
    private val userViewModelMediatorLiveData: MediatorLiveData<UserViewModel> =
        MediatorLiveData<UserViewModel>()
    /**
     * Filled from Koin in init; the null checks below still guard every use.
     */
    @JvmField var networkStateViewModel: NetworkStateViewModel? = null
    lateinit var realtimeRepository: RealtimeRepositoryImpl
    /**
     * The same LiveData instance as coordinator.specificAction, not a copy, so posts made by the
     * coordinator reach observers of this field.
     */
    @JvmField val observableSpecificAction: MutableLiveData<BaseAction?>
    @JvmField val observableShowNoNetworkDialog: MutableLiveData<NoNetworkDialogType?>
    @JvmField var realtimeViewModel: RealtimeViewModel
    lateinit var aoc2SharedPreferences: Aoc2SharedPreferences
    @JvmField val temporaryCreditCardsHolder: TemporaryCreditCardsHolder
    /**
     * Read once at construction; shouldShowCookieBannerView reads preferences again instead of
     * using this snapshot.
     */
    @JvmField val appConfig: AppConfigResponse?
    lateinit var showWaitWhite: MutableLiveData<Boolean>
    lateinit var finishActivity: SingleLiveEvent<Boolean>
    lateinit var showKeyBoard: MutableLiveData<Boolean>
    lateinit var textToShow: MutableLiveData<String>

    /**
     * internal observables
     */
    private val networkStateViewModelMediatorLiveData: MediatorLiveData<Boolean>
    @JvmField var basketViewModel: BasketViewModel? = null
    protected lateinit var wishListViewModel: WishListViewModel
    /**
     * Lateinit and never assigned in this class, so it must be set before addAllMediators runs or
     * that call throws.
     */
    protected lateinit var lifeCycleOwner: LifecycleOwner
    private var zentaTix: ZentaTix? = null
    @JvmField var coordinator: C


    protected fun getUserViewModel(): UserViewModel? {
        return userViewModel
    }

    protected fun setUserViewModel(userViewModel: UserViewModel?) {
        this.userViewModel = userViewModel
    }

    /**
     * life cycle management
     */
    override fun onViewReady(context: Context) {
        // Held weakly so this ViewModel, which can outlive its activity, does not keep the
        // activity alive; weakContext is lateinit and only these context overloads assign it.
        weakContext = WeakReference(context)
        onViewReady()
    }

    override fun onViewReady() {
        // to be implemented in subclasses
    }

    override fun onViewReady(dataJson: String?) {
        // Overloads cascade: (context, dataJson) stores the context and calls (dataJson), which
        // calls the no-argument version, so a subclass can override whichever level it needs.
        onViewReady()
    }

    override fun onViewReady(context: Context, dataJson: String?) {
        weakContext = WeakReference(context)
        onViewReady(dataJson)
    }

    override fun onPause() {
        // to be implemented in subclasses
    }

    override fun onResume() {
        // to be implemented in subclasses
    }

    override fun onBackPressed() {
        coordinator.onBackPressed(this)
    }

    override fun finishing(uid: Int) {
        coordinator.finishing(uid)
    }

    override fun setNetworkStatus(isConnected: Boolean) {
        coordinator.setNetworkStatus(isConnected)
    }

    protected open fun onUserChanged(user: User?) {
        Aoc2Log.d(TAG, "onUserChanged")
    }

    /**
     * A null type builds the dialog but posts nothing, so no dialog appears.
     */
    open fun showNoNetworkDialog(noNetworkDialogType: NoNetworkDialogType?) {
        val builder: Dialog.Builder
        builder = Dialog.Builder()
            .payload("noNetworkDialog")
            .messageRes(
                if (networkStateViewModel?.isAllConfigLoaded?.value != null) R.string.offline_notice_text else R.string.initial_error_message
            )
        if (noNetworkDialogType != null) {
            when (noNetworkDialogType) {
                NoNetworkDialogType.RETRY_OR_GO_TO_WEB_SITE -> {
                    // Only this branch sets a neutral label, whose tap onDialogNeutral turns into
                    // opening the site URL.
                    builder.positiveButtonRes(R.string.try_again)
                        .neutralButtonRes(R.string.continue_to_web_site)
                        .showButtons(3)
                }
                NoNetworkDialogType.RETRY -> {
                    // For plain RETRY the retry label goes on the positive button. Its tap is
                    // handled by onDialogPositive.
                    builder.positiveButtonRes(R.string.try_again)
                        .showButtons(1)
                }
                else -> {
                    // NOTHING falls here: the dialog gets no button label from this method.
                    builder.showButtons(1)
                }
            }
            dialog.value = builder.build()
        }
    }

    /**
     * Same payload and message rule as showNoNetworkDialog with the RETRY layout, but it always
     * posts.
     */
    open fun showRetryDialog() {
        val builder: Dialog.Builder
        builder = Dialog.Builder()
            .payload("noNetworkDialog")
            .messageRes(
                if (networkStateViewModel?.isAllConfigLoaded?.value != null) R.string.offline_notice_text else R.string.initial_error_message
            )
        builder.positiveButtonRes(R.string.try_again).showButtons(1)
        dialog.value = builder.build()
    }

    override fun handleSpecificAction(specificAction: BaseAction) {
    }

    override fun addAllMediators() {
        // Sources are added only for view models that are present; a null one is skipped without
        // error.
        if (userViewModel != null) {
            // A MediatorLiveData only observes its sources while it is active, so this empty
            // observer keeps it active for the owner's lifecycle and lets the source callbacks
            // below fire.
            userViewModelMediatorLiveData.observe(lifeCycleOwner) { user: UserViewModel? -> }
            userViewModelMediatorLiveData.addSource(
                userViewModel!!.userLiveData
            ) { user: User? -> onUserChanged(user) }
        }
        if (networkStateViewModel != null) {
            networkStateViewModelMediatorLiveData.observe(
                lifeCycleOwner
            ) { isConnected: Boolean? -> }
            // Each new value of the deep-link flag goes through handleDeepLinkNoNetworkDialog,
            // which decides whether to show the dialog.
            networkStateViewModelMediatorLiveData.addSource(
                networkStateViewModel!!.shouldShowNoNetworkDialogDeepLink
            ) { shouldShowNoNetworkDialogDeepLink: Boolean -> handleDeepLinkNoNetworkDialog(shouldShowNoNetworkDialogDeepLink) }
        }
    }

    override fun removeAllMediators() {
        // Sources must be removed from the same LiveData instances that were added; if
        // userViewModel has been replaced since addAllMediators, the old source stays attached.
        if (userViewModel != null && userViewModel!!.userLiveData != null) {
            userViewModelMediatorLiveData.removeSource(userViewModel!!.userLiveData)
        }
        if (networkStateViewModel != null && networkStateViewModel!!.shouldShowNoNetworkDialogDeepLink != null) {
            networkStateViewModelMediatorLiveData.removeSource(networkStateViewModel!!.shouldShowNoNetworkDialogDeepLink)
        }
    }

    /**
     * This method return boolean which tells whether to show cookie banner or not
     */
    override fun shouldShowCookieBannerView(): Boolean {
        // Reads the stored config at call time. For example, a value of "true" with siteId and
        // containerId set returns true; "TRUE" also gives true because toBoolean ignores case.
        val appConfig = aoc2SharedPreferences.appConfig
        val showCookieBanner =
            appConfig?.getValue("SHOW_COOKIE_BANNER").toBoolean()
        val zentaTixIds = RemoteConfigSingleton.instance.zentaTixIds
        // The banner needs all three conditions: the SHOW_COOKIE_BANNER config flag, and both
        // ZentaTix ids. When appConfig is null or the key is missing, toBoolean gives false.
        return zentaTixIds != null && showCookieBanner && zentaTixIds.siteId != null && zentaTixIds.containerId != null
    }

    /**
     * dialog management
     */
    protected open fun onDialogPositive(payload: Any?) {
        // to be implemented in subclasses
    }

    protected open fun onDialogNeutral(payload: Any) {
        // Matches the payload set by showNoNetworkDialog and showRetryDialog.
        if (payload == "noNetworkDialog") {
            goToExternalBrowserUrl.postValue(LocaleUtils.getSiteUrl())
        }
    }

    protected open fun onDialogNegative(payload: Any?) {
        // to be implemented in subclasses
    }

    /**
     * loader and toast
     */
    protected fun showWaitBlack(show: Boolean) {
        // postValue may be called from any thread; several calls before the main thread runs
        // deliver only the last value.
        showWaitBlack.postValue(show)
    }

    protected fun showWaitWhite(show: Boolean) {
        showWaitWhite.postValue(show)
    }

    protected fun showKeyBoard(show: Boolean) {
        showKeyBoard.postValue(show)
    }

    protected fun showToast(textToShow: String) {
        this.textToShow.postValue(textToShow)
    }

    /**
     * Finish activity know as a single live event
     */
    override fun finishActivity() {
        // SingleLiveEvent is used so the finish request is handled once and not replayed to an
        // observer that resubscribes after a configuration change.
        finishActivity.postValue(true)
    }

    /**
     * broadcast deep link
     */
    open fun broadCastDeepLink(deepLink: String?) {
        // Uses setValue, so unlike the helpers above this must run on the main thread, and
        // observers get the link synchronously.
        deepLinkToBroadCast.setValue(deepLink)
    }

    private fun handleDeepLinkNoNetworkDialog(shouldShowNoNetworkDialogDeepLink: Boolean) {
        // All three must hold: a network view model exists, the device is offline, and the
        // deep-link flag is true.
        if (networkStateViewModel != null && !networkStateViewModel!!.isDeviceConnected() && shouldShowNoNetworkDialogDeepLink) {
            if (!networkStateViewModel!!.isDeepLinkNoNetworkErrorConsumed) {
                // NOTHING produces a message-only dialog with no button label set.
                showNoNetworkDialog(NOTHING)
                // Set after showing, so later emissions of the flag do not open a second dialog
                // until something resets it.
                networkStateViewModel!!.isDeepLinkNoNetworkErrorConsumed = true
            }
        }
    }

    /**
     * Real time tracking
     */
    open fun trackRealtimeNavigationEvent(trackingPageParams: TrackingParams?) {
        // Skipped when there is no user view model or no page parameters; nothing is queued for
        // later.
        if (userViewModel != null && trackingPageParams != null) {
            realtimeRepository.trackNavigationEvent(
                RealtimeUtils.getRealTimeAnalyticsInfo(
                    null, null, trackingPageParams,
                    userViewModel!!, realtimeViewModel, false, null, null
                )
            )
        }
    }

    /**
     * Both events use the same order, basket and parameters; only the boolean argument differs,
     * false for the navigation event and true for the order confirmation.
     */
    protected fun trackRealtimePurchaseEvent(
        order: Order?,
        basket: RemoteBasket?,
        trackingParams: TrackingParams?
    ) {
        // With userViewModel or trackingParams null, neither event is sent.
        if (userViewModel != null && trackingParams != null) {
            realtimeRepository.trackNavigationEvent(
                RealtimeUtils.getRealTimeAnalyticsInfo(
                    order, basket, trackingParams,
                    userViewModel!!, realtimeViewModel, false, null, null
                )
            )
            realtimeRepository.trackOrderConfirmationEvent(
                RealtimeUtils.getRealTimeAnalyticsInfo(
                    order, basket, trackingParams,
                    userViewModel!!, realtimeViewModel, true, null, null
                )
            )
        }
    }

    /**
     * Analytics Tree Structure
     */
    protected fun trackAnalyticsTreeStructureInfo(screenData: ScreenData) {
        trackTreeStructure.postValue(screenData)
    }

    override fun consentOutdated() {
        Aoc2Log.d(TAG, "consentOutdated")
    }

    /**
     * Consent updates are ignored here; the other callbacks only log.
     */
    override fun consentUpdated(map: Map<String, String>) {}

    override fun consentCategoryChanged() {
        Aoc2Log.d(TAG, "consentCategoryChanged")
    }

    override fun significantChangesInPrivacy() {
        Aoc2Log.d(TAG, "significantChangesInPrivacy")
    }

    /**
     * Does nothing unless remote config provides ids with siteId, containerId and privacyIdAndroid
     * all non-null; containerId is checked but not passed to TCConsent.
     */
    fun initZentaTix(context: Context?) {
        val zentaTixIds = RemoteConfigSingleton.instance.zentaTixIds
        if (zentaTixIds != null) {
            val siteId = zentaTixIds.siteId
            val containerId = zentaTixIds.containerId
            val privacyIdAndroid = zentaTixIds.privacyIdAndroid
            Aoc2Log.d(
                TAG,
                "ZentaTix : siteId = $siteId ,containerId = $containerId, privacyId = $privacyIdAndroid"
            )
            if (siteId != null && containerId != null && privacyIdAndroid != null) {
                // Set before the site and privacy ids are given to TCConsent.
                TCConsent.getInstance().switchDefaultState = false
                TCConsent.getInstance().setSiteIDPrivacyIDAppContext(siteId, privacyIdAndroid, context)
                // Registers this ViewModel as the TCPrivacyCallbacks target, so the consent
                // methods above receive the events.
                TCConsent.getInstance().registerCallback(this)
                // Locale.ROOT keeps lowercasing independent of the device locale, so a code such
                // as "FR" always becomes "fr".
                TCConsent.getInstance().setLanguage(LocaleUtils.getWordingConfigLocale().lowercase(Locale.ROOT))
            }
        }
    }

    protected open fun updateOffersCount(customerOffersResponse: CustomerOffersResponse) {
        if (customerOffersResponse.cOffers != null) {
            // Example: three offers store a count of 3, the current time and their ids; with
            // cOffers null the count is 0 and ids are cleared.
            aoc2SharedPreferences.offersCount = customerOffersResponse.cOffers!!.size
            // The fetch date is stored in both branches, so an empty answer still counts as a
            // fetch.
            aoc2SharedPreferences.fetchOffersDate = Date()
            aoc2SharedPreferences.setOffersIds(customerOffersResponse.offersIds)
        } else {
            aoc2SharedPreferences.offersCount = 0
            aoc2SharedPreferences.fetchOffersDate = Date()
            aoc2SharedPreferences.setOffersIds(null)
        }
    }

    /**
     * Stores how many of the customer's offers are already applied to the basket; the loyalty
     * gauge in the basket reads this count. No offers stores 0.
     */
    protected open fun updateAppliedOffersCount(customerOffersResponse: CustomerOffersResponse) {
        aoc2SharedPreferences.setAppliedOffersCount(
            customerOffersResponse.cOffers?.count { it.isApplied } ?: 0
        )
    }

    init {
        // Fields are assigned in this order; the Koin lookups resolve eagerly through value, so
        // the ViewModel cannot be built before Koin is started.
        this.coordinator = coordinator
        showWaitBlack = MutableLiveData()
        goToExternalBrowserUrl = MutableLiveData()
        dialog = MutableLiveData()
        killApplication = MutableLiveData()
        deepLinkToBroadCast = MutableLiveData()
        analyticsEvents = MutableLiveData()
        trackTreeStructure = MutableLiveData()
        enableAppsFlyer = MutableLiveData()
        enableFirebaseAnalyticsDataCollection = MutableLiveData()
        enableBatch = MutableLiveData()
        analyticsEventsMap = HashMap()
        this.application = application
        networkStateViewModel = KoinJavaComponent.inject<NetworkStateViewModel>(NetworkStateViewModel::class.java).value
        realtimeRepository = KoinJavaComponent.inject<RealtimeRepositoryImpl>(RealtimeRepositoryImpl::class.java).value
        // Shares the coordinator's LiveData, so coordinator must be fully built before being
        // passed in.
        observableSpecificAction = coordinator.specificAction
        observableShowNoNetworkDialog = coordinator.showNoNetworkDialog
        realtimeViewModel = KoinJavaComponent.inject<RealtimeViewModel>(RealtimeViewModel::class.java).value
        aoc2SharedPreferences = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
        temporaryCreditCardsHolder = KoinJavaComponent.inject<TemporaryCreditCardsHolder>(TemporaryCreditCardsHolder::class.java).value
        // Needs aoc2SharedPreferences, so it must come after the preferences lookup above.
        appConfig = aoc2SharedPreferences.appConfig
        showWaitWhite = MutableLiveData()
        finishActivity = SingleLiveEvent()
        showKeyBoard = MutableLiveData()
        textToShow = MutableLiveData()
        networkStateViewModelMediatorLiveData = MediatorLiveData()
        // These use setValue, so the ViewModel must be constructed on the main thread; observers
        // then see false before any post.
        killApplication.value = false
        showWaitBlack.value = false
        showWaitWhite.value = false
        showKeyBoard.value = false
    }
}
