/*
 * The view model behind an address-picking map screen. It turns search bar text into address
 * suggestions, resolves a chosen suggestion to coordinates, and resolves coordinates back to an
 * address serialized as JSON. When the shared-preferences flag is set, text timeouts go to the
 * stores repository; otherwise they go to the Places client. Both paths write to predictionList
 * and put a "my position" label first when a context is available. Suggestion picks and IME
 * searches call loadLocationFromApi, whose callback publishes selectedLocation, while loadAddress
 * leads to selectedAddress. onViewReady must run before any non-flagged text timeout, because it
 * sets the lateinit Places client and the weak context.
 */
package fr.valnodor.aoc2.ui.addressmap

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.newstores.remote.LocationResponse
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.woosmap.adress.Addresses
import fr.valnodor.aoc2.ui.base.Dialog
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView
import fr.valnodor.aoc2.ui.store.main.PlacesSuggestionAdapter
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import fr.valnodor.aoc2.utils.StringData

import java.lang.ref.WeakReference

class AddressMapActivityViewModelImpl(application: Application, coordinator: AppCoordinatorImpl, val storesRepository: StoresRepository): BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator), AddressMapActivityViewModel, SearchBarView.SearchBarListener, StoresRepository.LocationCallback, StoresRepository.GetAddressCallBack, PlacesSuggestionAdapter.PlacesSuggestionListener, StoresRepository.AutocompleteAddressCallback {

    companion object {
        private const val TAG = "AddressMapActivityViewModelImpl"
    }

    /**
     * Set only in onViewReady; reading it earlier throws, and only the non-flagged autocomplete
     * branch reads it.
     */
    private lateinit var placesClient: PlacesClient
    /**
     * Index 0 holds the current-position label, and the selection and IME handlers rely on real
     * addresses starting at index 1.
     */
    var predictionList = MutableLiveData<List<String>>()
    var refreshCurrentLocation = SingleLiveEvent<Boolean>()
    var showSearchSuggestionsPanel = SingleLiveEvent<Boolean>()
    var searchText = MutableLiveData<String?>()
    var selectedLocation = MutableLiveData<LatLng>()
    var currentMarker = SingleLiveEvent<Boolean>()
    var selectedAddress = MutableLiveData<String>()
    /**
     * True while the map follows the device position rather than a searched address; onSearching
     * clears the search text only in this state.
     */
    private var isCurrentLocation = true
    private var firstTime = true
    /**
     * Starts from the app config, can be replaced by onViewReady's params, and is used both as the
     * Places country filter and as the country code stamped onto returned addresses.
     */
    private var country = LocaleUtils.getAppConfigCountry()



    override fun onViewReady(context: Context, placesClient: PlacesClient, params: String?) {
        this.placesClient = placesClient
        val predictionList = mutableListOf<String>()
        // Seeds the list with only the label, so the position option shows before anything is
        // typed.
        predictionList.add(StringData(R.string.cart_cc_my_position).toString(context))
        this.predictionList.value = predictionList
        this.weakContext = WeakReference(context)
        // A non-null params string is taken as the country code.
        if (params != null) {
            this.country = params
        }
    }



    /**
     * Only the first call forces current-location mode; later permission checks keep whatever mode
     * the user chose.
     */
    override fun onPermissionChecked() {
        if (firstTime) {
            isCurrentLocation = true
            firstTime = false
        }
    }

    override fun onClickOnStartButton(view: SearchBarView) {
        Aoc2Log.d(TAG,"Click on start button")
    }

    override fun onClickOnEndButton(view: SearchBarView) {
        Aoc2Log.d(TAG, "Click on end button")
        refreshCurrentLocation.setValue(true)
        isCurrentLocation = true
    }

    override fun onTextChanged(view: SearchBarView, text: String, valid: Boolean) {
        Aoc2Log.d(TAG, "Text: $text, valid=$valid")
    }

    override fun onTextTimeout(view: SearchBarView, text: String, valid: Boolean) {
        Aoc2Log.d(TAG, "Text on timeout: $text, valid=$valid")
        // Text the search bar flags as invalid triggers no lookup at all.
        if (valid) {
            if (aoc2SharedPreferences.isWoosmapActive()){
                storesRepository.loadAutocompleteAdressFromWoosmap(this, text)
            }else {
                // Use the builder to create a FindAutocompletePredictionsRequest.
                val request =
                    FindAutocompletePredictionsRequest.builder()
                        .setQuery(text)
                        .setCountry(country)
                        .setSessionToken(AutocompleteSessionToken.newInstance())
                        .build()
                placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                            val predictionList = mutableListOf<String>()
                            // If the view has no context, the label is left out and real
                            // predictions shift to index 0, which breaks the index assumptions of
                            // the selection handlers.
                            view.context?.let {
                                predictionList.add(StringData(R.string.cart_cc_my_position).toString(it))
                            }
                            for (prediction in response.autocompletePredictions) {
                                // Passing null gives the plain full text with no highlight spans.
                                predictionList.add(prediction.getFullText(null).toString())
                            }
                            this.predictionList.value = predictionList
                        }.addOnFailureListener { exception: Exception ->
                            if (exception is ApiException) {
                                Aoc2Log.e(TAG, "Place not found: " + exception.statusCode)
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
        // Searches the first real suggestion, not the typed text. For example, ["My position",
        // "Paris, France"] searches "Paris, France". A list holding only the label shows a generic
        // error toast instead.
        this.predictionList.value?.getOrNull(1)?.let { text ->
            showKeyBoard(false)
            searchText.value = text
            isCurrentLocation = false
            showSearchSuggestionsPanel.value = false
            // The wait overlay shown here is hidden again by onLocationAny.
            showWaitBlack(true)
            storesRepository.loadLocationFromApi(this, text) // Must not be the first item
        } ?: run {
            this.weakContext.get()?.let { context ->
                context.resources?.getString(R.string.error_generic)?.let { text -> showToast(text) }
            }
        }
    }

    override fun onSearching(view: SearchBarView, focused: Boolean) {
        showSearchSuggestionsPanel.setValue(focused)
        // Focusing the bar while the position is shown clears the text, so the user starts typing
        // from empty.
        if (focused && isCurrentLocation) {
            searchText.value = null
        }
    }


    override fun onGetLocationFromApi(response: LocationResponse?) {
        // In the flagged mode the status check is skipped. Otherwise the status must be present
        // and not "ZERO_RESULTS", or the error dialog opens.
        if (aoc2SharedPreferences.isWoosmapActive() || (response?.status != null && response.status != "ZERO_RESULTS")) {
            response?.location?.let {
                // A location missing either coordinate is dropped silently, without showing the
                // error dialog.
                if (it.latitude != null && it.longitude != null) {
                    val selectedLocation = LatLng(it.latitude!!, it.longitude!!)
                    this.selectedLocation.postValue(selectedLocation)
                }
            }

        } else {
            showGetAddressLocationError()
        }
    }

    override fun onGetLocationError(e: Throwable) {
        showGetAddressLocationError()
    }

    override fun onLocationAny() {
        showWaitBlack(false)
    }

    private fun showGetAddressLocationError() {
        dialog.value = Dialog.Builder().payload("getAddressLocationError").messageRes(R.string.gmap_explicit_search_message)
                .titleRes(R.string.form_recovery_error)
                .showButtons(1)
                .build()
    }


    override fun onSuggestionSelected(position: Int, context: Context) {
        Aoc2Log.d(TAG, "Selected place position:$position")
        // Position 0 is the current-position label, so it refreshes the device location instead of
        // searching.
        if (position == 0) {
            isCurrentLocation = true
            refreshCurrentLocation.value = true
        } else {
            // An out-of-range position is ignored, but the panel still closes below.
            predictionList.value?.let { items ->
                items.getOrNull(position)?.let { item ->
                    searchText.value = item
                    isCurrentLocation = false
                    onAutocompleteSearchSuggestionClicked(item)
                }
            }
        }
        // The suggestions panel closes whichever branch was taken.
        showSearchSuggestionsPanel.setValue(false)
    }

    private fun onAutocompleteSearchSuggestionClicked(item: String?) {
        if(item != null){
            showKeyBoard(false)
            storesRepository.loadLocationFromApi(this, item)
        }
    }

    override fun onBottomButtonClicked() {
        currentMarker.value = true
    }



    /**
     * A null location is ignored; otherwise the string is forwarded to the repository unchanged.
     */
    fun loadAddress(location: String?) {
        if (location != null) {
            storesRepository.loadAddressFromApi(this, location)
        }
    }

    override fun onGetAddressFromApiSuccess(response: LocationResponse?) {
        if (aoc2SharedPreferences.isWoosmapActive() || (response?.status != null && response.status != "ZERO_RESULTS") ) {
            response?.fullAddress?.let { fullAddress ->
                fullAddress.isoCountryCode = country
                val gson = Gson()
                selectedAddress.value = gson.toJson(fullAddress)
            }
        } else {
            showGetAddressLocationError()
        }

    }

    override fun onGetAddressFromApiError(e: Throwable) {
        showGetAddressLocationError()
    }

    override fun onGetAddressFromApiAny() {
        showWaitBlack(false)
    }

    override fun onGetAutocompleteAddressSuccess(addresses: Addresses?) {
        val items = addresses?.predictionStringList as MutableList<String>
        // Inserting the label at the front keeps this list aligned with the Places path, so index
        // 0 stays the position option.
        weakContext.get()?.resources?.getString(R.string.cart_cc_my_position)?.let {
            items.add(0, it)
        }
        predictionList.value = items
    }

    /**
     * Errors leave the previous suggestion list in place.
     */
    override fun onGetAutocompleteAddressError(e: Throwable) {
    }

    override fun onGetAutocompleteAddressAny() {
    }


}
