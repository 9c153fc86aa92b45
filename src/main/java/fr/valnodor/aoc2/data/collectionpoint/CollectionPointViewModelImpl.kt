/*
 * Drives the collection-point screen. It turns an address search or a device location into a
 * collection-point lookup that depends on the market, labels the points that come back, and sends
 * the chosen point to the basket as its shipping address. It passes itself to
 * CollectionPointRepositoryImpl as both the retrieve and the update callback, so the repository's
 * results come back through the on… methods, which push them into the LiveData fields the screen
 * observes. The basket view model is read for the current shipment and delivery method, and it is
 * updated once a shipping address change succeeds.
 */
package fr.valnodor.aoc2.data.collectionpoint

import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.collectionpoint.local.CollectionPointListItem
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.data.collectionpoint.local.ShippingMethodCollectionPointBody
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import org.koin.java.KoinJavaComponent

class CollectionPointViewModelImpl(
    private val collectionPointRepository: CollectionPointRepositoryImpl,
    var aoc2SharedPreferences: Aoc2SharedPreferences,
    private val basketViewModelImpl: BasketViewModelImpl,
    private val storeRepository: StoresRepository
) : ViewModel(), CollectionPointViewModel, CollectionPointRepositoryImpl.CollectionPointsRetrieveCallback,
    CollectionPointRepositoryImpl.CollectionPointsUpdateCallback {

    var isCurrentLocationSelected = false

    /**
     * These are the backing LiveData for the screen. Each observable getter below returns the same
     * instance, so observers and this class share one object. Values are set with .value, which
     * LiveData accepts only on the main thread, so the repository callbacks that write them must
     * run there.
     */
    private var collectionPoints: MutableLiveData<List<LocalCollectionPoint>> = MutableLiveData()

    private var onLoadCollectionPointsFinished: MutableLiveData<Boolean> = MutableLiveData()
    private var onLoadCollectionPointsError: MutableLiveData<Boolean> = MutableLiveData()
    private var onUpdateShippingAddressSuccess: MutableLiveData<Boolean> = MutableLiveData()
    private var selectedCollectionPoint: MutableLiveData<LocalCollectionPoint> = MutableLiveData()
    /**
     * Set to true only when a shipping update fails, so the screen can enable its validate button
     * again.
     */
    override val reactivateValidateButton: MutableLiveData<Boolean> = MutableLiveData()

    override val observablePackStationPickupPoints: MutableLiveData<List<LocalCollectionPoint>>
        get() = collectionPoints
    override val observableOnLoadCollectionPointsFinished: MutableLiveData<Boolean>
        get() = onLoadCollectionPointsFinished
    override val observableOnLoadCollectionPointsError: MutableLiveData<Boolean>
        get() = onLoadCollectionPointsError
    override val observableOnUpdateShippingAddressSuccess: MutableLiveData<Boolean>
        get() = onUpdateShippingAddressSuccess
    override val observableSelectedCollectionPoint: MutableLiveData<LocalCollectionPoint>
        get() = selectedCollectionPoint

    /**
     * When the Woosmap flag in shared preferences is on, the text and autocompleteLocalityCallback
     * go to the stores repository. Otherwise a Places request limited to the app's configured
     * country is sent, and its response or exception is forwarded to
     * autocompletePredictionsCallback. Each call uses only one of the two callbacks.
     */
    override fun findAutocompletePredictions(
        autocompleteLocalityCallback: StoresRepository.AutocompleteLocalityCallback,
        autocompletePredictionsCallback: AutocompletePredictionsCallback,
        placesClient: PlacesClient,
        text: String
    ) {
        if (aoc2SharedPreferences.isWoosmapActive) {
            storeRepository.loadAutocompleteLocalitiesFromWoosmap(autocompleteLocalityCallback, text)
        } else {
            // A new session token is created on every call, so each query opens its own Places
            // autocomplete session.
            val task = placesClient.findAutocompletePredictions(
                FindAutocompletePredictionsRequest.builder()
                    .setQuery(text)
                    .setCountry(LocaleUtils.getAppConfigCountry())
                    .setSessionToken(AutocompleteSessionToken.newInstance())
                    .build()
            )
            task.addOnSuccessListener { response ->
                autocompletePredictionsCallback.onFindAutocompletePredictionsSuccess(response)
            }.addOnFailureListener { exception ->
                autocompletePredictionsCallback.onFindAutocompletePredictionsError(exception)
            }
        }
    }

    override fun onAutocompleteSearchSuggestionClicked(selectedAddress: String) {
        getCollectionPoints(selectedAddress, null)
    }

    override fun onCurrentPositionSelected(location: Location) {
        getCollectionPoints(null, location)
    }

    /**
     * Of selectedAddress and location, the two entry points above pass only one as non-null, so an
     * address search sends null for both coordinates. The branches are checked in order and the
     * first match wins. The relay-points flag comes before any market check, then Germany, Romania
     * and Spain follow, and packstations cover every other market.
     */
    private fun getCollectionPoints(selectedAddress: String?, location: Location?) {
        if (MarketConfig.isRelayPointsEnable) {
            // Relay and same-day lookups also get the request types of the basket's first shipping
            // method. A missing basket, shipment or method gives an empty value instead of null.
            collectionPointRepository.getRelayPoints(
                this,
                basketViewModelImpl.getRemoteBasket()?.shipments?.getOrNull(0)?.shipping_method?.cSameRequestTypes.orEmpty(),
                selectedAddress,
                location?.latitude,
                location?.longitude
            )
        } else if (MarketConfig.isDEMarket()) {
            collectionPointRepository.getDhlPoints(
                this,
                selectedAddress,
                location?.latitude,
                location?.longitude
            )
        } else if (MarketConfig.isROMarket) {
            collectionPointRepository.getSameDayPoints(
                this,
                basketViewModelImpl.getRemoteBasket()?.shipments?.getOrNull(0)?.shipping_method?.cSameRequestTypes.orEmpty(),
                selectedAddress,
                location?.latitude,
                location?.longitude
            )
        } else if (MarketConfig.isESMarket()) {
            collectionPointRepository.getCentiroPoints(
                this,
                selectedAddress,
                location?.latitude,
                location?.longitude
            )
        } else {
            collectionPointRepository.getPackstationPoints(
                this,
                selectedAddress,
                location?.latitude,
                location?.longitude
            )
        }
    }

    override fun onCollectionPointSelected(
        collectionPoint: LocalCollectionPoint,
        user: User,
        basketId: String
    ) {
        // The body is built from the point and then given the user's first and last name.
        val body = ShippingMethodCollectionPointBody(collectionPoint)
        body.firstName = user.firstName
        body.lastName = user.lastName

        if (basketViewModelImpl.isMultipleShippingCollectionPoint()) {
            // On vérifie si compte GOLD
            val userViewModel = KoinJavaComponent.inject<UserViewModelImpl>(UserViewModelImpl::class.java).value

            // For baskets with several collection-point shipments, the shipping name is the
            // point's delivery partner name, with GOLD appended for gold accounts, so a partner
            // name X becomes XGOLD. Other baskets pass null as the name.
            var shippingName = collectionPoint.deliveryPartnerName

            if (userViewModel.isGoldAccount) {
                shippingName += "GOLD"
            }

            collectionPointRepository.updateShippingAddress(
                this,
                body,
                basketId,
                shippingName
            )
        } else {
            collectionPointRepository.updateShippingAddress(
                this,
                body,
                basketId,
                null
            )
        }
    }

    // Pour les points DHL, la lettre est le nom sans PACKSTATION ; sinon une lettre générée selon la position
    private fun setPickupStationsNames(collectionPoints: List<LocalCollectionPoint>): List<LocalCollectionPoint> {
        // Changes each point in place and returns the same list. DHL points take their name with
        // PACKSTATION removed and then trimmed, so "PACKSTATION 112" gives "112", and a null name
        // leaves the letter null. Other points get a label from their position, so labels follow
        // the order the repository returned.
        collectionPoints.forEachIndexed { index, collectionPoint ->
            if (collectionPoint.type == CollectionPointListItem.Type.DHL_POINT) {
                val dhlPointName = collectionPoint.name?.replace("PACKSTATION", "")?.trim()
                collectionPoint.letter = dhlPointName
            } else {
                collectionPoint.letter = generatePickupStationsNamesFromLetters(index)
            }
        }

        return collectionPoints
    }

    /**
     * Maps a zero-based index to spreadsheet-style labels. 0 to 25 give A to Z, and 26 gives AA
     * (rest 1, letter A). 27 gives AB, and 52 gives BA (rest 2, prefix B, letter A).
     */
    private fun generatePickupStationsNamesFromLetters(index: Int): String {
        val rest = index / 26
        val letter = 'A' + index % 26
        return (if (rest > 0) 'A' + (rest - 1) else "").toString() + letter
    }

    override fun onGetCollectionPointsSuccess(collectionPoints: List<LocalCollectionPoint>) {
        // Labels are assigned before the list is published, so observers receive points that
        // already have their labels.
        this.collectionPoints.value = setPickupStationsNames(collectionPoints)

        // The earlier choice is restored only when the basket already uses a collection point. The
        // first listed point whose id equals collectionPointAddressId becomes selected. If no
        // point in the new list matches, the selection becomes null.
        if (basketViewModelImpl.isDeliveryMethodACollectionPoint()) {

            val collectionPointAddressId = basketViewModelImpl.getRemoteBasket().collectionPointAddressId

            if (collectionPointAddressId != null) {
                selectedCollectionPoint.value =
                    this.collectionPoints.value?.firstOrNull { collectionPointAddressId == it.id }
            }
        }
    }

    override fun onGetCollectionPointsError(e: Throwable) {
        onLoadCollectionPointsError.value = true
    }

    /**
     * Raises the finished flag whatever the outcome, so the screen can end its loading state.
     */
    override fun onGetCollectionPointsAny() {
        onLoadCollectionPointsFinished.value = true
    }

    /**
     * The returned basket replaces the basket view model's copy before success is signalled, so
     * observers reacting to the flag read the updated basket.
     */
    override fun onUpdateShippingAddress(remoteBasket: RemoteBasket) {
        basketViewModelImpl.updateRemoteBasket(remoteBasket)
        onUpdateShippingAddressSuccess.value = true
    }

    override fun onUpdateShippingError(e: Throwable) {
        reactivateValidateButton.value = true
    }

    override fun onUpdateShippingAny() {
        // A shipping update ends by raising the same finished flag that point loading uses.
        onLoadCollectionPointsFinished.value = true
    }

    /**
     * The caller of findAutocompletePredictions implements this to receive the Places result. The
     * error method receives the exception from the failed task.
     */
    interface AutocompletePredictionsCallback {
        fun onFindAutocompletePredictionsError(exception: Exception?)
        fun onFindAutocompletePredictionsSuccess(response: FindAutocompletePredictionsResponse)
    }
}
