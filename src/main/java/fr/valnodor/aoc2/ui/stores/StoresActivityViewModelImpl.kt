/*
 * Drives the store picker: it suggests places as the user types, turns a typed query, chosen
 * suggestion or device position into coordinates, and loads click-and-collect stores or collection
 * points around them, depending on the store type read from the saved state. Every search entry
 * point goes through searchStores, which drops incomplete records, moves the favorite store first,
 * selects one store and inserts a section title. Selection and expanded-hours flags are kept by
 * copying StoresUIState. Validation reads the selected store from viewState and the basket id from
 * the shared basket view model, then reports the updated basket or an error through the one-shot
 * flows.
 */
package fr.valnodor.aoc2.ui.stores

import android.app.Application
import android.location.Location

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.newstores.StoresRepository
import fr.valnodor.aoc2.data.newstores.remote.ClickAndCollectStore
import fr.valnodor.aoc2.data.newstores.remote.CollectionPoint
import fr.valnodor.aoc2.data.woosmap.adress.Prediction
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.stores.mapper.toClickAndCollectStoreUIModels
import fr.valnodor.aoc2.ui.stores.mapper.toCollectionPointStoreUIModels
import fr.valnodor.aoc2.ui.stores.model.StoreListItem
import fr.valnodor.aoc2.ui.stores.model.StoreType
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.ResponseState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Store picker of the new checkout (extras: argStoreType, argStoreDescription): finds the stores
 * or pick-up points around a place, and sets the chosen one as the basket's delivery address.
 */
class StoresActivityViewModelImpl(
    savedStateHandle: SavedStateHandle,
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val storesRepository: StoresRepository,
    private val sodaBasketRepository: SodaBasketRepository,
    private val sodaBasketViewModel: SodaBasketViewModelImpl,
) : BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator), StoresActivityViewModel {

    /**
     * Falls back to click-and-collect when the extra is absent; this value picks both the
     * repository call in searchStores and the basket request in onValidateButtonClick.
     */
    val storeType: StoreType = savedStateHandle[ARG_STORE_TYPE] ?: StoreType.CLICK_AND_COLLECT
    /**
     * Passed only to the click-and-collect mapper; collection points do not use it.
     */
    private val storeDescription: String? = savedStateHandle[ARG_STORE_DESCRIPTION]

    private val _viewState = MutableStateFlow(StoresUIState())
    override val viewState: StateFlow<StoresUIState> = _viewState.asStateFlow()

    /**
     * Created without replay or buffer, so an emit with no collector is dropped, and with a
     * collector it suspends until the value is delivered.
     */
    private val _error = MutableSharedFlow<Boolean>()
    override val error: SharedFlow<Boolean> = _error.asSharedFlow()

    private val _shippingAddressUpdated = MutableSharedFlow<SodaRemoteBasket>()
    override val shippingAddressUpdated: SharedFlow<SodaRemoteBasket> = _shippingAddressUpdated.asSharedFlow()

    override fun onSearchQueryChanged(searchQuery: String) {
        // Queries shorter than three characters, such as "Pa", clear the suggestions without
        // calling the repository.
        if (searchQuery.length < MIN_QUERY_LENGTH) {
            _viewState.update { it.copy(placesSuggestion = emptyList()) }
            return
        }
        viewModelScope.launch {
            // A failed lookup is only logged; the previous suggestions stay and no error is
            // emitted.
            runCatching { storesRepository.searchPlaces(searchQuery) }
                .onSuccess { places -> _viewState.update { it.copy(placesSuggestion = places) } }
                .onFailure { Aoc2Log.e(TAG, "No place suggestion: ${it.message}") }
        }
    }

    override fun onSearchActionClicked(searchQuery: String) {
        searchStores(searchQuery) { storesRepository.getLocation(searchQuery) }
    }

    override fun onPlaceSuggestionClick(prediction: Prediction) {
        // A prediction without a description searches with an empty query, which only shows in the
        // NoMatchForQuery state.
        searchStores(prediction.description.orEmpty()) { storesRepository.getLocation(prediction) }
    }

    override fun onMyLocationClick(location: Location, locationName: String) {
        searchStores(locationName) { LatLng(location.latitude, location.longitude) }
    }

    override fun onLastUserLocation(location: Location, locationName: String?) {
        // Unlike onMyLocationClick, the name may be absent, and it then becomes an empty query.
        searchStores(locationName.orEmpty()) { LatLng(location.latitude, location.longitude) }
    }

    /**
     * Not part of StoresActivityViewModel, so only callers holding the concrete class reach it;
     * the next searchStores call clears this state.
     */
    fun onLocationPermissionMissing() {
        _viewState.update { it.copy(noResultState = NoResultState.MissingLocationPermission) }
    }

    override fun onStoreClick(storeUIModel: StoreListItem.StoreUIModel) {
        // Every store gets isSelected recomputed, so clicking one deselects the others and only
        // stores with the clicked id stay selected.
        updateStores { it.copy(isSelected = it.id == storeUIModel.id) }
    }

    override fun onExpandHoursClick(storeUIModel: StoreListItem.StoreUIModel) {
        // Toggles only the clicked store; the others keep their flag, so several can be expanded
        // at once.
        updateStores { if (it.id == storeUIModel.id) it.copy(isExpanded = !it.isExpanded) else it }
    }

    /**
     * Sets the selected store or pick-up point as the delivery of the current basket.
     */
    override fun onValidateButtonClick() {
        // Title items are skipped, and because onStoreClick and defaultSelected keep a single
        // selection, firstOrNull finds the chosen store.
        val selectedStore = _viewState.value.stores.filterIsInstance<StoreListItem.StoreUIModel>().firstOrNull { it.isSelected }
        val basketId = sodaBasketViewModel.sodaRemoteBasket?.basketId
        // Without a selected store or a loaded basket the click does nothing: no loading state and
        // no error.
        if (selectedStore == null || basketId == null) return
        // Collection points also need the partner id, and a missing one is sent as an empty
        // string.
        val request = when (storeType) {
            StoreType.CLICK_AND_COLLECT -> sodaBasketRepository.setClickAndCollectShippingMethodAndAddress(basketId, selectedStore.id)
            StoreType.COLLECTION_POINT -> sodaBasketRepository.setCollectionPointShippingMethodAndAddress(
                basketId, selectedStore.id, selectedStore.partnerId.orEmpty()
            )
        }
        // The request flow is collected in viewModelScope, so it stops with the view model, and
        // each Loading, Success or Failure emission switches the button spinner.
        viewModelScope.launch {
            request.collect { state ->
                when (state) {
                    is ResponseState.Loading -> _viewState.update { it.copy(isValidateButtonLoading = true) }
                    is ResponseState.Success -> {
                        _viewState.update { it.copy(isValidateButtonLoading = false) }
                        // The shared basket is updated before the event is emitted, so a collector
                        // reacting to shippingAddressUpdated already sees the new basket through
                        // sodaBasketViewModel.
                        sodaBasketViewModel.updateSodaRemoteBasket(state.data)
                        _shippingAddressUpdated.emit(state.data)
                    }
                    is ResponseState.Failure -> {
                        _viewState.update { it.copy(isValidateButtonLoading = false) }
                        _error.emit(true)
                    }
                }
            }
        }
    }

    /**
     * Finds the place's position, then the stores around it; the list keeps the favorite store
     * first and one store selected.
     */
    private fun searchStores(query: String, findLocation: suspend () -> LatLng?) {
        // Without a loaded basket the id becomes an empty string and is still sent to the
        // repository.
        val basketId = sodaBasketViewModel.sodaRemoteBasket?.basketId.orEmpty()
        // Clears the previous no-result state and hides the suggestions before the request starts.
        _viewState.update { it.copy(isLoadingStores = true, noResultState = null, placesSuggestion = emptyList()) }
        viewModelScope.launch {
            runCatching {
                // An unresolved place ends the block with an empty list, which onSuccess turns
                // into NoMatchForQuery(query) rather than an error.
                val location = findLocation() ?: return@runCatching emptyList<StoreListItem.StoreUIModel>()
                // Records missing a required field are dropped before mapping, so an answer made
                // only of incomplete records is also shown as no match.
                when (storeType) {
                    StoreType.CLICK_AND_COLLECT -> storesRepository
                        .getClickAndCollectStores(basketId, location.latitude, location.longitude)
                        .filterIncompleteData().toClickAndCollectStoreUIModels(storeDescription)
                    StoreType.COLLECTION_POINT -> storesRepository
                        .getCollectionPoints(basketId, location.latitude, location.longitude)
                        .filterIncompleteData().toCollectionPointStoreUIModels()
                }
            }.onSuccess { stores ->
                val favoriteStoreId = aoc2SharedPreferences.myFavoriteStoreId
                // The steps run in a fixed order: handleFavoriteStore sets isFavorite and moves
                // that store to index 0, defaultSelected then selects it or the first store, and
                // insertStoresListTitle relies on isFavorite to place the title after it.
                _viewState.update {
                    it.copy(
                        isLoadingStores = false,
                        noResultState = if (stores.isEmpty()) NoResultState.NoMatchForQuery(query) else null,
                        stores = if (stores.isEmpty()) emptyList() else stores
                            .handleFavoriteStore(favoriteStoreId)
                            .defaultSelected(favoriteStoreId = favoriteStoreId)
                            .insertStoresListTitle(storeType)
                    )
                }
            }.onFailure {
                // Failures from the location lookup, the repository or the mappers end here; the
                // previous store list stays and error emits true.
                Aoc2Log.e(TAG, "Stores not loaded: ${it.message}")
                _viewState.update { state -> state.copy(isLoadingStores = false) }
                _error.emit(true)
            }
        }
    }

    /**
     * Applies change to store items only, leaves title items where they are, and publishes the new
     * list through update.
     */
    private fun updateStores(change: (StoreListItem.StoreUIModel) -> StoreListItem.StoreUIModel) {
        _viewState.update { state ->
            state.copy(stores = state.stores.map { if (it is StoreListItem.StoreUIModel) change(it) else it })
        }
    }

    companion object {
        private const val TAG = "StoresActivityViewModelImpl"
        const val ARG_STORE_TYPE = "argStoreType"
        const val ARG_STORE_DESCRIPTION = "argStoreDescription"
        const val ARG_DELIVERY_CONFLICTS = "deliveryConflicts"
        private const val MIN_QUERY_LENGTH = 3
    }
}

/**
 * Both list filters have the same JVM signature after generic erasure, so the distinct JvmName
 * values keep them apart. A collection point is kept only if its id, name, distance, unit, first
 * address line, city and zip code are all present, and the string fields are non-empty.
 */
@JvmName("filterIncompleteCollectionPointData")
private fun List<CollectionPoint>.filterIncompleteData() = filter { point ->
    !point.id.isNullOrEmpty() && !point.name.isNullOrEmpty() && point.distance != null &&
            !point.distanceUnit.isNullOrEmpty() && !point.address1.isNullOrEmpty() &&
            !point.city.isNullOrEmpty() && !point.zipCode.isNullOrEmpty()
}

/**
 * Same rule as for collection points, except that the code is read from postalCode.
 */
@JvmName("filterIncompleteClickAndCollectStoreData")
private fun List<ClickAndCollectStore>.filterIncompleteData() =
    filter { store ->
        !store.id.isNullOrEmpty() && !store.name.isNullOrEmpty() && store.distance != null &&
                !store.distanceUnit.isNullOrEmpty() && !store.address1.isNullOrEmpty() &&
                !store.city.isNullOrEmpty() && !store.postalCode.isNullOrEmpty()
    }

/**
 * Marks the store whose id equals favoriteStoreId and moves it to the front; for example, [A, B,
 * C] with favorite C gives [C (favorite), A, B]. When no id matches, the list keeps its order.
 */
private fun List<StoreListItem.StoreUIModel>.handleFavoriteStore(
    favoriteStoreId: String? = null
): MutableList<StoreListItem.StoreUIModel> {
    val mutableList = this.toMutableList()
    val favStoreIndex = mutableList.indexOfFirst { store -> store.id == favoriteStoreId }
    if (favStoreIndex >= 0) {
        val favoriteStore =
            mutableList[favStoreIndex].copy(isFavorite = true)
        mutableList.removeAt(favStoreIndex)
        mutableList.add(0, favoriteStore)
    }
    return mutableList
}

/**
 * Selects one store by priority: selectedStoreId if found, otherwise favoriteStoreId if found,
 * otherwise index 0, and an empty list stays empty. searchStores passes only the favorite id, so
 * after handleFavoriteStore the chosen store is at index 0 either way. Other items keep their
 * current isSelected value.
 */
private fun List<StoreListItem.StoreUIModel>.defaultSelected(
    selectedStoreId: String? = null,
    favoriteStoreId: String? = null
): MutableList<StoreListItem.StoreUIModel> {
    val mutableList = this.toMutableList()
    var storeToSelectIndex = -1
    selectedStoreId?.let {
        val selectedStoreIndex = mutableList.indexOfFirst { store -> store.id == selectedStoreId }
        if (selectedStoreIndex >= 0) {
            storeToSelectIndex = selectedStoreIndex
        }
    }
    if (storeToSelectIndex < 0) {
        favoriteStoreId?.let {
            val favoriteStoreIndex = mutableList.indexOfFirst { store -> store.id == favoriteStoreId }
            if (favoriteStoreIndex >= 0) {
                storeToSelectIndex = favoriteStoreIndex
            }
        }
    }
    if (storeToSelectIndex < 0 && mutableList.isNotEmpty()) {
        // By default select first item
        storeToSelectIndex = 0
    }
    if (storeToSelectIndex >= 0) {
        mutableList[storeToSelectIndex] =
            mutableList[storeToSelectIndex].copy(isSelected = true)
    }
    return mutableList
}

/**
 * The title goes before the first non-favorite store: [C (favorite), A, B] becomes [C, title, A,
 * B], and a list without a favorite gets the title at index 0. If every store is a favorite,
 * indexOfFirst gives -1, which is coerced to 0, so the title is placed first.
 */
private fun List<StoreListItem>.insertStoresListTitle(
    storeType: StoreType
): MutableList<StoreListItem> {
    val mutableList = this.toMutableList()
    val firstNonFavoriteStoreIndex =
        mutableList.indexOfFirst { item -> item is StoreListItem.StoreUIModel && !item.isFavorite }
            .coerceAtLeast(0)
    mutableList.add(
        firstNonFavoriteStoreIndex,
        StoreListItem.TitleUIModel(
            when (storeType) {
                StoreType.COLLECTION_POINT -> R.string.one_app_checkout_collection_point_list_subtitle
                StoreType.CLICK_AND_COLLECT -> R.string.one_app_checkout_click_and_collect_list_subtitle
            }
        )
    )
    return mutableList
}
