package fr.valnodor.aoc2.data.collectionpoint

import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.google.android.libraries.places.api.net.PlacesClient

import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.user.User

/**
 * Results are pushed through MutableLiveData fields, so observers receive the latest value rather
 * than a return value.
 */
interface CollectionPointViewModel {
    /**
     * Observable called when loading the collection points is finished
     */
    val observableOnLoadCollectionPointsFinished: MutableLiveData<Boolean>

    /**
     * Observable called when loading the collection points returns no result
     */
    val observableOnLoadCollectionPointsError: MutableLiveData<Boolean>

    /**
     * Observable used to store the selected collection point
     */
    val observableSelectedCollectionPoint: MutableLiveData<LocalCollectionPoint>

    /**
     * Observable used to store the Pack&Station pickup points.
     */
    val observablePackStationPickupPoints: MutableLiveData<List<LocalCollectionPoint>>

    /**
     * Called when the user selects a collection point
     */
    fun onCollectionPointSelected(collectionPoint: LocalCollectionPoint, user: User, basketId: String)

    /**
     * Called when the user chooses their current location
     */
    fun onCurrentPositionSelected(location: Location)

    /**
     * Observable called when onCollectionPointSelected() is finished
     */
    val observableOnUpdateShippingAddressSuccess: MutableLiveData<Boolean>

    /**
     * Observable used to reset the validation button of the selected pickup point.
     */
    val reactivateValidateButton: MutableLiveData<Boolean>

    /**
     * Called when the user selects an address suggested by the Autocomplete Search
     */
    fun onAutocompleteSearchSuggestionClicked(selectedAddress: String)

    /**
     * Finds autocomplete predictions for the text typed by the user.
     *
     * @param autocompletePredictionsCallback Callback called when autocompletePredictions are retrieved.
     */
    fun findAutocompletePredictions(
            autocompleteLocalityCallback: StoresRepository.AutocompleteLocalityCallback,
            autocompletePredictionsCallback: CollectionPointViewModelImpl.AutocompletePredictionsCallback,
            placesClient: PlacesClient,
            text: String
    )
}
