/*
 * Drives the store-locator screen: it turns search-bar events into location suggestions, turns a
 * chosen suggestion or the device position into a store lookup in StoresRepository, and tracks
 * which tab is shown. Suggestions come from the repository's Woosmap call or from the Places
 * client, and each result is published to predictionList. When this class builds that list, it
 * puts the "my position" label at index 0, so index 0 means "use current location" and index 1 is
 * the first real place. Repository calls pass `this`, and their results come back through the
 * callback overrides. Before most lookups, showWaitInFragments is set to true, and onStoresAny or
 * onLocationAny clears it. onViewReady must run first because it supplies placesClient and
 * weakContext.
 */
package fr.valnodor.aoc2.ui.store.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.data.newstores.remote.LocationResponse
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.data.woosmap.locality.Localities
import fr.valnodor.aoc2.ui.base.Dialog
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseAction
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView
import fr.valnodor.aoc2.ui.store.StoreCoordinatorImpl
import fr.valnodor.aoc2.ui.store.StoreLocatorChangeTab
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.tracking.treestructure.StoreServicesScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure
import java.lang.ref.WeakReference

class StoreActivityViewModelImpl(
    application: Application, coordinator: StoreCoordinatorImpl,
    private val storesRepository: StoresRepository
) : BaseBottomNavigationActivityViewModelImpl<StoreCoordinatorImpl>(application, coordinator),
    StoreActivityViewModel,
    SearchBarView.SearchBarListener,
    StoresRepository.StoresCallBack,
    StoresRepository.LocationCallback,
    StoresRepository.AutocompleteLocalityCallback,
    StoreListener,
    PlacesSuggestionAdapter.PlacesSuggestionListener {

    /**
     * Set to DISABLE on every keystroke and back to ENABLE only by the Woosmap autocomplete
     * callbacks, on both success and error.
     */
    sealed class SearchButtonState {
        object DISABLE : SearchButtonState()
        object ENABLE : SearchButtonState()
    }

    companion object {
        private const val TAG = "StoreActivityViewModelImpl"
        /**
         * START_PAGE_INDEX equals INDEX_MAP, so the default page is the map tab; any index other
         * than 0 or 1 is tracked as the services page.
         */
        private const val START_PAGE_INDEX = 0
        private const val INDEX_MAP = 0
        private const val INDEX_LIST = 1
    }

    /**
     * Assigned only in onViewReady; the Places branch of onTextTimeout throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var placesClient: PlacesClient
    /**
     * Passed to updateCurrentLocation; it becomes true after the first refresh and in
     * onPermissionsChecked.
     */
    var displayLoadedStoresList = false
    /**
     * Makes sure refreshStores is called at most once per view model, on the first valid
     * permission check.
     */
    private var isNotFirstTime = false

    var predictionList : MutableLiveData<List<String>> = MutableLiveData()
    var searchText: MutableLiveData<String> = MutableLiveData()
    var currentPage: MutableLiveData<Int> = MutableLiveData()
    var refreshCurrentLocation : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var showSearchSuggestionsPanel : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var showWaitInFragments : MutableLiveData<Boolean> = MutableLiveData()
    var handleSearchButton : MutableLiveData<SearchButtonState> = MutableLiveData()

    var waitGps : MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * True while results come from the device position; onSearching clears the search text only in
     * that state.
     */
    private var isCurrentLocation = true
    private var pageIndex = START_PAGE_INDEX

    init {
        Aoc2Log.d(TAG, "in StoreActivityViewModelImpl")
        refreshCurrentLocation.value = false
    }

    override fun onViewReady(context: Context, placesClient: PlacesClient) {
        this.placesClient = placesClient

        val tmp = mutableListOf<String>()
        tmp.add(context.resources.getString(R.string.cart_cc_my_position))
        predictionList.value = tmp

        // Held weakly so the view model does not keep the Activity alive;
        // onGetAutocompleteLocalitySuccess reads it to get the "my position" label.
        weakContext = WeakReference(context)
    }

    override fun updateLocation(context: Context, location: Location) {
        val currentLocation = LatLng(location.latitude, location.longitude)
        // Skips the repository call while the cached list for this exact position is still valid.
        if (!storesRepository.isCurrentPositionStoresListValid(currentLocation)) {
            storesRepository.updateCurrentLocation(this, currentLocation, displayLoadedStoresList,
                context.getString(R.string.cart_cc_my_position)
            )
        }
    }

    private fun refreshCurrentLocation(context: Context) {
        refreshCurrentLocation.value = true
        // Unlike updateLocation, no LatLng is passed here; the flag below is set only after the
        // call, so this request still uses its previous value.
        storesRepository.updateCurrentLocation(this, null, displayLoadedStoresList,
            context.resources.getString(R.string.cart_cc_my_position))

        displayLoadedStoresList = true
    }

    override fun onPermissionsChecked() {
        displayLoadedStoresList = true
        // With a valid last-position list, stores load at once and only the first time; otherwise
        // the GPS wait and the loading indicator stay on until a location arrives.
        if (storesRepository.isLastPositionStoresListValid()) {
            waitGps.value = false
            if (!isNotFirstTime){
                storesRepository.refreshStores(this)
                isNotFirstTime = true
            }
        } else{
            waitGps.value = true
            showWaitInFragments.value = true
        }
    }

    override fun trackFbaTreeStructureScreen(currentItem: Int) {
        val fbaScreenData = StoreServicesScreenData(TreeStructure.StoreServices, currentItem, null)
        trackAnalyticsTreeStructureInfo(fbaScreenData)
    }

    override fun onBackPressed(activity: Activity) {
        // Back closes the suggestions panel first, then returns to the start tab, and only then
        // falls through to the base behaviour.
        if (showSearchSuggestionsPanel.value == true) {
            showSearchSuggestionsPanel.value = false
        } else if (pageIndex != START_PAGE_INDEX) {
            gotoDefaultPage()
        } else {
            super.onBackPressed(activity)
        }
    }

    override fun onClickOnStartButton(view: SearchBarView) {
        Aoc2Log.d(TAG, "Click on start button")
    }

    override fun onClickOnEndButton(view: SearchBarView) {
        Aoc2Log.d(TAG, "Click on end button")
        refreshCurrentLocation.value = true
        isCurrentLocation = true
        showWaitInFragments.value = true
        refreshCurrentLocation(view.context)
    }

    override fun onTextChanged(view: SearchBarView, text: String, valid: Boolean) {
        Aoc2Log.d(TAG, "Text: $text, valid=$valid")
        handleSearchButton.value = SearchButtonState.DISABLE
    }

    override fun onTextTimeout(view: SearchBarView, text: String, valid: Boolean) {
        Aoc2Log.d(TAG, "Text on timeout: $text, valid=$valid")

        // Invalid text sends no request and leaves the current suggestions as they are.
        if(valid) {
            if (aoc2SharedPreferences.isWoosmapActive()) {
                storesRepository.loadAutocompleteLocalitiesFromWoosmap(this, text)
            } else {
                val request = FindAutocompletePredictionsRequest.builder()
                    .setQuery(text)
                    .setCountry(LocaleUtils.getAppConfigCountry())
                    .setSessionToken(AutocompleteSessionToken.newInstance())

                placesClient.findAutocompletePredictions(request.build()).addOnSuccessListener { response ->
                        val tmp = mutableListOf<String>()
                        // Keeps the "my position" entry at index 0 so that onSuggestionSelected
                        // can treat position 0 as current location.
                        tmp.add(view.context.resources.getString(R.string.cart_cc_my_position))

                        for(prediction in response.autocompletePredictions)
                            // Passing null to getFullText gives the plain text with no style
                            // spans.
                            tmp.add(prediction.getFullText(null).toString())

                        predictionList.value = tmp

                    }.addOnFailureListener { e ->
                        if (e is ApiException) {
                            Aoc2Log.e(TAG, "Place not found: ${e.statusCode}")
                        }
                    }
            }
        }
    }

    override fun onTextCleared(view: SearchBarView) {
        Aoc2Log.d(TAG, "Text is cleared")
    }

    override fun onImeSearchButtonClicked(view: SearchBarView, text: String, valid: Boolean) {
        Aoc2Log.d(TAG, "onSearch: $text, valid=$valid")
        // The search uses the first real suggestion and not the typed text. With ["My position",
        // "Lyon, France"] it looks up "Lyon, France". If the list holds only the "my position"
        // entry, the error dialog is shown. If predictionList is null, nothing happens, including
        // the page check.
        predictionList.value?.let {
            if(it.size > 1) {
                showWaitInFragments.value = true
                showKeyBoard(false)
                searchText.value = it[1]
                isCurrentLocation = false
                showSearchSuggestionsPanel.value = false
                showWaitInFragments.value = true
                storesRepository.loadLocationFromApi(this, it[1])
            } else{
                showGetAddressLocationError()
            }

            // With 0 as map and 1 as list, any other tab, such as services at 2, switches back to
            // the map.
            if (pageIndex != INDEX_MAP && pageIndex != INDEX_LIST) {
                gotoDefaultPage()
            }
        }
    }

    override fun onSearching(view: SearchBarView, focused: Boolean) {
        showSearchSuggestionsPanel.value = focused
        // Focusing the bar while showing the current location empties the text; a searched address
        // is left in place.
        if (focused && isCurrentLocation){
            searchText.value = null
        }
    }

    //region StoresRepository.StoresCallBack
    override fun refreshStoreData(stores: List<LocalStore>) {
        //NOP
    }

    override fun onStoresResponse(stores: List<LocalStore>, hasMore: Boolean) {
        // NOP
    }

    override fun onStoresError(error: Throwable) {
        // NOP
    }

    override fun onStoresAny() {
        // Called after any stores outcome, success or error, so the loading indicator always ends.
        showWaitInFragments.value = false
    }
    //endregion

    //region StoresRepository.LocationCallback
    override fun onGetLocationFromApi(locationResponse: LocationResponse?) {
        // ZERO_RESULTS shows the error only when Woosmap is off; with Woosmap on, the flow goes on
        // to the coordinate check.
        if (locationResponse?.status == "ZERO_RESULTS" && !aoc2SharedPreferences.isWoosmapActive()) {
            showGetAddressLocationError()
        } else{
            run {
                // Stores load only when both latitude and longitude are present; a null response
                // or a missing coordinate loads nothing and shows no dialog.
                arrayOf(locationResponse?.location?.latitude,
                    locationResponse?.location?.longitude)
            }.letIfAllNotNull {
                storesRepository.loadStores(this,
                    LatLng(it[0], it[1])
                )
            }
        }
    }

    override fun onGetLocationError(error: Throwable) {
        showGetAddressLocationError()
    }

    override fun onLocationAny() {
        showWaitInFragments.value = false
    }
    //endregion

    //region StoreListener
    override fun onStoreClicked(store: LocalStore) {
        Aoc2Log.d(TAG, "Store selected")
        // FROM_SHOP tells the details screen that it was opened from the store locator.
        coordinator?.gotoStoreDetails(store.id, store.name, FromScreen.FROM_SHOP)
    }

    override fun onMoreClicked() {
        Aoc2Log.d(TAG, "On more stores")
        showWaitInFragments.value = true
        storesRepository.loadMoreStores()
    }

    override fun onInfoWindowClick(store: LocalStore) {
        coordinator?.gotoStoreDetails(store.id, store.name, FromScreen.FROM_SHOP)
    }

    override fun onInfoWindowGoThereBtnClicked(context: Context, localStore: LocalStore) {
        coordinator?.mapDirection(context, localStore)
    }
    //endregion

    //region PlacesSuggestionAdapter.PlacesSuggestionListener
    override fun onSuggestionSelected(position: Int, context: Context) {
        Aoc2Log.d(TAG, "Selected place position:$position")

        // Position 0 is the "my position" entry that this class inserts.
        if (position == 0){
            isCurrentLocation = true
            refreshCurrentLocation(context)
        }
        else{
            // If predictionList is null, location is null and
            // onAutocompleteSearchSuggestionClicked does nothing.
            val location = predictionList.value?.get(position)
            searchText.value = location
            isCurrentLocation = false

            onAutocompleteSearchSuggestionClicked(location)
        }
        showSearchSuggestionsPanel.value = false

        if (pageIndex != INDEX_MAP && pageIndex != INDEX_LIST) {
            gotoDefaultPage()
        }
    }
    //endregion

    override fun setOnCurrentLocation(isCurrentLocation : Boolean){
        this.isCurrentLocation = isCurrentLocation
    }

    override fun setCurrentPage(currentPage: Int) {
        // Records a page change made by the view itself; it does not write currentPage, so the
        // pager is not moved again.
        pageIndex = currentPage
        trackRealtimeNavigationEvent(TrackingParams(getTrackEventPage(pageIndex),"store locator"))
        val fbaScreenData = StoreServicesScreenData(TreeStructure.StoreServices, pageIndex, null)
        trackAnalyticsTreeStructureInfo(fbaScreenData)
    }

    override fun goToServiceDetailsId(serviceId: String) {
        coordinator?.goToServiceDetailActivity(serviceId)
    }

    override fun handleSpecificAction(action: BaseAction) {
        super.handleSpecificAction(action)
        if (action is StoreLocatorChangeTab) {
            // A StoreLocatorChangeTab action moves the pager to the requested tab through
            // currentPage.
            gotoSpecificPage(action.tabIndex)
        }
    }

    override fun onUserChanged(user: User?) {
        super.onUserChanged(user)
        if (user != null) {
            // Stores are marked with the favorite store id only when a user is present.
            storesRepository.setFavoriteStoreIdInStores(user.favoriteStoreId)
        }
    }

    private fun showGetAddressLocationError() {
        // The payload string identifies this dialog, and showButtons(1) gives it a single button.
        dialog.value = Dialog.Builder()
            .payload("getAddressLocationError")
            .messageRes(R.string.gmap_explicit_search_message)
            .titleRes(R.string.technical_error)
            .showButtons(1)
            .build()
    }

    private fun onAutocompleteSearchSuggestionClicked(item: String?) {
        if (item != null) {
            showWaitInFragments.value = true
            showKeyBoard(false)
            storesRepository.loadLocationFromApi(this, item)
        }
    }

    private fun gotoDefaultPage() {
        pageIndex = START_PAGE_INDEX
        currentPage.value = START_PAGE_INDEX
        trackRealtimeNavigationEvent(TrackingParams(getTrackEventPage(pageIndex),"store locator"))
    }

    private fun gotoSpecificPage(tabIndex: Int) {
        pageIndex = tabIndex
        currentPage.value = tabIndex
        trackRealtimeNavigationEvent(TrackingParams(getTrackEventPage(pageIndex),"store locator"))
    }

    /**
     * For example, 0 maps to "map", 1 to "list", and 2 or any other index to "services in store".
     */
    private fun getTrackEventPage(index: Int): String = when (index) {
        INDEX_MAP -> "map"
        INDEX_LIST -> "list"
        else -> "services in store"
    }


    override fun onGetAutocompleteLocalitySuccess(response: Localities?) {
        // tmp is null when the response or its prediction list is null, and predictionList is then
        // set to null.
        val tmp : MutableList<String>? = response?.getPredictionStringList()?.toMutableList()

        // The "my position" entry always comes first in the suggestions
        weakContext?.get()?.let{
            if(it.resources != null){
                val start = it.resources.getString(R.string.cart_cc_my_position)
                // The label is inserted only while the context is still alive; otherwise the list
                // begins with a real place.
                if(start != null && tmp != null)
                    tmp.add(0, start)
            }
        }

        // Re-enables the search button once Woosmap has answered.
        handleSearchButton.value = SearchButtonState.ENABLE
        predictionList.value = tmp
    }

    override fun onGetAutocompleteLocalityError(error: Throwable?) {
        // On error only the button is re-enabled; the previous suggestions stay visible.
        handleSearchButton.value = SearchButtonState.ENABLE
    }

    override fun onGetAutocompleteLocalityAny() {
    }
}
