/*
 * Declares what the store picker screen observes and calls: a StateFlow holding the whole UI
 * state, one-shot error and updated-basket events as SharedFlows, and one handler per user action,
 * from place search through store selection to validation.
 */
package fr.valnodor.aoc2.ui.stores

import android.location.Location

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.woosmap.adress.Prediction
import fr.valnodor.aoc2.ui.stores.model.StoreListItem

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface StoresActivityViewModel {

    val viewState: StateFlow<StoresUIState>

    val error: SharedFlow<Boolean>

    val shippingAddressUpdated: SharedFlow<SodaRemoteBasket>

    fun onSearchQueryChanged(searchQuery: String)
    fun onSearchActionClicked(searchQuery: String)
    fun onPlaceSuggestionClick(prediction: Prediction)
    fun onMyLocationClick(location: Location, locationName: String)
    fun onStoreClick(storeUIModel: StoreListItem.StoreUIModel)
    fun onExpandHoursClick(storeUIModel: StoreListItem.StoreUIModel)
    /**
     * The name can be left out when only the coordinates are known.
     */
    fun onLastUserLocation(
        location: Location,
        locationName: String? = null
    )

    fun onValidateButtonClick()
}
