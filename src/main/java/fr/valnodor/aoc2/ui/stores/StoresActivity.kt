/*
 * Screen where the user searches a place and picks a store or collection point for the basket.
 * onCreate gets the view model from Koin and builds two lists, one for stores and one for place
 * suggestions. Listeners forward search text, search actions, suggestion taps, store taps and the
 * validate tap to the view model. The view model answers through three flows that are collected
 * only while the activity is started: a view state that redraws the screen, an error signal shown
 * as a toast, and a shipping-address-updated signal that closes the screen. A search around the
 * device position runs once at creation.
 */
package fr.valnodor.aoc2.ui.stores

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityStoresBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.ui.newcheckout.model.ExcludedProducts
import fr.valnodor.aoc2.ui.placessuggestion.PlacesSuggestionAdapter
import fr.valnodor.aoc2.ui.stores.model.StoreType

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.android.compat.ViewModelCompat

/**
 * Store picker of the new checkout: search a place, pick a store or pick-up point, validate. The
 * activity finishes with RESULT_OK once the basket delivery is set.
 */
class StoresActivity : BaseWithToolbarActivity<StoresActivityViewModelImpl>() {

    /**
     * lateinit: binding is inflated in onCreate, and reading it earlier throws.
     */
    private lateinit var binding: ActivityStoresBinding
    /**
     * Built in onCreate before setObservers, because each state emission calls submitList on this
     * adapter and on the suggestions adapter.
     */
    private lateinit var storesAdapter: StoresAdapter
    private lateinit var placesSuggestionAdapter: PlacesSuggestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The inherited viewModel is set before bindCoordinator, the toolbar title and the
        // adapters, since all of them read it.
        viewModel = ViewModelCompat.getViewModel(this, StoresActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)

        // Only COLLECTION_POINT gets the collection point subtitle; any other store type shows the
        // click and collect subtitle.
        setToolbarTitleKey(
            if (viewModel.storeType == StoreType.COLLECTION_POINT) R.string.one_app_checkout_collection_point_list_subtitle
            else R.string.one_app_checkout_click_and_collect_list_subtitle
        )
        setToolbarStartIcon(R.drawable.ic_left_arrow)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)

        // A missing extra gives an empty list. The anonymous TypeToken subclass keeps the
        // List<ExcludedProducts> element type, which a plain class literal would lose to erasure.
        val deliveryConflicts: List<ExcludedProducts> = intent.getStringExtra(StoresActivityViewModelImpl.ARG_DELIVERY_CONFLICTS)?.let {
            Gson().fromJson(it, object : TypeToken<List<ExcludedProducts>>() {}.type)
        } ?: emptyList()
        // Method references send hour-expansion taps and store taps straight to the view model.
        storesAdapter = StoresAdapter(viewModel.storeType, viewModel::onExpandHoursClick, viewModel::onStoreClick, deliveryConflicts)
        binding.rvStores.layoutManager = LinearLayoutManager(this)
        binding.rvStores.adapter = storesAdapter

        placesSuggestionAdapter = PlacesSuggestionAdapter { viewModel.onPlaceSuggestionClick(it) }
        binding.rvPlacesSuggestions.layoutManager = LinearLayoutManager(this)
        binding.rvPlacesSuggestions.adapter = placesSuggestionAdapter

        // Listeners and observers are set up after both adapters exist, and the first location
        // search runs last.
        setListeners()
        setObservers()
        searchAroundUser()
    }

    private fun setListeners() {
        // Every edit, including clearing the field, reaches both the suggestion adapter and the
        // view model.
        binding.inSearchBar.etSearch.doAfterTextChanged { text ->
            placesSuggestionAdapter.updateSearchQuery(text.toString())
            viewModel.onSearchQueryChanged(text.toString())
        }
        // Returning true only for IME_ACTION_SEARCH consumes that action; any other action returns
        // false and keeps its default handling.
        binding.inSearchBar.etSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.onSearchActionClicked(view.text.toString())
                true
            } else false
        }
        // The end icon of the search field runs the location search again.
        binding.inSearchBar.tilSearch.setEndIconOnClickListener { searchAroundUser() }
        binding.inBottomButton.btBottom.setOnClickListener { viewModel.onValidateButtonClick() }
    }

    override fun setObservers() {
        super.setObservers()
        // flowWithLifecycle stops collecting below STARTED and restarts on return, so views are
        // only updated while the activity is visible.
        viewModel.viewState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { state ->
            binding.shimmer.visibility = if (state.isLoadingStores) View.VISIBLE else View.GONE
            // The shimmer and the store list are exclusive: while loading, the list is hidden.
            binding.rvStores.visibility = if (state.isLoadingStores) View.GONE else View.VISIBLE
            storesAdapter.submitList(state.stores)
            placesSuggestionAdapter.submitList(state.placesSuggestion)
            binding.rvPlacesSuggestions.visibility = if (state.placesSuggestion.isEmpty()) View.GONE else View.VISIBLE
            // Each no-result screen is tied to one NoResultState subtype; any other value hides
            // both screens.
            binding.inEmptyResultScreen.root.visibility =
                if (state.noResultState is NoResultState.NoMatchForQuery) View.VISIBLE else View.GONE
            binding.inLocationErrorScreen.root.visibility =
                if (state.noResultState is NoResultState.MissingLocationPermission) View.VISIBLE else View.GONE
            // Validation is possible only when at least one store is listed.
            binding.inBottomButton.btBottom.enable(state.stores.isNotEmpty())
            binding.inBottomButton.btBottom.showSpinner(state.isValidateButtonLoading, false)
        }.launchIn(lifecycleScope)

        // Every error emission shows the same generic toast; the emitted value is not read.
        viewModel.error.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach {
            Toast.makeText(this, R.string.technical_error, Toast.LENGTH_SHORT).show()
        }.launchIn(lifecycleScope)

        viewModel.shippingAddressUpdated.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach {
            setResult(Activity.RESULT_OK)
            finish()
        }.launchIn(lifecycleScope)
    }

    /**
     * Searches around the last known position of the device, when location is allowed.
     */
    @SuppressLint("MissingPermission")
    private fun searchAroundUser() {
        // Either fine or coarse location permission is enough to search around the user.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            viewModel.onLocationPermissionMissing()
            return
        }
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // getProviders(true) lists only enabled providers, and the first one with a cached fix
        // wins. When no provider has a fix, nothing is sent to the view model.
        val location = locationManager.getProviders(true).firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
        location?.let { viewModel.onMyLocationClick(it, getString(R.string.cart_cc_my_position)) }
    }
}
