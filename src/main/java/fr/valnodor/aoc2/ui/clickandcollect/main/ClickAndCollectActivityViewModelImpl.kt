/*
 * Drives a click-and-collect store picker screen. It turns search-bar input, suggestion taps,
 * location fixes and map or list marker taps into store lookups on StoresRepository, and exposes
 * the results through LiveData fields that the screen observes. Repository and dialog replies all
 * come back to this same object, so selectedStore, storesSearchResult and pageIndex are shared
 * state that each callback reads and rewrites. onViewReady must run first, because it stores the
 * launch parameters, the Places client and the context that later searches use. Confirming a store
 * either offers to save it as favorite, or, when opened from checkout, removes the products it
 * cannot supply one by one before setting it as the basket's shipment address.
 */
package fr.valnodor.aoc2.ui.clickandcollect.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.checkout.localparams.LaunchParams
import fr.valnodor.aoc2.data.customers.CustomerRepositoryImpl
import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.data.newstores.local.StoreClickAndCollectShipmentData
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CurrentStoreStock
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.user.UserViewModel
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.data.woosmap.locality.Localities
import fr.valnodor.aoc2.ui.base.Dialog
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.clickandcollect.ClickAndCollectCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView
import fr.valnodor.aoc2.ui.store.main.PlacesSuggestionAdapter
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.FBAEventsConstants
import fr.valnodor.aoc2.utils.FbaUtils
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsCheckOutInfoUtils

import java.lang.ref.WeakReference

import org.koin.java.KoinJavaComponent

/**
 * Implements many listener interfaces so that it can pass itself as the callback to every
 * repository, basket and dialog call it makes, which ties each reply back to the shared fields
 * below.
 */
class ClickAndCollectActivityViewModelImpl(
    application: Application,
    coordinator: ClickAndCollectCoordinatorImpl,
    private val storesRepository: StoresRepository,
    private val customerRepositoryImpl: CustomerRepositoryImpl,
    private val basketViewModelImpl: BasketViewModelImpl
) :
    BaseBottomButtonActivityViewModelImpl<ClickAndCollectCoordinatorImpl>(application, coordinator),
    ClickAndCollectActivityViewModel,
    SearchBarView.SearchBarListener,
    StoresRepository.ClickAndCollectLocalStoreDetailsCallBack,
    PlacesSuggestionAdapter.PlacesSuggestionListener,
    BasketRepository.BasketDeleteItemCallBack,
    StoresRepository.StoreClickAndCollectShipmentAddressCallback,
    StoresRepository.StoresCAndCCallback,
    CustomDialog.OnCustomDialogListener,
    CustomerRepositoryImpl.UpdateCallback,
    StoresRepository.AutocompleteLocalityCallback {

    /**
     * Set in onViewReady and read only by the Places branch of onTextTimeout, so that branch
     * throws if it runs before onViewReady.
     */
    private lateinit var placesClient: PlacesClient
    /**
     * Suggestion labels for the panel; index 0 holds the "my position" entry whenever its string
     * resolves, so onSuggestionSelected treats index 0 as geolocation and onImeSearchButtonClicked
     * treats index 1 as the first address match.
     */
    var predictionList: MutableLiveData<MutableList<String>> = MutableLiveData()
    var searchText: MutableLiveData<String> = MutableLiveData()
    /**
     * Current pager page; the analytics builders read 0 as the list page and any other value as
     * the map page, and gotoDefaultPage resets it to 0.
     */
    private var pageIndex: Int = START_PAGE_INDEX
    var currentPage: MutableLiveData<Int> = MutableLiveData()
    var enableValidateButton: MutableLiveData<Boolean> = MutableLiveData()
    var notifySelectedStoreChanged: MutableLiveData<LocalStore> = MutableLiveData()
    private var productVariantId: String? = null
    /**
     * Store id passed in at launch; when launched from checkout it is fetched again after each
     * fresh store search so that the earlier choice is preselected.
     */
    private var currentSelectedClickAndCollectStoreId: String? = null
    var launchParamsReady: MutableLiveData<LaunchParams> = MutableLiveData()
    private var isLaunchedFromCheckout = false
    var returnCurrentStoreStockInfo: MutableLiveData<CDeliveryAvailabilityData> = MutableLiveData()
    /**
     * The store the user is pointing at; marker taps, store detail replies and the search-reply
     * fallback rules all overwrite it, and onBottomButtonClicked resyncs it from
     * notifySelectedStoreChanged.
     */
    private var selectedStore: LocalStore? = null
    var isClickAndCollectStoreShipmentSet: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * One-shot request for a new location fix, raised by the geolocation button and by picking
     * suggestion 0.
     */
    var refreshCurrentLocation = SingleLiveEvent<Boolean>()
    var showSearchSuggestionsPanel = SingleLiveEvent<Boolean?>()
    var showWait: MutableLiveData<Boolean> = MutableLiveData()
    var showSaveAsFavoriteStoreDialog: MutableLiveData<Boolean> = MutableLiveData()
    var waitGps = MutableLiveData(false)
    /**
     * True while stores come from the device location rather than a typed address; it decides
     * whether focusing the search bar empties its text.
     */
    private var isCurrentLocation = true
    /**
     * Keeps checkAllViewsReady from starting the initial location wait more than once.
     */
    private var firstTime = true

    //====================
    // FBS analytics info
    //====================
    private var searchMethod: FBAEventsConstants.StoreSearchMethod? = null
    /**
     * Whether location access is on, as pushed from the screen; both store events report it as 0
     * or 1.
     */
    private var locationStatus = false
    /**
     * Marks that the next stores reply comes from a user action, so onGetStoresForCAndCSuccess
     * sends one search_store event and then clears the flag.
     */
    private var isSearchAction = false //false by default
    /**
     * Last stores reply; it gates the selected_store event and supplies the list size and the
     * store position for analytics.
     */
    private var storesSearchResult: ClickAndCollectStoresData? = null
    /**
     * Keys are the indexes passed to setStoresOpeningHoursConsultationStatus; the map is cleared
     * after each selected_store event.
     */
    private var storesOpenningHoursConsulted: MutableMap<Int, Boolean> = HashMap()
    /**
     * Result of getStoresAvailability for the last reply: true, false, or null when no store
     * carried inventory data.
     */
    private var storeAvailability: Boolean? = null

    override fun onViewReady(
        context: Context,
        placesClient: PlacesClient,
        params: String?
    ) {
        // params must be a JSON object; Gson reads JSON strings as String and booleans as Boolean,
        // which the casts below rely on. A null params gives a null map and the !! throws, and a
        // missing isLaunchedFromCheckout key makes the non-null Boolean cast throw.
        val purchaseInputParams: Map<String?, Any?>? = Gson().fromJson(
            params, object : TypeToken<Map<String?, Any?>?>() {}.type
        )
        productVariantId = purchaseInputParams!!["variantId"] as String?
        isLaunchedFromCheckout = purchaseInputParams["isLaunchedFromCheckout"] as Boolean
        currentSelectedClickAndCollectStoreId =
            purchaseInputParams["currentSelectedClickAndCollectStoreId"] as String?
        val launchParams = LaunchParams(isLaunchedFromCheckout, currentSelectedClickAndCollectStoreId)
        launchParamsReady.value = launchParams

        // Held weakly so the view model does not keep the screen's context alive; later readers
        // handle get() returning null.
        weakContext = WeakReference(context)
        this.placesClient = placesClient
        var predictions: MutableList<String> = mutableListOf()
        // Seeds the suggestions with only the "my position" entry, so index 0 means geolocation
        // from the start.
        val myPosition = StringData(R.string.cart_cc_my_position).toString(context)
        if (myPosition != null) {
            predictions.add(myPosition)
        }
        predictionList.value = predictions
    }

    /**
     * Empties the repository's store list and hides the spinner when no location is known.
     */
    override fun onNoUserLocation() {
        storesRepository.clearClickAndCollectStoresList()
        showWait.value = false
    }

    override fun onClickAndCollectLocationChanged(location: Location) {
        showWait.value = true
        // Copied to a local val so that the smart cast to non-null holds for the call; nothing is
        // requested when no variant id was passed in onViewReady.
        val productVariantId = productVariantId
        if (productVariantId != null) {
            storesRepository.loadStoresForClickAndCollect(
                this,
                location.latitude,
                location.longitude,
                productVariantId,
                isLaunchedFromCheckout
            )
        }
    }

    override fun onPermissionChecked() {
        checkAllViewsReady()
    }

    override fun onMapOrListViewReady() {
        checkAllViewsReady()
    }

    /**
     * Counts the readiness signals still awaited before the first location wait starts.
     */
    private var requiredToStart = REQUIRED_TO_START_ACTIONS_NB
    /**
     * Each call from onPermissionChecked or onMapOrListViewReady takes one from the counter.
     * Starting at 3, the third call brings it to 0 and, the first time only, sets current-location
     * mode and waitGps. Later calls push the counter below zero and change nothing.
     */
    private fun checkAllViewsReady() {
        requiredToStart--
        if (requiredToStart == 0 && firstTime) {
            isCurrentLocation = true
            waitGps.value = true
            firstTime = false
        }
    }

    /**
     * Selecting a marker makes that store the pending choice and allows validation; closing the
     * marker clears both.
     */
    override fun onMarkerClicked(store: LocalStore) {
        selectedStore = store
        enableValidateButton.value = true
        notifySelectedStoreChanged.value = selectedStore
    }

    override fun onMarkerClosed() {
        selectedStore = null
        enableValidateButton.value = false
        notifySelectedStoreChanged.value = selectedStore
    }

    /**
     * Requests the next batch of stores for the same variant; when that reply arrives with
     * loadMoreForClickAndCollect set, onGetStoresForCAndCSuccess skips the checkout preselection
     * fetch.
     */
    override fun onMoreClicked() {
        Aoc2Log.d(TAG, "On more stores")
        showWaitBlack(true)
        val productVariantId = productVariantId
        if (productVariantId != null) {
            storesRepository.loadMoreStoresForClickAndCollect(
                this,
                productVariantId,
                isLaunchedFromCheckout
            )
        }
    }

    override fun onClickOnStartButton(view: SearchBarView) {
        Aoc2Log.d(TAG, "Click on start button")
    }

    /**
     * The end button is the geolocation action: it tags the search as GEOLOC and asks for a fresh
     * fix, with isSearchAction set so the next stores reply sends a search_store event.
     */
    override fun onClickOnEndButton(view: SearchBarView) {
        Aoc2Log.d(TAG, "Click on end button")
        searchMethod = FBAEventsConstants.StoreSearchMethod.GEOLOC
        waitGps.value = true
        refreshCurrentLocation.value = true
        isCurrentLocation = true
        isSearchAction = true
    }

    override fun onTextChanged(view: SearchBarView, text: String, valid: Boolean) {
        Aoc2Log.d(TAG, "Text: $text, valid=$valid")
    }

    /**
     * Runs when typing pauses, and invalid text sends no request. A preference chooses between
     * Woosmap and Google Places, and both paths fill predictionList with "my position" first.
     */
    override fun onTextTimeout(view: SearchBarView, text: String, valid: Boolean) {
        Aoc2Log.d(TAG, "Text on timeout: $text, valid=$valid")

        if (valid) {
            if (aoc2SharedPreferences.isWoosmapActive) {
                storesRepository.loadAutocompleteLocalitiesFromWoosmap(this, text)
            } else {
                // Create a new token for the autocomplete session.
                val token = AutocompleteSessionToken.newInstance()
                val request = FindAutocompletePredictionsRequest.builder()
                        .setQuery(text)
                        .setCountry(LocaleUtils.getAppConfigCountry())
                        .setSessionToken(token)
                        .build()

                val predictionsResponse = placesClient.findAutocompletePredictions(request)
                predictionsResponse.addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    val predictions: MutableList<String> = mutableListOf()
                    val myPosition = StringData(R.string.cart_cc_my_position).toString(view.context)
                    if (myPosition != null) {
                        predictions.add(myPosition)
                    }
                    for (prediction in response.autocompletePredictions) {
                        // Passing null requests the full text without highlight spans, and
                        // toString drops any styling.
                        val item = prediction.getFullText(null).toString()
                        predictions.add(item)
                    }
                    predictionList.value = predictions
                }
                        .addOnFailureListener { exception: Exception? ->
                    if (exception is ApiException) {
                        val apiException = exception
                        val statusCode = apiException.statusCode
                        Aoc2Log.e(
                            TAG,
                            "Place not found: $statusCode"
                        )
                    }
                }
            }
        }
    }

    override fun onTextCleared(view: SearchBarView) {
        Aoc2Log.d(TAG, "Text is cleared")
    }

    /**
     * Pressing search on the keyboard uses the first real suggestion at index 1 rather than the
     * typed text. When only the "my position" entry is left, a generic error toast appears and no
     * search runs.
     */
    override fun onImeSearchButtonClicked(view: SearchBarView, text: String, valid: Boolean) {
        Aoc2Log.d(TAG, "onSearch: $text, valid=$valid")
        isSearchAction = true
        searchMethod = FBAEventsConstants.StoreSearchMethod.KEYWORD
        val prediction = predictionList.value
        if (prediction != null) {
            // Example: ["my position", "Lyon, France"] has size 2, so "Lyon, France" is searched;
            // ["my position"] alone goes to the error branch.
            if (prediction.size > 1) {
                showKeyBoard(false)
                val address: String = prediction[1]
                searchText.value = address
                isCurrentLocation = false
                showSearchSuggestionsPanel.setValue(false)
                showWaitBlack(true)
                storesRepository.loadStoresForClickAndCollectForAddress(
                    this,
                    address,
                    productVariantId,
                    isLaunchedFromCheckout
                )
            } else {
                //no location found corresponding to the researched address
                val context = weakContext.get()
                val wrongLocalitiesFound = context?.resources?.getString(R.string.error_generic)
                if (wrongLocalitiesFound != null) {
                    showToast(wrongLocalitiesFound)
                }
            }
            // Pages 0 and 1 are kept as they are, and any other page goes back to page 0.
            if (pageIndex != 1 && pageIndex != 0) {
                gotoDefaultPage()
            }
        }
    }

    /**
     * Focus opens the suggestion panel; in current-location mode the field is emptied so the user
     * starts typing from blank.
     */
    override fun onSearching(view: SearchBarView, focused: Boolean) {
        showSearchSuggestionsPanel.setValue(focused)
        if (focused && isCurrentLocation) {
            searchText.value = null
        }
    }

    /**
     * Position 0 is the "my position" entry: it starts a location wait and sends search_store
     * right away with the current state. Other positions search the chosen address and leave the
     * event to the stores reply. The panel closes in both cases.
     */
    override fun onSuggestionSelected(position: Int, context: Context) {
        Aoc2Log.d(TAG, "Selected place position:$position")
        searchMethod = FBAEventsConstants.StoreSearchMethod.KEYWORD
        if (position == 0) {
            isCurrentLocation = true
            waitGps.value = true
            refreshCurrentLocation.value = true
            processSearchStoreFBAEvent()
        } else {
            isSearchAction = true
            val prediction = predictionList.value
            if (prediction != null) {
                val address: String = prediction[position]
                searchText.value = address
                isCurrentLocation = false
                onAutocompleteSearchSuggestionClicked(address)
            }
        }
        showSearchSuggestionsPanel.value = false
        if (pageIndex != 1 && pageIndex != 0) {
            gotoDefaultPage()
        }
    }

    fun setLocationStatus(locationStatus: Boolean) {
        this.locationStatus = locationStatus
    }

    /**
     * The index becomes a map key; processSelectedStoreFBAEvent looks it up with the 1-based
     * position of the chosen store.
     */
    fun setStoresOpeningHoursConsultationStatus(storeIndex: Int) {
        storesOpenningHoursConsulted[storeIndex] = true
    }

    /**
     * Address search started from a suggestion; it uses the plain wait indicator, while the
     * keyboard search path uses showWaitBlack.
     */
    private fun onAutocompleteSearchSuggestionClicked(item: String?) {
        if (item != null) {
            showKeyBoard(false)
            showWait.value = true
            storesRepository.loadStoresForClickAndCollectForAddress(
                this,
                item,
                productVariantId,
                isLaunchedFromCheckout
            )
        }
    }

    private fun gotoDefaultPage() {
        pageIndex = START_PAGE_INDEX
        currentPage.value = pageIndex
    }

    /**
     * Only records the page reported by the screen; unlike gotoDefaultPage, it does not post
     * currentPage back.
     */
    fun setCurrentPage(currentPage: Int) {
        pageIndex = currentPage
    }

    /**
     * Hides the wait indicator for any stores reply, whether success or error.
     */
    override fun onGetStoresForCAndCAny() {
        showWait.value = false
    }

    /**
     * Handles every stores reply: it picks the store to show as selected, records availability,
     * sends a pending search event and decides whether validation is allowed.
     */
    override fun onGetStoresForCAndCSuccess(
        clickAndCollectStoresData: ClickAndCollectStoresData?,
        favoriteStore: LocalStore?,
        loadMoreForClickAndCollect: Boolean
    ) {
        // Only a fresh search, not a load-more page, refetches the store chosen earlier in
        // checkout; its details arrive in onLocalStoreDetailsByIdResponse and replace
        // selectedStore.
        if (!loadMoreForClickAndCollect) {
            if (isLaunchedFromCheckout && currentSelectedClickAndCollectStoreId != null) {
                storesRepository.getClickAndCollectLocalStoreDetails(
                    this, currentSelectedClickAndCollectStoreId!!
                )
            }
        }
        //selectedStore is unchanged (meaning it was already selected),
        // we replay the selectedStore.
        if (selectedStore != null) {
            // postValue hands the value to observers on the main thread later, not before this
            // method returns.
            notifySelectedStoreChanged.postValue(selectedStore)
        } else if (favoriteStore != null) {
            // The favorite from the reply applies only when nothing is selected yet. The saved
            // last-store id is the third fallback, used only if that store is in this reply;
            // otherwise selectedStore stays null.
            selectedStore = favoriteStore
            notifySelectedStoreChanged.postValue(selectedStore)
        } else if (aoc2SharedPreferences.lastStoreSelectedIdForClickAndCollect != null) {
            // default store selection @ launching = "Last Selected StoreId" in case there's no favorite store
            val lastStoreId = aoc2SharedPreferences.lastStoreSelectedIdForClickAndCollect
            if (clickAndCollectStoresData != null) {
                val lastSelectedStore: LocalStore? =
                    clickAndCollectStoresData.getStoreWithId(lastStoreId)
                if (lastSelectedStore != null) {
                    selectedStore = lastSelectedStore
                    notifySelectedStoreChanged.postValue(lastSelectedStore)
                }
            }
        }

        //Validate button enabled only when selectedStore is in the stores list
        var enableValidate = false
        if (clickAndCollectStoresData != null) {
            storesSearchResult = clickAndCollectStoresData
            // Computed before the search event so that the event reports this reply's
            // availability.
            storeAvailability = getStoresAvailability(clickAndCollectStoresData.storesList)
            if (isSearchAction) {
                processSearchStoreFBAEvent()
                isSearchAction = false
            }
            val storesList: List<LocalStore>? = clickAndCollectStoresData.storesList
            // Example: with list [A, B] and selectedStore B, validation is enabled; with
            // selectedStore null or C, it stays disabled. An empty or null list always disables
            // it.
            enableValidate = (storesList != null
                && CollectionUtils.isNotEmpty(clickAndCollectStoresData.storesList) && storesList.contains(
                    selectedStore
                ))
        }
        enableValidateButton.value = enableValidate
    }

    override fun onGetStoresForCAndCError(e: Throwable?) {
    }

    /**
     * Saves the confirmed store's id and name as the last selection, which
     * onGetStoresForCAndCSuccess later uses as its third fallback, then hands the availability
     * data to the screen.
     */
    override fun onStoreForClickAndCollectSelectedSuccess(deliveryAvailabilityData: CDeliveryAvailabilityData) {
        showWaitBlack(true)
        val currentStoreStock: CurrentStoreStock? = deliveryAvailabilityData.currentStoreStock
        if (currentStoreStock != null) {
            aoc2SharedPreferences.setLastSelectedStoreIdForClickAndCollect(
                currentStoreStock.selectedStoreId
            )
            aoc2SharedPreferences.setLastSelectedStoreNameForClickAndCollect(
                currentStoreStock.selectedStoreName
            )
        }
        returnCurrentStoreStockInfo.value = deliveryAvailabilityData
    }

    override fun onStoreForClickAndCollectSelectedError(error: Throwable?) {
        Aoc2Log.e(TAG, error?.message)
    }

    override fun onBottomButtonClicked() {
        // Takes the store currently published to the screen as the one to confirm; with none, no
        // confirmation starts.
        selectedStore = notifySelectedStoreChanged.value
        selectedStore?.let {
            // From checkout, a store with unavailable products first asks whether to remove them,
            // with this object as the dialog payload so onDialogPositive can recognise its own
            // dialog; otherwise the store goes straight to shipment setup.
            if (isLaunchedFromCheckout) {
                if (selectedStore != null
                    && selectedStore!!.storeUnavailableProductsDataList != null
                    && selectedStore!!.storeUnavailableProductsDataList.isNotEmpty()
                ) {
                    dialog.value =
                        Dialog.Builder().payload(this)
                            .messageRes(R.string.checkout_cart_shipping_address_no_stock)
                            .titleRes(R.string.checkout_cart_remove_product_confirm)
                            .positiveButtonRes(
                                R.string.checkout_cart_remove_product_confirm
                            ).neutralButtonRes(R.string.checkout_cart_remove_product_cancel)
                            .showButtons(3).build()
                } else {
                    enableValidateButton.value = false
                    showWaitBlack(true)
                    setStoreClickAndCollectForShipment()
                }
            } else {
                    // Outside checkout, a logged-in user without a favorite store is first offered
                    // to save this one, and every outcome of that dialog ends in
                    // onStoreForClickAndCollectSelected.
                    if (aoc2SharedPreferences.myFavoriteStoreId == null && aoc2SharedPreferences.isUserLoggedIn) {
                        showSaveAsFavoriteStoreDialog.value = true
                    } else {
                        selectedStore?.let { store ->
                            storesRepository.onStoreForClickAndCollectSelected(
                                this, productVariantId, store.id
                            )
                        }
                    }
            }
        }

        // The selection event needs a prior stores reply; the consulted-hours map is reset
        // afterwards so the next selection starts empty.
        if (storesSearchResult != null && selectedStore != null) {
            processSelectedStoreFBAEvent(selectedStore!!)
            storesOpenningHoursConsulted.clear()
        }
    }

    override fun onDialogPositive(payload: Any?) {
        // Identity check: only the dialog built in onBottomButtonClicked carries this object as
        // payload, and all other dialogs go to the base class.
        if (payload === this) {
            enableValidateButton.value = false
            showWaitBlack(true)
            // Starts the delete loop, which removes one product per round trip and then moves to
            // the shipment step.
            handleUnavailableProductsOnSelectedStore()
        } else {
            super.onDialogPositive(payload)
        }
    }

    override fun addAllMediators() {
        super.addAllMediators()
        // The user view model is looked up through Koin here; setStoreClickAndCollectForShipment
        // returns early while it is null.
        userViewModel = KoinJavaComponent.inject<Any?>(UserViewModelImpl::class.java).value as UserViewModel
    }

    override fun finishing(uid: Int) {
        super.finishing(uid)
        // Drops the repository's store list when the screen finishes.
        storesRepository.resetClickAndCollectStoresList()
    }

    /**
     * Re-enables validation and hides the overlay after any shipment reply, success or failure.
     */
    override fun onSettingStoreClickAndCollectShipmentAddressAny() {
        enableValidateButton.value = true
        showWaitBlack(false)
    }

    override fun onSettingStoreClickAndCollectShipmentAddressSuccessful(remoteBasket: RemoteBasket?) {
        // The basket returned by the shipment call replaces the shared basket before the screen is
        // told that shipment is set.
        basketViewModelImpl.updateRemoteBasket(remoteBasket)
        isClickAndCollectStoreShipmentSet.value = true
        processCheckOutProgressFBSEvent()
    }

    override fun onStoreClickAndCollectShipmentAddressFailed(throwable: Throwable?) {
        // Only failures that carry a message are logged and shown.
        val message = throwable?.message
        if (message != null) {
            Aoc2Log.e(TAG, message)
            showToast(message)
        }
    }

    /**
     * Reply to the checkout preselection fetch: the fetched store becomes the selection, and
     * validation depends on whether it is in the last stores reply. Before any reply, the button
     * state is left unchanged.
     */
    override fun onLocalStoreDetailsByIdResponse(localStore: LocalStore?) {
        selectedStore = localStore
        storesSearchResult?.let {
            val storesList = it.storesList
            if (storesList != null && !storesList.isEmpty()) {
                enableValidateButton.postValue(localStore != null && storesList.contains(localStore))
            } else {
                enableValidateButton.postValue(false)
            }
        }
        notifySelectedStoreChanged.value = selectedStore
    }

    override fun onLocalStoreDetailsByIdError(message: String?) {
        Aoc2Log.e(TAG, message)
    }

    override fun onLocalStoreDetailsAny() {
        showWait.value = false
    }

    /**
     * Works through the selected store's unavailable products from the front. Each call deletes
     * the first product from the basket, onBasketDeletedItemSuccess removes it locally and calls
     * back here, and once the list is empty the store is set for shipment. Example: two products
     * take two deletes and then one shipment call.
     */
    private fun handleUnavailableProductsOnSelectedStore() {
        // A null list ends the loop without setting shipment.
        val storeUnavailableProductsDataList = selectedStore?.storeUnavailableProductsDataList ?: return
        if (storeUnavailableProductsDataList.isNotEmpty()) {
            selectedStore?.let {
                basketViewModelImpl.deleteProductFromBasket(
                    this,
                    it.storeUnavailableProductsDataList[0].basketItemId,
                    it.storeUnavailableProductsDataList[0].basketItem,
                    "store_unavailable"
                )
            } ?: setStoreClickAndCollectForShipment()
        } else {
            // All unavailable products were removed, the store can now be set for shipment
            setStoreClickAndCollectForShipment()
        }
    }

    /**
     * Needs the basket id, the user's names and the selected store; if the user view model or the
     * store is missing, no request is made.
     */
    private fun setStoreClickAndCollectForShipment() {
        val remoteBasket: RemoteBasket = basketViewModelImpl.remoteBasket
        val userViewModel: UserViewModel = userViewModel ?: return
        selectedStore?.let {

            val storeId: String = it.id
            val storeClickAndCollectShipmentData = StoreClickAndCollectShipmentData(
                it,
                userViewModel.getUserFirstName(),
                userViewModel.getUserLastName()
            )

            // Set shipment and update basket
            storesRepository.setStoreClickAndCollectShipmentAddressAndUpdateBasket(
                this,
                remoteBasket.basketId,
                storeId,
                storeClickAndCollectShipmentData
            )
        }
    }

    /**
     * Shrinks the local list only after the delete succeeds, so the list and the basket stay in
     * step before the next round.
     */
    override fun onBasketDeletedItemSuccess() {
        selectedStore?.let {
            if (it.storeUnavailableProductsDataList != null && !it.storeUnavailableProductsDataList.isEmpty()) {
                it.storeUnavailableProductsDataList.removeAt(0)
                handleUnavailableProductsOnSelectedStore()
            }
        }
    }

    /**
     * A failed delete stops the loop and hides the overlay, and no shipment is set.
     */
    override fun onBasketDeletedItemFailed() {
        showWaitBlack(false)
        Aoc2Log.e(
            TAG,
            "Something went wrong removing unavailable product from basket, please debug in concerned repositories"
        )
    }

    /**
     * Back first closes the suggestion panel, then returns to page 0, and leaves the screen only
     * when on page 0 with the panel closed.
     */
    override fun onBackPressed(activity: Activity) {
        if (showSearchSuggestionsPanel.value == true) {
            showSearchSuggestionsPanel.value = false
        } else if (pageIndex != START_PAGE_INDEX) {
            gotoDefaultPage()
        } else {
            super.onBackPressed(activity)
        }
    }

    /**
     * Rebuilds the shared analytics map from the current basket; if basketViewModel is null, the
     * event goes out with the cleared map.
     */
    private fun processCheckOutProgressFBSEvent() {
        analyticsEventsMap.clear()
        basketViewModel?.let { analyticsEventsMap = AnalyticsCheckOutInfoUtils.getCheckoutProgressFBSEventInfoMap(it.remoteBasket, 2) }
        analyticsEvents.value = AnalyticsEvents(
                AnalyticsTypes.FIREBASE,
                "checkout_progress", analyticsEventsMap)
    }

    /**
     * Returns true as soon as one store has an inventory map with no null or zero quantity, and an
     * empty map counts as fully available. Example: stores {p1:2, p2:0} and {p1:1} give true at
     * the second store; {p1:0} alone gives false; stores without inventory maps give null.
     */
    private fun getStoresAvailability(storesList: List<LocalStore?>?): Boolean? {
        var storeAvailability: Boolean? = null
        if (storesList != null) {
            for (localStore in storesList) {
                var isPartialOrNone = false
                 if (localStore?.storeAvailableInventory != null) {
                     for (perStoreProductInventory in localStore.getStoreAvailableInventory().entries) {
                         val quantity = perStoreProductInventory.value
                         if (quantity == null || quantity == 0) {
                             storeAvailability = false
                             isPartialOrNone = true
                             break
                         }
                    }
                    if (!isPartialOrNone) {
                        return true
                    }
                }
            }
        }
        return storeAvailability
    }

    /**
     * store_search_numbers is 0 before any reply, store_availability is an empty string while
     * availability is unknown, and the list or map type follows pageIndex.
     */
    private fun processSearchStoreFBAEvent() {
        analyticsEventsMap.clear()
        if (pageIndex == 0) {
            analyticsEventsMap["store_search_type"] = FBAEventsConstants.StoreSearchType.LIST.storeSearchTypeName
        } else {
            analyticsEventsMap["store_search_type"] = FBAEventsConstants.StoreSearchType.MAP.storeSearchTypeName
        }

        analyticsEventsMap["store_search_geoloc_activated"] = FbaUtils.fbaBooleanTo0or1(locationStatus)
        analyticsEventsMap["store_search_method"] = searchMethod?.storeSearchMethodName
        storesSearchResult?.let {
            analyticsEventsMap["store_search_numbers"] = it.storesList?.size
        } ?: run { analyticsEventsMap["store_search_numbers"] = 0 }

        storeAvailability?.let {
            analyticsEventsMap["store_availability"] = FbaUtils.fbaBooleanTo0or1(storeAvailability)
        } ?: run { analyticsEventsMap["store_availability"] = "" }

        analyticsEvents.value = AnalyticsEvents(AnalyticsTypes.FIREBASE, "search_store", analyticsEventsMap)
    }

    /**
     * Built from the chosen store and the search state; store_product_deleted_nr is set only when
     * the store has unavailable products.
     */
    private fun processSelectedStoreFBAEvent(store: LocalStore) {
        analyticsEventsMap.clear()
        analyticsEventsMap["store_search_geoloc_activated"] = FbaUtils.fbaBooleanTo0or1(locationStatus)
        searchMethod?.let {
            analyticsEventsMap["store_search_method"] = it.storeSearchMethodName
        }
        analyticsEventsMap["store_distance"] = store.distance
        analyticsEventsMap["store_name"] = store.name
        analyticsEventsMap["store_favorite"] = FbaUtils.fbaBooleanTo0or1(store.isFavorite)
        if (store.storeUnavailableProductsDataList != null && store.storeUnavailableProductsDataList.size > 0) {
            analyticsEventsMap["store_product_deleted"] = 1
            analyticsEventsMap["store_product_deleted_nr"] = store.storeUnavailableProductsDataList.size
        } else {
            analyticsEventsMap["store_product_deleted"] = 0
        }
        if (pageIndex == 0) {
            analyticsEventsMap["store_search_type"] = FBAEventsConstants.StoreSearchType.LIST.storeSearchTypeName
            storesSearchResult?.let { result ->
                result.storesList?.let {
                    // 1-based position; indexOf gives -1 for a store not in the list, so the
                    // position becomes 0.
                    val storePositionInStoresList = it.indexOf(store) + 1
                    analyticsEventsMap["store_list_number"] =
                        storePositionInStoresList
                    // The hours flag is looked up with that same 1-based position as the key.
                    storesOpenningHoursConsulted.get(storePositionInStoresList)?.let {
                        analyticsEventsMap["store_hours"] = 1
                    } ?: run {
                        analyticsEventsMap["store_hours"] = 0
                    }
                }
            }
        } else {
            analyticsEventsMap["store_search_type"] = FBAEventsConstants.StoreSearchType.MAP.storeSearchTypeName
        }
        analyticsEvents.value = AnalyticsEvents(AnalyticsTypes.FIREBASE, "selected_store", analyticsEventsMap)
    }

    /**
     * Saving as favorite: the update reply, success or error, continues to
     * onStoreForClickAndCollectSelected, so the selection goes ahead either way.
     */
    override fun onCustomDialogActionButtonClicked() {
        customerRepositoryImpl.updateUserFavoriteStore(
            this, aoc2SharedPreferences.customerId, selectedStore?.id
        )
    }

    /**
     * Declining skips the favorite update and confirms the store directly.
     */
    override fun onCustomDialogCanceled() {
        storesRepository.onStoreForClickAndCollectSelected(
            this, productVariantId, selectedStore?.id
        )
    }

    override fun onUpdateUserFavoriteStoreSuccess(favoriteStoreId: String) {
        // Stores the new favorite in preferences, in the stores list and in the user view model
        // before confirming the store.
        aoc2SharedPreferences.setMyFavoriteStore(favoriteStoreId)
        storesRepository.setFavoriteStoreIdInStores(favoriteStoreId)
        if (userViewModel != null) {
            userViewModel!!.updateUserFavoriteStore(favoriteStoreId)
        }
        storesRepository.onStoreForClickAndCollectSelected(
            this, productVariantId, selectedStore?.id
        )
    }

    override fun onUpdateUserFavoriteStoreError(e: Throwable) {
        storesRepository.onStoreForClickAndCollectSelected(
            this, productVariantId, selectedStore?.id
        )
    }

    override fun onAny() {
        // Hides the overlay after any favorite update reply.
        showWaitBlack(false)
    }

    override fun onGetAutocompleteLocalitySuccess(localities: Localities?) {
        // Woosmap results with "my position" inserted at index 0, the same order as the Places
        // path; a null reply leaves only that entry.
        val predictions: MutableList<String> = localities?.getPredictionStringList()?.toMutableList() ?: mutableListOf()
        val context: Context? = weakContext.get()
        val myPosition = context?.resources?.getString(R.string.cart_cc_my_position)
        myPosition?.let { position ->
            predictions.add(0, position)
        }
        predictionList.value = predictions
    }

    override fun onGetAutocompleteLocalityError(e: Throwable?) {
    }

    override fun onGetAutocompleteLocalityAny() {
        // nop
    }

    override fun onBasketDeletedItemAny() {
        // nop
    }

    companion object {
        private val TAG: String = "ClickAndCollectActivityViewModelImpl"
        private const val START_PAGE_INDEX: Int = 0
        /**
         * INDEX_LIST and INDEX_MAP name the page values 0 and 1, which the paging and analytics
         * code compares as literals.
         */
        private const val INDEX_LIST: Int = 0
        private const val INDEX_MAP: Int = 1
        /**
         * Number of checkAllViewsReady calls needed before the first location wait.
         */
        private const val REQUIRED_TO_START_ACTIONS_NB: Int = 3
    }
}
