/*
 * Keeps two paged store lists, the store locator's and the click and collect one. Each is loaded
 * around a position in pages of PAGE_SIZE, with the number of stores already loaded as the offset,
 * and is published through LiveData and per-request callbacks. Requests run on the io scheduler
 * and deliver on the main thread, where the state fields and LiveData are written. A new search
 * clears its own CompositeDisposable, so late pages for an old position are dropped. The favorite
 * store id is applied to each page as it is converted. Other calls geocode, autocomplete, fetch
 * store details and set the basket's click and collect shipment.
 */
package fr.valnodor.aoc2.data.stores

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.checkout.custommodels.StoreClickAndCollectUnavailableProducts
import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.data.newstores.local.LocalStoreWithServicesDetails
import fr.valnodor.aoc2.data.newstores.local.StoreClickAndCollectShipmentData
import fr.valnodor.aoc2.data.newstores.remote.LocationResponse
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.stores.remote.ServiceFolder
import fr.valnodor.aoc2.data.stores.remote.Store
import fr.valnodor.aoc2.data.stores.remote.StoresResponse
import fr.valnodor.aoc2.data.woosmap.adress.Addresses
import fr.valnodor.aoc2.data.woosmap.locality.Localities
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException

/**
 * Stores of the store locator and of the click and collect screen: the pages loaded around a
 * position, the favorite store, the address search and the store details.
 */
class StoresRepository(
    private val application: Application,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    storeServiceCall: StoreServiceCall
) : BaseSimpleRepository<StoreServiceCall, Store>(storeServiceCall) {

    /**
     * The locator loads call onStoresAny last, after either a response or an error, so it fits
     * cleanup such as hiding progress.
     */
    interface StoresCallBack {
        fun refreshStoreData(stores: List<LocalStore>)
        fun onStoresResponse(stores: List<LocalStore>, hasMore: Boolean)
        fun onStoresError(error: Throwable)
        fun onStoresAny()
    }

    /**
     * Geocoding result for an address text; onLocationAny follows both outcomes.
     */
    interface LocationCallback {
        fun onGetLocationFromApi(locationResponse: LocationResponse?)
        fun onGetLocationError(error: Throwable)
        fun onLocationAny()
    }

    /**
     * Reverse-geocoding result for "latitude,longitude" coordinates.
     */
    interface GetAddressCallBack {
        fun onGetAddressFromApiSuccess(response: LocationResponse?)
        fun onGetAddressFromApiError(e: Throwable)
        fun onGetAddressFromApiAny()
    }

    interface AutocompleteAddressCallback {
        fun onGetAutocompleteAddressSuccess(addresses: Addresses?)
        fun onGetAutocompleteAddressError(e: Throwable)
        fun onGetAutocompleteAddressAny()
    }

    interface AutocompleteLocalityCallback {
        fun onGetAutocompleteLocalitySuccess(localities: Localities?)
        fun onGetAutocompleteLocalityError(e: Throwable?)
        fun onGetAutocompleteLocalityAny()
    }

    /**
     * Errors from both HTTP status and thrown exceptions arrive in onLoadAllStoresServicesError.
     */
    interface ServicesCallBack {
        fun onLoadStoresServicesResponse(storesServices: List<ServiceFolder>?)
        fun onLoadAllStoresServicesError(ex: Throwable?)
        fun onServicesAny()
    }

    interface StoreDetailsCallBack {
        fun onGetStoreDetailsByIdResponse(storeWithServicesDetails: LocalStoreWithServicesDetails)
        fun onGetStoreDetailsByIdError(t: Throwable)
        fun onStoreDetailsAny()
    }

    /**
     * The two store-selection callbacks have no matching Any call; only the list loads end with
     * onGetStoresForCAndCAny.
     */
    interface StoresCAndCCallback {
        fun onGetStoresForCAndCSuccess(
            clickAndCollectStoresData: ClickAndCollectStoresData?,
            favoriteStore: LocalStore?,
            loadMoreForClickAndCollect: Boolean
        )
        fun onGetStoresForCAndCError(e: Throwable?)
        fun onGetStoresForCAndCAny()
        fun onStoreForClickAndCollectSelectedSuccess(deliveryAvailabilityData: CDeliveryAvailabilityData)
        fun onStoreForClickAndCollectSelectedError(error: Throwable?)
    }

    interface ClickAndCollectLocalStoreDetailsCallBack {
        fun onLocalStoreDetailsByIdResponse(localStore: LocalStore?)
        fun onLocalStoreDetailsByIdError(message: String?)
        fun onLocalStoreDetailsAny()
    }

    interface StoreClickAndCollectShipmentAddressCallback {
        fun onSettingStoreClickAndCollectShipmentAddressSuccessful(remoteBasket: RemoteBasket?)
        fun onStoreClickAndCollectShipmentAddressFailed(throwable: Throwable?)
        fun onSettingStoreClickAndCollectShipmentAddressAny()
    }

    /**
     * Mirrors loadedStores and is only set from main-thread subscribers, as LiveData.setValue
     * requires.
     */
    private val stores = MutableLiveData<List<LocalStore>>()
    /**
     * True while fewer stores are loaded than the total the server reported.
     */
    private val hasMoreStores = MutableLiveData<Boolean>()
    private val address = MutableLiveData<String>()
    /**
     * Shared by the locator and click and collect loads, so it reflects whichever request finished
     * last.
     */
    private val errorFetchingStores = MutableLiveData<Boolean>()
    /**
     * Null after resetClickAndCollectStoresList; an empty placeholder after
     * clearClickAndCollectStoresList.
     */
    private val clickAndCollectStoresData = MutableLiveData<ClickAndCollectStoresData?>()
    private val hasMoreForClickAndCollect = MutableLiveData<Boolean>()

    /**
     * Saved by loadStores so loadMoreStores can reuse it; loadMoreStores does nothing while it is
     * null.
     */
    private var storesCallBack: StoresCallBack? = null
    /**
     * Last known user position; a null position in updateCurrentLocation keeps it.
     */
    private var currentPosition: LatLng? = null
    /**
     * Set as soon as loadStores starts, before any response, so position checks treat it as loaded
     * even while the first page is in flight or has failed.
     */
    private var loadedPosition: LatLng? = null
    /**
     * Accumulated pages for loadedPosition; its size is the offset of the next page.
     */
    private var loadedStores: List<LocalStore> = emptyList()
    private var clickAndCollectPosition: LatLng? = null
    /**
     * Offset for the next click and collect page, that is, the number of stores already received.
     */
    private var clickAndCollectStoresCount = 0
    /**
     * Read once from preferences at construction; afterwards only setFavoriteStoreIdInStores
     * changes it, and only in memory.
     */
    private var favoriteStoreId: String? = aoc2SharedPreferences.myFavoriteStoreId
    /**
     * Cleared at each new locator search, which disposes pending page requests so they cannot
     * append to the new list.
     */
    private val storesDisposables = CompositeDisposable()
    /**
     * Same role for the click and collect list.
     */
    private val clickAndCollectDisposables = CompositeDisposable()

    fun getObservableStores(): LiveData<List<LocalStore>> = stores

    fun hasMoreStores(): LiveData<Boolean> = hasMoreStores

    fun getObservableAddress(): LiveData<String> = address

    fun getErrorFetchingStores(): MutableLiveData<Boolean> = errorFetchingStores

    fun getObservableClickAndCollectStoresData(): LiveData<ClickAndCollectStoresData?> = clickAndCollectStoresData

    fun hasMoreForClickAndCollect(): MutableLiveData<Boolean> = hasMoreForClickAndCollect

    /**
     * True when the stores shown were loaded around [position] (less than [SAME_POSITION_METERS]
     * away).
     */
    fun isCurrentPositionStoresListValid(position: LatLng): Boolean = loadedPosition?.let {
        // distanceBetween writes the distance in meters into results[0].
        val distance = FloatArray(1)
        Location.distanceBetween(it.latitude, it.longitude, position.latitude, position.longitude, distance)
        // Example: stores loaded 320 m away are still valid; at exactly 500 m they are not,
        // because the comparison is strict.
        distance[0] < SAME_POSITION_METERS
    } ?: false

    /**
     * Tells only that some list was loaded, whatever its position.
     */
    fun isLastPositionStoresListValid(): Boolean = loadedPosition != null

    /**
     * Keeps the user's position (the last one when [position] is null) and, once the list is to
     * be shown, loads the stores around it.
     */
    fun updateCurrentLocation(
        callback: StoresCallBack,
        position: LatLng?,
        displayLoadedStoresList: Boolean,
        currentPositionLabel: String
    ) {
        // A null position keeps the previous one, so the list can be reloaded around the last
        // known place.
        position?.let { currentPosition = it }
        // The label is published even when no load follows.
        address.value = currentPositionLabel
        val storesPosition = currentPosition
        // Without any known position, or when the list is not to be shown, nothing is requested.
        if (displayLoadedStoresList && storesPosition != null) {
            loadStores(callback, storesPosition)
        }
    }

    fun refreshStores(callback: StoresCallBack) {
        // Replays the stores already loaded, with no request; onStoresResponse is not called.
        stores.value = loadedStores
        callback.refreshStoreData(loadedStores)
        callback.onStoresAny()
    }

    fun loadStores(callback: StoresCallBack, position: LatLng) {
        // Drops any page still pending for the previous search before the state below is reset.
        storesDisposables.clear()
        storesCallBack = callback
        loadedPosition = position
        // An empty list makes the first page start at offset 0.
        loadedStores = emptyList()
        loadStoresPage(callback, position)
    }

    fun loadMoreStores() {
        // Before the first loadStores there is no callback, so nothing is loaded.
        val callback = storesCallBack ?: return
        // Continues from the same position, with the size of the loaded list as the offset.
        loadedPosition?.let { loadStoresPage(callback, it) }
    }

    private fun loadStoresPage(callback: StoresCallBack, position: LatLng) {
        // The offset is read when the request is built, so with 20 stores loaded the request asks
        // for 10 stores starting at 20.
        storesDisposables.add(serviceCall.getStoresByLocation(position.latitude, position.longitude, PAGE_SIZE, loadedStores.size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loadedStores = loadedStores + toLocalStores(response)
                // Example: with a total of 23, pages bring the list to 10, 20, then 23, so hasMore
                // is true, true, then false; a null total gives 0 and false.
                val hasMore = loadedStores.size < (response.total ?: 0)
                stores.value = loadedStores
                hasMoreStores.value = hasMore
                // A success clears an error left by an earlier page.
                errorFetchingStores.value = false
                callback.onStoresResponse(loadedStores, hasMore)
                callback.onStoresAny()
            }, { error ->
                errorFetchingStores.value = true
                callback.onStoresError(error)
                callback.onStoresAny()
            }))
    }

    /**
     * Marks the favorite store in the stores already loaded; null when the customer has none.
     */
    fun setFavoriteStoreIdInStores(favoriteStoreId: String?) {
        // Kept so pages loaded later are marked by toLocalStores.
        this.favoriteStoreId = favoriteStoreId
        // Each flag is recomputed, so the previous favorite is unmarked as well.
        loadedStores.forEach { it.isFavorite = it.id == favoriteStoreId }
        // Setting the same list again notifies observers of the changed flags.
        stores.value = loadedStores
        // The click and collect stores are changed in place without setting the LiveData, so its
        // observers get no new value.
        clickAndCollectStoresData.value?.storesList?.forEach { it.isFavorite = it.id == favoriteStoreId }
    }

    fun loadLocationFromApi(callback: LocationCallback, address: String) {
        // The subscription is not stored, so clearing the disposables does not cancel it.
        serviceCall.getLocationFromApi(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onGetLocationFromApi(it)
                callback.onLocationAny()
            }, {
                callback.onGetLocationError(it)
                callback.onLocationAny()
            })
    }

    /**
     * [coordinates] as "latitude,longitude".
     */
    fun loadAddressFromApi(callback: GetAddressCallBack, coordinates: String) {
        serviceCall.getAddressFromApi(coordinates)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onGetAddressFromApiSuccess(it)
                callback.onGetAddressFromApiAny()
            }, {
                callback.onGetAddressFromApiError(it)
                callback.onGetAddressFromApiAny()
            })
    }

    fun loadAutocompleteLocalitiesFromWoosmap(callback: AutocompleteLocalityCallback, text: String) {
        // Both outcomes reach the callback on the main thread, followed by the Any call.
        serviceCall.getAutocompleteLocalitiesFromWoosmap(text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onGetAutocompleteLocalitySuccess(it)
                callback.onGetAutocompleteLocalityAny()
            }, {
                callback.onGetAutocompleteLocalityError(it)
                callback.onGetAutocompleteLocalityAny()
            })
    }

    fun loadAutocompleteAdressFromWoosmap(callback: AutocompleteAddressCallback, text: String) {
        serviceCall.getAutocompleteAddressesFromWoosmap(text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onGetAutocompleteAddressSuccess(it)
                callback.onGetAutocompleteAddressAny()
            }, {
                callback.onGetAutocompleteAddressError(it)
                callback.onGetAutocompleteAddressAny()
            })
    }

    /**
     * Suspends on the service call; onServicesAny runs after every outcome because it sits outside
     * the try.
     */
    suspend fun loadStoresServices(callback: ServicesCallBack) {
        try {
            val response = serviceCall.getStoresServices()
            if (response.isSuccessful) {
                // A successful response with no body passes null to the callback.
                callback.onLoadStoresServicesResponse(response.body()?.serviceFolders)
            } else {
                // A non-2xx response is wrapped in HttpException, so the callback can read its
                // status code.
                callback.onLoadAllStoresServicesError(HttpException(response))
            }
        } catch (e: Exception) {
            callback.onLoadAllStoresServicesError(e)
        }
        callback.onServicesAny()
    }

    fun getStoreDetails(callback: StoreDetailsCallBack, storeId: String) {
        // The map runs on the io thread, so the details object is built off the main thread; if
        // building it throws, the error callback is called.
        serviceCall.getStoreById(storeId)
            .subscribeOn(Schedulers.io())
            .map { LocalStoreWithServicesDetails(application, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onGetStoreDetailsByIdResponse(it)
                callback.onStoreDetailsAny()
            }, {
                callback.onGetStoreDetailsByIdError(it)
                callback.onStoreDetailsAny()
            })
    }

    fun loadStoresForClickAndCollect(
        callback: StoresCAndCCallback,
        latitude: Double,
        longitude: Double,
        productVariantId: String?,
        isLaunchedFromCheckout: Boolean
    ) {
        // Cancels any pending page and restarts at offset 0 from the new position.
        clickAndCollectDisposables.clear()
        clickAndCollectPosition = LatLng(latitude, longitude)
        clickAndCollectStoresCount = 0
        // loadMore false makes the first page replace any list already shown.
        loadClickAndCollectStores(callback, productVariantId, isLaunchedFromCheckout, false)
    }

    fun loadMoreStoresForClickAndCollect(
        callback: StoresCAndCCallback,
        productVariantId: String?,
        isLaunchedFromCheckout: Boolean
    ) {
        // Appends from the last position and offset; does nothing if no position is set.
        loadClickAndCollectStores(callback, productVariantId, isLaunchedFromCheckout, true)
    }

    fun loadStoresForClickAndCollectForAddress(
        callback: StoresCAndCCallback,
        address: String,
        productVariantId: String?,
        isLaunchedFromCheckout: Boolean
    ) {
        serviceCall.getLocationFromApi(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ locationResponse ->
                val location = locationResponse.location
                // Either coordinate being missing counts as a failed search and reports a null
                // error.
                val latitude = location?.latitude
                val longitude = location?.longitude
                if (latitude != null && longitude != null) {
                    // Runs on the main thread and restarts the paging from this new position.
                    loadStoresForClickAndCollect(callback, latitude, longitude, productVariantId, isLaunchedFromCheckout)
                } else {
                    callback.onGetStoresForCAndCError(null)
                    callback.onGetStoresForCAndCAny()
                }
            }, {
                callback.onGetStoresForCAndCError(it)
                callback.onGetStoresForCAndCAny()
            })
    }

    private fun loadClickAndCollectStores(
        callback: StoresCAndCCallback,
        productVariantId: String?,
        isLaunchedFromCheckout: Boolean,
        loadMore: Boolean
    ) {
        // After a reset there is no position, so the call ends silently without any callback.
        val position = clickAndCollectPosition ?: return
        clickAndCollectDisposables.add(serviceCall.getStoresForClickAndCollectByCoordinates(
            position.latitude, position.longitude, productVariantId, PAGE_SIZE, clickAndCollectStoresCount, isLaunchedFromCheckout
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val newStores = toLocalStores(response)
                // When more are loaded and data exists, the page is appended to the existing
                // object in place; otherwise a new object holds the page and its position.
                val storesData = clickAndCollectStoresData.value?.takeIf { loadMore }
                    ?.apply { addMoreStores(newStores) }
                    ?: ClickAndCollectStoresData(newStores.toMutableList(), position)
                // Example: pages of 10, 10 and 3 bring the offset to 10, 20, then 23.
                clickAndCollectStoresCount += newStores.size
                clickAndCollectStoresData.value = storesData
                // Same rule as the locator: with a total of 23 and 23 received there is nothing
                // more; a null total gives false.
                hasMoreForClickAndCollect.value = clickAndCollectStoresCount < (response.total ?: 0)
                errorFetchingStores.value = false
                // The favorite passed on is the first store flagged as favorite in the whole list,
                // or null when none is flagged.
                callback.onGetStoresForCAndCSuccess(storesData, storesData.storesList?.firstOrNull { it.isFavorite }, loadMore)
                callback.onGetStoresForCAndCAny()
            }, {
                errorFetchingStores.value = true
                callback.onGetStoresForCAndCError(it)
                callback.onGetStoresForCAndCAny()
            }))
    }

    /**
     * An empty list shown in place of the stores of a previous position.
     */
    fun clearClickAndCollectStoresList() {
        // Position and offset are left as they were, so loading more still continues from the
        // previous search.
        clickAndCollectStoresData.value = ClickAndCollectStoresData(true)
    }

    fun resetClickAndCollectStoresList() {
        // Clears the position too, so loading more does nothing until a new search sets one.
        clickAndCollectStoresData.value = null
        clickAndCollectPosition = null
        clickAndCollectStoresCount = 0
    }

    fun updateCurrentClickAndCollectStoresUnavailableProducts(
        storesUnavailableProducts: Map<String, List<StoreClickAndCollectUnavailableProducts>>
    ) {
        // Changed in place without setting the LiveData.
        clickAndCollectStoresData.value?.storesList?.forEach {
            // Stores whose id is absent from the map get null.
            it.setStoreUnavailableProductsDataList(storesUnavailableProducts[it.id])
        }
    }

    /**
     * Asks the availability of the product in the chosen store.
     */
    fun onStoreForClickAndCollectSelected(callback: StoresCAndCCallback, productVariantId: String?, storeId: String?) {
        // A response without availability data is reported as an error with a null cause.
        serviceCall.setStoreForProductDeliveryClickAndCollect(productVariantId, storeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ product ->
                product.cDeliveryAvailabilityData?.let { callback.onStoreForClickAndCollectSelectedSuccess(it) }
                    ?: callback.onStoreForClickAndCollectSelectedError(null)
            }, {
                callback.onStoreForClickAndCollectSelectedError(it)
            })
    }

    /**
     * The store with the stock of the basket's products.
     */
    fun getClickAndCollectLocalStoreDetails(callback: ClickAndCollectLocalStoreDetailsCallBack, storeId: String) {
        // The basket view model is resolved from Koin on each call, so this reads whatever basket
        // it holds at that moment.
        val basketViewModel: BasketViewModelImpl = KoinJavaComponent.inject<BasketViewModelImpl>(BasketViewModelImpl::class.java).value
        // Example: items "a" and "b" are sent as "a,b"; with no basket, null is sent.
        val basketProductIds = basketViewModel.getRemoteBasket()?.getBasketItemsIdsList()?.joinToString(",")
        serviceCall.getClickAndCollectStoreById(storeId, basketProductIds)
            .subscribeOn(Schedulers.io())
            .map { LocalStore(application, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onLocalStoreDetailsByIdResponse(it)
                callback.onLocalStoreDetailsAny()
            }, {
                // Only the error message is passed on, and it may be null.
                callback.onLocalStoreDetailsByIdError(it.message)
                callback.onLocalStoreDetailsAny()
            })
    }

    /**
     * Ships the basket to the store, then keeps the store on the basket's shipment.
     */
    fun setStoreClickAndCollectShipmentAddressAndUpdateBasket(
        callback: StoreClickAndCollectShipmentAddressCallback,
        basketId: String,
        storeId: String,
        storeClickAndCollectShipmentData: StoreClickAndCollectShipmentData
    ) {
        // The patch request is built only after the shipment call succeeds; a failure in either
        // call reaches onStoreClickAndCollectShipmentAddressFailed, and success carries the basket
        // returned by the patch.
        serviceCall.setStoreClickAndCollectShipmentAddress(basketId, storeClickAndCollectShipmentData)
            .flatMap<RemoteBasket> { serviceCall.patchBasketWithStoreClickAndCollectShipmentAddress(basketId, storeId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSettingStoreClickAndCollectShipmentAddressSuccessful(it)
                callback.onSettingStoreClickAndCollectShipmentAddressAny()
            }, {
                callback.onStoreClickAndCollectShipmentAddressFailed(it)
                callback.onSettingStoreClickAndCollectShipmentAddressAny()
            })
    }

    /**
     * A null stores field becomes an empty list; each store is marked against the favorite id held
     * at conversion time.
     */
    private fun toLocalStores(response: StoresResponse): List<LocalStore> =
        response.stores.orEmpty().map { store ->
            LocalStore(application, store).apply { isFavorite = id == favoriteStoreId }
        }

    private companion object {
        /**
         * Page size used by both the locator and the click and collect requests.
         */
        const val PAGE_SIZE = 10
        /**
         * Distance in meters, compared against Location.distanceBetween.
         */
        const val SAME_POSITION_METERS = 500f
    }
}
