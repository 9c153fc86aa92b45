/*
 * Drives the older collection-point picking screen. It waits for readiness signals from the view,
 * then asks the view for the device location and relays address searches to the injected
 * collectionPointViewModel. Autocomplete replies become a suggestion list whose first entry is
 * always the "my position" label. A point chosen on the map or list is kept in
 * selectedCollectionPoint and enables validation, and the bottom button sends it with the user and
 * basket id. The view reads state through the LiveData fields, and the Koin scope supplying
 * collectionPointViewModel is closed when the activity finishes.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main

import android.app.Application
import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointViewModelImpl
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.woosmap.locality.Localities
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView
import fr.valnodor.aoc2.ui.store.main.PlacesSuggestionAdapter
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.SingleLiveEvent
import fr.valnodor.aoc2.utils.StringData

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

@Deprecated(
    message = "This class should not be used anymore",
    replaceWith = ReplaceWith(
        "fr.valnodor.aoc2.ui.collectionpoints.CollectionPointsActivityViewModelImpl"
    ),
    level = DeprecationLevel.WARNING
)
/**
 * Implements the search bar, suggestion and both autocomplete callback interfaces, so it can pass
 * itself to collectionPointViewModel as the receiver of search results.
 */
class CollectionPointActivityViewModelImpl(
    application: Application?,
    coordinator: AppCoordinatorImpl,
) : BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator),
    CollectionPointActivityViewModel,
    SearchBarView.SearchBarListener,
    CollectionPointViewModelImpl.AutocompletePredictionsCallback,
    PlacesSuggestionAdapter.PlacesSuggestionListener,
    StoresRepository.AutocompleteLocalityCallback,
    KoinScopeComponent {

    /**
     * Koin scope owned by this instance; inject() below resolves collectionPointViewModel from it,
     * and finishActivity closes it.
     */
    override val scope: Scope by newScope()
    val collectionPointViewModel: CollectionPointViewModelImpl by inject()

    /**
     * Label of the "my position" suggestion; every rebuilt prediction list starts with it, which
     * is why position 0 means current location in onSuggestionSelected.
     */
    lateinit var myPositionItemText: String

    private var firstTime: Boolean = true
    /**
     * Counts down in checkAllViewsReady; the start block runs only when it reaches exactly 0, e.g.
     * 3, 2, 1, 0 on the third signal. Any later signal takes it below zero, so the block does not
     * run again.
     */
    private var requiredToStart = REQUIRED_TO_START_ACTIONS_NB

    /**
     * Page shown by the view; gotoDefaultPage resets it to 0 and publishes it through currentPage.
     */
    private var pageIndex: Int = 0
    private var selectedCollectionPoint: LocalCollectionPoint? = null

    /**
     * Set to true to ask the view for the device location; the result comes back through
     * onCurrentLocationReceived.
     */
    var getLocation: MutableLiveData<Boolean> = MutableLiveData()
    var predictionList: MutableLiveData<List<String>> = MutableLiveData()
    var showSearchSuggestionsPanel: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var selectedAddress: MutableLiveData<String> = MutableLiveData()
    var enableValidateButton: MutableLiveData<Boolean> = MutableLiveData()
    var notifySelectedCollectionPointChanged: MutableLiveData<String?> = MutableLiveData()

    var currentPage: MutableLiveData<Int> = MutableLiveData()
    var showWait: MutableLiveData<Boolean> = MutableLiveData()
    var hideEndButton: MutableLiveData<Boolean> = MutableLiveData()

    private var placesClient: PlacesClient? = null

    /**
     * Keeps the Places client for later searches; with a null client onTextTimeout sends nothing.
     * geolocKey is not used here.
     */
    override fun onViewReady(context: Context, placesClient: PlacesClient?, geolocKey: String?) {
        super.onViewReady()
        this.placesClient = placesClient
        initAddressesPredictionList(context)
    }

    private fun initAddressesPredictionList(context: Context) {

        val predictionList = ArrayList<String>()
        // The initial list holds only the label, and it is published only if the string resource
        // resolves to non-null text.
        StringData(R.string.cart_cc_my_position).toString(context)?.let {
            myPositionItemText = it
            predictionList.add(it)
            this@CollectionPointActivityViewModelImpl.predictionList.value = predictionList
        }
    }

    override fun onPermissionChecked() {
        checkAllViewsReady()
    }

    override fun onMapOrListViewReady() {
        checkAllViewsReady()
    }

    private fun checkAllViewsReady() {
        requiredToStart--
        if (requiredToStart == 0) {
            if (firstTime) {
                //avoid getting the current location at each configuration change
                showWait.value = true
                getLocation.value = true
                firstTime = false
            }
            // The location button is hidden when geolocation is disabled in preferences;
            // onTextCleared repeats this check.
            hideEndButton.postValue(aoc2SharedPreferences.isGeolocDisabled())
            // Observers are registered only from this countdown, so they are added once per
            // instance.
            setObservers()
        }
    }

    private fun setObservers() {
        val lifeCycleOwner = lifeCycleOwner

        val observableSelectedCollectionPoint =
            collectionPointViewModel.observableSelectedCollectionPoint
        // Null values are skipped; a non-null point becomes the selection, its id is published and
        // validation is enabled.
        observableSelectedCollectionPoint.observe(lifeCycleOwner, { localCollectionPoint ->
            localCollectionPoint?.let {
                selectedCollectionPoint = localCollectionPoint
                notifySelectedCollectionPointChanged.value = selectedCollectionPoint?.id
                enableValidateButton.value = true
            }
        })

        // Lets collectionPointViewModel switch validation back on or off, e.g. after the request
        // sent from onBottomButtonClicked.
        val reactivateValidateButton = collectionPointViewModel.reactivateValidateButton
        reactivateValidateButton.observe(lifeCycleOwner, {
            enableValidateButton.value = it
        })
    }

    //searchbar callback
    override fun onClickOnStartButton(searchBarView: SearchBarView?) {
        Aoc2Log.d(TAG, "onClickOnStartButton")
    }

    override fun onClickOnEndButton(searchBarView: SearchBarView?) {
        showWait.value = true
        getLocation.value = true
    }

    override fun onTextChanged(searchBarView: SearchBarView?, text: String?, isAddress: Boolean) {
        Aoc2Log.d(TAG, "onTextChanged")
        //Do nothing here for debounce purpose
    }

    /**
     * Unlike onTextChanged, this runs once typing has settled. Only address searches are sent;
     * this object is passed as both callbacks, so results return through
     * onFindAutocompletePredictionsSuccess or onGetAutocompleteLocalitySuccess.
     */
    override fun onTextTimeout(searchBarView: SearchBarView?, text: String, isAddress: Boolean) {
        placesClient?.let {
            if (isAddress)
                collectionPointViewModel.findAutocompletePredictions(
                    this as StoresRepository.AutocompleteLocalityCallback,
                    this as CollectionPointViewModelImpl.AutocompletePredictionsCallback,
                    it,
                    text
                )
        }
    }

    override fun onTextCleared(searchBarView: SearchBarView?) {
        hideEndButton.postValue(aoc2SharedPreferences.isGeolocDisabled())
        Aoc2Log.d(TAG, "onTextCleared")
    }

    override fun onImeSearchButtonClicked(
        searchBarView: SearchBarView?,
        text: String?,
        isAddress: Boolean
    ) {
        Aoc2Log.d(TAG, "onImeSearchButtonClicked")
    }

    override fun onSearching(searchBarView: SearchBarView?, isSearching: Boolean) {
        showSearchSuggestionsPanel.value = isSearching
    }

    //findAutocompletePredictionsCallBack
    override fun onFindAutocompletePredictionsSuccess(response: FindAutocompletePredictionsResponse) {

        // Rebuilds the list with the label first so indexes match onSuggestionSelected; two
        // predictions give [label, p1, p2], where p1 is position 1. postValue allows the update
        // from any thread.
        val predictionList = ArrayList<String>()
        predictionList.add(myPositionItemText)

        response.autocompletePredictions?.map { it.getFullText(null).toString() }?.let {
            predictionList.addAll(it)
        }
        this@CollectionPointActivityViewModelImpl.predictionList.postValue(
            predictionList
        )
    }

    override fun onFindAutocompletePredictionsError(exception: Exception?) {

        // Only ApiException is logged; other errors are ignored.
        if (exception is ApiException) {
            Aoc2Log.e(TAG, "Place not found: " + exception.statusCode)
        }
    }

    //currentUserLocationCallBack
    override fun onCurrentLocationReceived(location: Location?) {
        // A null location is ignored.
        location?.let {
            Aoc2Log.d(TAG, "${it.latitude} ,  ${it.longitude}")
            // Marks the search as position-based before handing the location over.
            collectionPointViewModel.isCurrentLocationSelected = true
            collectionPointViewModel.onCurrentPositionSelected(it)
        }
    }

    //CollectionPointListener
    override fun onCollectionPointItemClicked(collectionPoint: LocalCollectionPoint) {

        // Unlike the observer path, this does not publish notifySelectedCollectionPointChanged.
        selectedCollectionPoint = collectionPoint
        enableValidateButton.value = true
    }

    override fun onMarkerClosed() {
        // Clearing the selection first makes the published id null.
        selectedCollectionPoint = null
        enableValidateButton.value = false
        notifySelectedCollectionPointChanged.value = selectedCollectionPoint?.id
    }

    override val observableOnUpdateShippingAddressSuccess: MutableLiveData<Boolean>
        get() = collectionPointViewModel.observableOnUpdateShippingAddressSuccess


    //PlacesSuggestionListener
    override fun onSuggestionSelected(position: Int, context: Context) {
        Aoc2Log.d(TAG, "Selected place position:$position")
        showKeyBoard(false)

        showWait.value = true
        // Position 0 is the my-position label, so it asks the view for a location instead of
        // searching an address.
        if (position == 0) {
            getLocation.value = true
            collectionPointViewModel.isCurrentLocationSelected = true

        } else {
            // getOrNull makes an index beyond the current list do nothing.
            predictionList.value?.getOrNull(position)?.let { selectedAddressValue ->
                selectedAddress.value = selectedAddressValue
                collectionPointViewModel.isCurrentLocationSelected = false
                collectionPointViewModel.onAutocompleteSearchSuggestionClicked(
                    selectedAddressValue
                )
            }
        }
        showSearchSuggestionsPanel.value = false
        if (pageIndex != 0) {
            gotoDefaultPage()
        }
    }

    override fun onBackPressed() {
        // Back first closes the suggestion panel, then returns to page 0, and only then leaves the
        // screen.
        if (showSearchSuggestionsPanel.value == true) {
            showSearchSuggestionsPanel.value = false
        } else if (pageIndex != 0) {
            gotoDefaultPage()
        } else {
            super.onBackPressed()
        }
    }

    override fun onBottomButtonClicked() {
        super.onBottomButtonClicked()
        // Nothing is sent without a selection. With one, validation is turned off and showWait on;
        // if the user or basket id is null, no request goes out.
        selectedCollectionPoint?.let {
            showWait.value = true
            enableValidateButton.value = false
            this@CollectionPointActivityViewModelImpl.getUserViewModel()?.getUser()?.let { user ->
                basketViewModel?.getBasketId()?.let { basketId ->
                    this@CollectionPointActivityViewModelImpl.collectionPointViewModel.onCollectionPointSelected(
                        it,
                        user,
                        basketId
                    )
                }
            }
        }
    }

    private fun gotoDefaultPage() {
        pageIndex = 0
        currentPage.value = pageIndex
    }

    override fun finishActivity() {
        super.finishActivity()
        // Closed after super.finishActivity() so the scoped collectionPointViewModel is released
        // last.
        scope.close()
    }

    //AutocompleteLocalityCallback
    override fun onGetAutocompleteLocalitySuccess(localities: Localities?) {

        val predictionList = ArrayList<String>()
        predictionList.add(myPositionItemText)

        // Builds the same layout as the Places path: the label, then each locality prediction in
        // order.
        localities?.getPredictionStringList()?.map { it }?.let {
            predictionList.addAll(it)
        }

        this@CollectionPointActivityViewModelImpl.predictionList.postValue(predictionList)
    }

    override fun onGetAutocompleteLocalityError(t: Throwable?) {
        // Do nothing
    }

    override fun onGetAutocompleteLocalityAny() {
        // Do nothing
    }

    companion object {

        /**
         * Readiness signals awaited before the start logic runs: the initial value of
         * requiredToStart.
         */
        private const val REQUIRED_TO_START_ACTIONS_NB = 3

        private val TAG = CollectionPointActivityViewModelImpl::class.java.simpleName
    }
}
