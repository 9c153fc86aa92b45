/*
 * Runs the store locator screen: a three-page pager for map, list and services, a search bar with
 * place suggestions, and network location tracking. onCreate picks the starting page from the JSON
 * string in params, wires the view model, and sets up Places and the permission manager only when
 * a maps key exists. The view model drives the UI through the LiveData observed in setObservers.
 * The activity forwards fragment callbacks, page changes and location fixes to it. onPause stops
 * location updates and writes the current page index into params as JSON, and onResume reads
 * params again to select a page.
 */
package fr.valnodor.aoc2.ui.store.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.capgemini.permissionmanager.PermissionDesc
import com.capgemini.permissionmanager.PermissionManager
import com.capgemini.permissionmanager.PermissionMandatory
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.Places
import com.google.gson.Gson
import com.google.gson.JsonParser
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.databinding.ActivityStoreBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivity
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreActions
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.store.main.storemap.StoreMapFragment
import fr.valnodor.aoc2.ui.store.main.storeservices.StoreServicesFragmentImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.GoogleMapUtils
import org.koin.android.compat.ViewModelCompat

/**
 * Implements every listener itself, so the fragments, pager, location manager, permission manager
 * and dialog all call back into this one object, and most callbacks pass straight to the view
 * model.
 */
class StoreActivity : BaseBottomNavigationActivity<StoreActivityViewModelImpl>(), PermissionManager.OnPermissionListener, LocationListener,
    StoreListener, StoreMapFragment.OnStoreMapFragmentListener, StoreServicesFragmentImpl.OnStoreServicesFragmentListener, BaseStoreActions,
    ViewPager.OnPageChangeListener, PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener {

    companion object {
        private val TAG = "StoreActivity"

        /**
         * MIN_TIME is in milliseconds and MIN_DISTANCE in meters; registerToLocationProvider
         * passes both to requestLocationUpdates, converting the distance to a float.
         */
        private const val MIN_TIME: Long = 30000
        private const val MIN_DISTANCE: Long = 50
        /**
         * Pager positions used both to select a page from params and to fetch the matching
         * fragment from storeTabsPagerAdapter.
         */
        private const val MAP_INDEX = 0
        private const val LIST_INDEX = 1
        private const val SERVICES_INDEX = 2
    }

    private lateinit var activityStoreBinding: ActivityStoreBinding
    /**
     * Stays 0 until the end of onCreate, so if onCreate returns early for a missing key, the
     * layout transitions run with zero duration.
     */
    private var animationDuration: Long = 0
    private lateinit var locationManager: LocationManager
    /**
     * Guards registerToLocationProvider so requestLocationUpdates is issued only once until the
     * flag is cleared.
     */
    private var isRegistered: Boolean = false
    private lateinit var placesSuggestionAdapter: PlacesSuggestionAdapter
    private lateinit var storeTabsPagerAdapter: StoreTabsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackingParams = TrackingParams("map", "store locator")

        activityStoreBinding = ActivityStoreBinding.inflate(layoutInflater)
        setContentView(activityStoreBinding.root)

        toolbarShowStartIcon(false)

        storeTabsPagerAdapter = StoreTabsPagerAdapter(this, supportFragmentManager, 1)
        activityStoreBinding.storePager.adapter = storeTabsPagerAdapter

        // For example, params {"storeType":"store_list"} selects page 1 and switches tracking to
        // "list". Any other value leaves the pager on its current page and keeps the "map"
        // tracking.
        if (params != null) {
            val jsonObject =
                JsonParser().parse(params).asJsonObject
            val storeType = jsonObject.get("storeType").asString
            storeType?.let {
                when (storeType) {
                    "store_list" -> {
                        activityStoreBinding.storePager.currentItem = LIST_INDEX
                        trackingParams = TrackingParams("list", "store locator")
                    }
                    "store_map" -> activityStoreBinding.storePager.currentItem = MAP_INDEX
                    "store_service" -> {
                        activityStoreBinding.storePager.currentItem = SERVICES_INDEX
                        trackingParams = TrackingParams("services", "services in store")
                    }
                }
            }
        }

        // With three pages, a limit of 2 keeps every page attached whichever one is selected.
        activityStoreBinding.storePager.offscreenPageLimit = 2
        activityStoreBinding.storePager.addOnPageChangeListener(this)

        activityStoreBinding.tabLayout.setupWithViewPager(activityStoreBinding.storePager)

        viewModel = ViewModelCompat.getViewModel(this, StoreActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        activityStoreBinding.viewModel = viewModel
        activityStoreBinding.svSearchBar.setSearchBarListener(viewModel)
        placesSuggestionAdapter = PlacesSuggestionAdapter(null, viewModel)
        activityStoreBinding.rvPlacesSuggestions.adapter = placesSuggestionAdapter
        activityStoreBinding.rvPlacesSuggestions.layoutManager = LinearLayoutManager(this)

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Sends the tracking parameters chosen from params above, so a list or services start is
        // tracked under its own name.
        trackRealtimeNavigationEvent(trackingParams)

        setToolbarTitleKey(R.string.header_pages_storeLocator_title)
        configureBottomNavigation(
            activityStoreBinding.inBottomNavigationLayout.avStoreBottomMenuItem,
            activityStoreBinding.inBottomNavigationLayout
        )

        setObservers()
        setListeners()

        // If the key is empty, the rest of onCreate is skipped: no Places client, no onViewReady,
        // no permission manager and no animation duration.
        val googleMapKey = GoogleMapUtils.getGoogleMapKey()
        if (googleMapKey.isEmpty()) {
            Aoc2Log.e(TAG, "No key")
            return
        }

        // Places is initialized once per process; later creations of this screen reuse that setup
        // and only create a new client.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, googleMapKey)
        }

        val placesClient = Places.createClient(this)
        viewReady()
        viewModel.onViewReady(this, placesClient)
        initPermissionManager()

        animationDuration =
            resources.getInteger(R.integer.animation_duration_medium).toLong()

        // Reports whichever page params selected, or page 0 if none was chosen.
        viewModel.trackFbaTreeStructureScreen(activityStoreBinding.storePager.currentItem)
    }

    /**
     * Back handling is left entirely to the view model; super is not called here.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed(this)
    }

    /**
     * Both location permissions are optional and use the same error text. A refusal leads to the
     * settings prompt configured below instead of blocking the screen.
     */
    private fun initPermissionManager() {
        val locationCoarse = PermissionDesc(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.cart_cc_error_localisation_text
        )

        val locationFine = PermissionDesc(
            Manifest.permission.ACCESS_FINE_LOCATION,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.cart_cc_error_localisation_text
        )

        val builder = PermissionManager.Builder(this)
            .addPermissions(locationCoarse, locationFine)
            .setOnPermissionListener(this)
            .setOnGoToSettingsListener(this)
            .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
            .setOpenSettingsMessage(R.string.cart_cc_error_localisation_text)
            .setOpenSettingsTitle(R.string.modal_permission_localisation_title)

        permissionManager = builder.build()
    }

    override fun setObservers() {
        super.setObservers()

        // Clearing isRegistered first makes registerToLocationProvider issue a fresh request every
        // time the view model asks to wait for a position.
        viewModel.waitGps.observe(this, Observer { waitGps: Boolean ->
            if (waitGps) {
                isRegistered = false
                registerToLocationProvider()
            }
        })

        // A null list is ignored; a non-null list replaces all current suggestions.
        viewModel.predictionList.observe(this, Observer { predictions: List<String>? ->
            predictions?.let {
                placesSuggestionAdapter.setItems(it)
                placesSuggestionAdapter.notifyDataSetChanged()
            }
        })

        viewModel.refreshCurrentLocation.observe(this, Observer { refreshCurrentLocation ->
            if (refreshCurrentLocation) {
                activityStoreBinding.svSearchBar.setText(
                    resources.getString(R.string.cart_cc_my_position))
            }
        })

        // true moves the constraints to the searching layout; false restores the normal layout and
        // also hides the keyboard.
        viewModel.showSearchSuggestionsPanel.observe(this, Observer { showSearchSuggestionsPanel ->
            if (showSearchSuggestionsPanel) animateLayoutToSearch()
            else animateLayoutToStill()
        })

        viewModel.searchText.observe(this, Observer { searchText ->
            activityStoreBinding.svSearchBar.setText(searchText)
        })

        // A null index falls back to page 0. Changing the item fires onPageSelected, which reports
        // the page back to the view model.
        viewModel.currentPage.observe(this, Observer { index ->
            activityStoreBinding.storePager.currentItem = index ?: 0
        })

        // Only the map and list pages get the wait indicator; the services page is left unchanged.
        viewModel.showWaitInFragments.observe(this, Observer { show ->
            storeTabsPagerAdapter.getItem(MAP_INDEX).showWaitInFragment(
                show
            )
            storeTabsPagerAdapter.getItem(LIST_INDEX).showWaitInFragment(
                show
            )
        })

        // Any state other than DISABLE or ENABLE leaves the enter button as it is.
        viewModel.handleSearchButton.observe(this, Observer { searchButtonState ->
            if (searchButtonState == StoreActivityViewModelImpl.SearchButtonState.DISABLE) {
                activityStoreBinding.svSearchBar.disableEnterButton()
            } else if (searchButtonState == StoreActivityViewModelImpl.SearchButtonState.ENABLE) {
                activityStoreBinding.svSearchBar.enableEnterButton()
            }
        })
    }

    override fun onStoreClicked(store: LocalStore) {
        viewModel.onStoreClicked(store)
    }

    /**
     * The view model and the map fragment are both told, so the map can react to loading more
     * stores as well.
     */
    override fun onMoreClicked() {
        viewModel.onMoreClicked()
        storeTabsPagerAdapter.getItem(MAP_INDEX).onLoadMoreClicked()
    }

    /**
     * The tag is expected to be a LocalStore; any other type makes the cast throw.
     */
    override fun onInfoWindowClick(tag: Any) {
        viewModel.onInfoWindowClick(tag as LocalStore)
    }

    override fun onInfoWindowGoThereBtnClicked(marker: Marker) {
        viewModel.onInfoWindowGoThereBtnClicked(this, marker.tag as LocalStore)
    }

    override fun updateAddress(address: String) {
        activityStoreBinding.svSearchBar.setText(address)
    }

    /**
     * Clones the constraints of the searching layout and applies them to the live layout.
     * beginDelayedTransition must run before applyTo so ChangeBounds can animate from the old
     * bounds to the new ones.
     */
    private fun animateLayoutToSearch() {
        val constraintLayout = activityStoreBinding.clStoreActivityContent
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_store_searching)

        val transition = ChangeBounds()
        transition.duration = animationDuration
        TransitionManager.beginDelayedTransition(constraintLayout as ViewGroup, transition)
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Same transition back to the default layout. It also hides the keyboard and clears focus from
     * the search bar, so the keyboard does not stay over the map or list.
     */
    private fun animateLayoutToStill() {
        val constraintLayout = activityStoreBinding.clStoreActivityContent
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_store)

        val transition = ChangeBounds()
        transition.duration = animationDuration
        TransitionManager.beginDelayedTransition(constraintLayout as ViewGroup, transition)
        constraintSet.applyTo(constraintLayout)

        showKeyboard(false)
        activityStoreBinding.svSearchBar.focus(false)
    }

    override fun onResume() {
        super.onResume()

        // Without location permission, the permission manager asks for it; otherwise the view
        // model is told the check passed. Either way, the map and list fragments are told the
        // check happened.
        if (!isLocationPermissionGranted()) {
            permissionManager.askForPermissionsIfNotGranted()
        } else {
            viewModel.onPermissionsChecked()
        }

        storeTabsPagerAdapter.getItem(MAP_INDEX).onPermissionChecked()
        storeTabsPagerAdapter.getItem(LIST_INDEX).onPermissionChecked()

        // Re-reads params on every resume; after onPause it holds the saved page index rather than
        // a page name.
        if (params != null) {
            val jsonObject =
                JsonParser().parse(params).asJsonObject
            val storeType = jsonObject.get("storeType").asString
            storeType?.let {
                when (storeType) {
                    "store_list" -> activityStoreBinding.storePager.currentItem = LIST_INDEX
                    "store_map" -> activityStoreBinding.storePager.currentItem = MAP_INDEX
                    "store_service" -> activityStoreBinding.storePager.currentItem = SERVICES_INDEX
                }
            }
        }
    }

    /**
     * Replaces params with the "key:data" extra, which may be null. In that case onResume does not
     * change the page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            params = it.getStringExtra("key:data")
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Every page change, whether from a swipe, a tab or currentPage, is passed to the view model.
     */
    override fun onPageSelected(position: Int) {
        viewModel.setCurrentPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun goToServiceDetailsId(serviceId: String) {
        viewModel.goToServiceDetailsId(serviceId)
    }

    /**
     * Each network location fix is passed to the view model together with this activity.
     */
    override fun onLocationChanged(location: Location) {
        viewModel.updateLocation(this, location)
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    /**
     * The permission manager gets the result first; the framework handler runs only when the
     * manager does not handle it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults).not()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Logs and tracks a possible change whatever the grant results are; the actual state is
     * checked again in onResume.
     */
    override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray) {
        Aoc2Log.d(TAG, "Permission may have changed")
        trackLocationPermissionChanged(true)
    }

    /**
     * Without permission, both the map and the list show a prompt to search by hand.
     */
    override fun onPermissionNotGranted() {
        storeTabsPagerAdapter.getItem(MAP_INDEX).showSearchMessage(true)
        storeTabsPagerAdapter.getItem(LIST_INDEX).showSearchMessage(true)
    }

    /**
     * Stops location updates while the screen is hidden. For example, with page 2 showing, params
     * becomes {"storeType":2}.
     */
    override fun onPause() {
        super.onPause()
        unregisterFromLocationProvider()
        isRegistered = false
        val pageIndexJson = HashMap<String, Int>()
        pageIndexJson["storeType"] = activityStoreBinding.storePager.currentItem
        params = Gson().toJson(pageIndexJson)
    }

    /**
     * Uses only the network provider, at most every 30 s or 50 m. The flag prevents a second
     * request while one is active.
     */
    private fun registerToLocationProvider() {
        if (!isRegistered) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                MIN_TIME, MIN_DISTANCE.toFloat(), this
            )
            isRegistered = true
        }
    }

    private fun unregisterFromLocationProvider() {
        locationManager.removeUpdates(this)
        isRegistered = false
    }

    /**
     * Fixed answers for BaseStoreActions: no store is preselected here, and this screen is never
     * treated as opened from checkout.
     */
    override fun getCurrentSelectedStoreId(): String? {
        return null /* Always null in Stores */
    }

    override fun isLaunchedFromCheckout(): Boolean {
        return false /* Always false in Stores */
    }

    /**
     * Builds the settings prompt from the title, message and button text that the permission
     * manager holds for this permission. Its action button ends in
     * onCustomDialogActionButtonClicked.
     */
    override fun showGoToAppSettingsPopIn(activity: Activity, permission: String) {
        val dialog = CustomDialog(activity as Context)
        dialog.setOnCustomDialogListener(this)
        val title = permissionManager.getOpenSettingsDialogTitleString(permission)
        val message = permissionManager.getOpenSettingsDialogMessageString(permission)
        val button = permissionManager.getOpenSettingsDialogButtonString(permission)
        dialog.showDialog(
            activity, title,
            message, button
        )
    }

    override fun onCustomDialogActionButtonClicked() {
        permissionManager.goToAppSettings()
    }

    /**
     * Cancelling the prompt does nothing; the permission is asked again on the next resume.
     */
    override fun onCustomDialogCanceled() {
    }
}
