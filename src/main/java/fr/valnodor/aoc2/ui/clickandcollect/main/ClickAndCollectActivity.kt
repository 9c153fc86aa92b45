/*
 * Lets the user choose a click-and-collect store from a two-tab pager (list at 0, map at 1), with
 * a Places search bar and the device location to find nearby stores. onCreate builds the pager,
 * gets the view model and wires the search bar and suggestions adapter. Only when a Maps key is
 * present does it go on to initialise Places, register the LiveData observers, build the
 * permission manager and call onViewReady. After that the view model drives the screen: observers
 * push each change to both tab fragments, animate between the searching and still layouts, and
 * finish the activity with RESULT_OK. Location arrives through the permission checks in onResume
 * and the fused location client, and the updateLocationNeeded flag lets one result through after
 * each waitGps request.
 */
package fr.valnodor.aoc2.ui.clickandcollect.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager

import com.capgemini.permissionmanager.PermissionDesc
import com.capgemini.permissionmanager.PermissionManager
import com.capgemini.permissionmanager.PermissionMandatory
import com.dynatrace.android.callback.Callback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.libraries.places.api.Places
import com.google.gson.JsonParser

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.network.NetworkStateViewModel
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.databinding.ActivityClickAndCollectBinding
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreActions
import fr.valnodor.aoc2.ui.clickandcollect.OnSelectedStoreChangedListener
import fr.valnodor.aoc2.ui.clickandcollect.main.list.StoreOpenningHoursConsultationListener
import fr.valnodor.aoc2.ui.clickandcollect.main.map.ClickAndCollectMapFragment
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.store.main.PlacesSuggestionAdapter
import fr.valnodor.aoc2.ui.store.main.StoreListener
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.GoogleMapUtils
import fr.valnodor.aoc2.utils.StringUtils

import java.io.Serializable

import org.koin.android.compat.ViewModelCompat
import org.koin.java.KoinJavaComponent

/**
 * Click and collect store selection screen (list and map)
 */
class ClickAndCollectActivity : BaseBottomButtonActivity<ClickAndCollectActivityViewModelImpl>(),
    PermissionManager.OnPermissionListener,
    LocationListener,
    StoreListener,
    ClickAndCollectMapFragment.OnClickAndCollectMapFragmentListener,
    OnStoreClickAndCollectListener,
    BaseStoreActions,
    PermissionManager.OnGoToSettingsListener,
    CustomDialog.OnCustomDialogListener,
    StoreOpenningHoursConsultationListener,
    ViewPager.OnPageChangeListener {

    /**
     * Inflated in onCreate and used for every view access here, so no member may run before
     * onCreate assigns it.
     */
    lateinit var activityClickAndCollectBinding: ActivityClickAndCollectBinding

    /**
     * Created empty with the view model as its listener; refilled by the predictionList observer.
     */
    private lateinit var placesSuggestionAdapter: PlacesSuggestionAdapter

    /**
     * Cached from launchParamsReady so getCurrentSelectedStoreId can answer synchronously.
     */
    private var currentSelectedStoreId: String? = null

    /**
     * Holds both tabs; getItem with MAP_INDEX and LIST_INDEX is how every call here reaches both
     * fragments.
     */
    private lateinit var clickAndCollectTabsPagerAdapter: ClickAndCollectTabsPagerAdapter

    //Location Managment

    private var locationManager: LocationManager? = null

    /**
     * Stays null until getLocationUpdates runs, which only happens once permission is granted and
     * location is on, so onPause calls it null-aware.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Rebuilt on every getLocationUpdates call, together with the callback below.
     */
    private lateinit var locationRequest: LocationRequest
    /**
     * The isInitialized checks in onPause and getLocationUpdates guard removing a callback that
     * was never created.
     */
    private lateinit var locationCallback: LocationCallback

    /**
     * Defaults to true and may be overwritten from saved state; when false, onLocationEnabled
     * skips starting updates but still notifies the view model.
     */
    private var requestingLocationUpdates: Boolean = true

    // Set when the next location result has to be forwarded to the view model
    private var updateLocationNeeded: Boolean = false

    /**
     * Filled from launchParamsReady and exposed through isLaunchedFromCheckout().
     */
    private var isLaunchedFromCheckout : Boolean = false

    /**
     * Intent action for the next dialog action button, set only by showLocationDisabledDialog and
     * cleared once used; null means the button opens the app settings instead.
     */
    private var settingAction: String? = null
    /**
     * Set when the location-disabled dialog is shown; cleared at the start of each
     * checkPermissionAndLocation and when a dialog is cancelled.
     */
    private var settingsDialogAlreadyDisplayed = false

    /**
     * The pager is built before the view model exists, and the bottom button starts disabled until
     * enableValidateButton emits true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityClickAndCollectBinding = ActivityClickAndCollectBinding.inflate(layoutInflater)
        setContentView(activityClickAndCollectBinding.root)
        bottomBtn = activityClickAndCollectBinding.inBottomButton.btBottom
        setToolbarTitleKey(R.string.cart_cc_title)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)
        setBottomButtonText(R.string.cart_cc_submit)
        enableBottomButton(false)
        // Reads params to choose the starting tab, so it does not depend on the view model.
        initViewPager()

        viewModel = ViewModelCompat.getViewModel(
            this,
            ClickAndCollectActivityViewModelImpl::class.java
        )
        bindCoordinator(viewModel)
        activityClickAndCollectBinding.viewModel = viewModel
        activityClickAndCollectBinding.svSearchBar.setSearchBarListener(viewModel)
        placesSuggestionAdapter = PlacesSuggestionAdapter(null, viewModel)
        activityClickAndCollectBinding.rvPlacesSuggestions.adapter = placesSuggestionAdapter
        activityClickAndCollectBinding.rvPlacesSuggestions.layoutManager =
            LinearLayoutManager(this)

        networkStateViewModel = KoinJavaComponent.inject<NetworkStateViewModel>(NetworkStateViewModel::class.java).value

        // Reports whether the device location setting is on, independently of whether permission
        // has been granted.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager?.let {
            viewModel.setLocationStatus(LocationManagerCompat.isLocationEnabled(it))
        }

        val googleMapKey = GoogleMapUtils.getGoogleMapKey()
        // With no key, only an error is logged: Places, the observers, the permission manager and
        // onViewReady are all skipped.
        if (!StringUtils.isFilled(googleMapKey)) {
            Aoc2Log.e(TAG, "No key")
        } else {
            // The check keeps Places from being initialised again when the activity is recreated
            // in the same process.
            if (!Places.isInitialized()) {
                Places.initialize(applicationContext, googleMapKey)
            }
            // Observers are registered before onViewReady so that values the view model posts in
            // response are received.
            setObservers()
            val placesClient = Places.createClient(this)
            initPermissionManager()
            updateValuesFromBundle(savedInstanceState)
            viewModel.onViewReady(
                this,
                placesClient,
                params
            )
        }
    }

    /**
     * Each observer maps one view model signal onto the views, the two fragments or the activity
     * result.
     */
    override fun setObservers() {
        super.setObservers()
        // Cached locally because the interface getters below must answer without going through
        // LiveData.
        viewModel.launchParamsReady.observe(this, Observer {
            this.isLaunchedFromCheckout = it.isLaunchedFromCheckout
            this.currentSelectedStoreId = it.currentSelectedStoreId
        })
        // A null list is ignored; otherwise the whole list is replaced and rebound.
        viewModel.predictionList.observe(this, Observer { predictions ->
                predictions?.let {
                    placesSuggestionAdapter.setItems(it)
                    placesSuggestionAdapter.notifyDataSetChanged()
                }
            })

        // Only a true value acts: the search bar shows the "my position" label and both tabs
        // refresh around the current location.
        viewModel.refreshCurrentLocation.observe(this, Observer {
                if (it) {
                    activityClickAndCollectBinding.svSearchBar.setText(
                        resources.getString(
                            R.string.cart_cc_my_position
                        )
                    )
                    clickAndCollectTabsPagerAdapter.getItem(MAP_INDEX).onRefreshCurrentLocation()
                    clickAndCollectTabsPagerAdapter.getItem(LIST_INDEX).onRefreshCurrentLocation()
                }
            })

        // Both false and null lead to the still layout.
        viewModel.showSearchSuggestionsPanel.observe(this, Observer {
                if (it == true) {
                    animateLayoutToSearch()
                } else {
                    animateLayoutToStill()
                }
            })

        // Both fragments must implement OnSelectedStoreChangedListener or the cast throws; a null
        // store is forwarded as a null id.
        viewModel.notifySelectedStoreChanged.observe(this, Observer {
            (clickAndCollectTabsPagerAdapter.getItem(MAP_INDEX) as OnSelectedStoreChangedListener).onSelectedStoreChanged(
                it?.id
            )
            (clickAndCollectTabsPagerAdapter.getItem(LIST_INDEX) as OnSelectedStoreChangedListener).onSelectedStoreChanged(
                it?.id
            )
        })

        // Returns the stock info to the caller under its key and closes; the value must be
        // Serializable or null, otherwise the cast throws.
        viewModel.returnCurrentStoreStockInfo.observe(this, Observer {
                val intent = Intent()
                intent.putExtra("key:click_and_collect_store_info", it as Serializable?)
                setResult(Activity.RESULT_OK, intent)
                finish()
            })

        // Any non-null value closes the screen with an empty RESULT_OK intent; null is ignored.
        viewModel.isClickAndCollectStoreShipmentSet.observe(this, Observer {
            it?.let{
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        // Arms updateLocationNeeded so the next fused result is forwarded. If permission or the
        // location setting is missing, the view model is told at once that there is no user
        // location.
        viewModel.waitGps.observe(this, Observer {
            if(it){
                updateLocationNeeded = true
                if (!checkPermissionAndLocation()) {
                    viewModel.onNoUserLocation()
                }
            }
        })

        viewModel.showWait.observe(this, Observer {
            showWaitFromFragments(it)
        })

        viewModel.searchText.observe(this, Observer {
            activityClickAndCollectBinding.svSearchBar.setText(it)
        })

        // Works with onPageSelected: user swipes go to the view model through setCurrentPage, and
        // emissions here move the pager.
        viewModel.currentPage.observe(this, Observer {
            activityClickAndCollectBinding.storePager.setCurrentItem(it)
        })

        viewModel.enableValidateButton.observe(this, Observer {
            enableBottomButton(it)
        })

        // The emitted value is ignored; each emission shows the dialog.
        viewModel.showSaveAsFavoriteStoreDialog.observe(this, Observer {
                showSaveAsFavoriteStoreDialog()
            })
    }

    /**
     * The view model is the dialog listener, so confirm and cancel are handled there, not in this
     * activity; the title is null.
     */
    private fun showSaveAsFavoriteStoreDialog() {
        val customDialog = CustomDialog(this)
        customDialog.setOnCustomDialogListener(this.viewModel)
        customDialog.setCancelableWithMessage(
            resources.getString(
                R.string.storeLocator_add_selected_store_as_favorite_store_message_cancel
            )
        )
        customDialog.showDialog(
            this@ClickAndCollectActivity,
            null,
            resources.getString(
                R.string.storeLocator_add_selected_store_as_favorite_store_message
            ),
            resources.getString(
                R.string.storeLocator_add_selected_store_as_favorite_store_message_confirm
            )
        )
    }

    /**
     * Same flag to both tabs, so they always agree.
     */
    private fun showSearchMessage(show: Boolean) {
        clickAndCollectTabsPagerAdapter.getItem(MAP_INDEX).showSearchMessage(
            show
        )
        clickAndCollectTabsPagerAdapter.getItem(LIST_INDEX).showSearchMessage(
            show
        )
    }

    private fun showWaitFromFragments(showWait: Boolean) {
        clickAndCollectTabsPagerAdapter.getItem(MAP_INDEX).showWaitBlack(
            showWait
        )
        clickAndCollectTabsPagerAdapter.getItem(LIST_INDEX).showWaitBlack(
            showWait
        )
    }

    /**
     * Null markers are dropped before reaching the view model.
     */
    override fun onMarkerClicked(store: LocalStore?) {
        store?.let {
            this.viewModel.onMarkerClicked(it)
        }
    }

    /**
     * Single entry point to the view model for positions, also used by the fused location
     * callback.
     */
    override fun onLocationChanged(location: Location) {
        viewModel.onClickAndCollectLocationChanged(location)
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        Aoc2Log.d(tag, "onStatusChanged $provider  $status")
    }

    override fun onProviderEnabled(provider: String) {
        Aoc2Log.d(tag, "onProviderEnabled $provider")
    }

    override fun onProviderDisabled(provider: String) {
        Aoc2Log.d(tag, "onProviderDisabled $provider")
    }

    /**
     * The permission manager consumes the request codes it issued; any other result goes to the
     * base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (!permissionManager.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Every result counts as a possible permission change, granted or not.
     */
    override fun onPermissionResult(permissions: Array<String>, results: IntArray) {
        Aoc2Log.d(TAG, "Permission may have changed")
        trackLocationPermissionChanged(true)
    }

    /**
     * Both tabs show their search message when location permission is refused.
     */
    override fun onPermissionNotGranted() {
        showSearchMessage(true)
    }

    /**
     * Runs on every resume, which restarts location updates that onPause removed.
     */
    override fun onResume() {
        super.onResume()
        checkPermissionAndLocation()
    }

    /**
     * Updates are removed before super; the guard covers a pause before any callback was created.
     */
    override fun onPause() {
        if (::locationCallback.isInitialized) {
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        }
        super.onPause()
    }

    /**
     * Returns true only when both location permissions are granted and the location setting is on,
     * in which case updates start. Example: only coarse granted leads to a permission request and
     * false; both granted with location off shows the disabled dialog and returns false.
     */
    private fun checkPermissionAndLocation(): Boolean {
        // Cleared first so the disabled dialog can appear on this check.
        settingsDialogAlreadyDisplayed = false
        if (permissionManager.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
            && permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            clickAndCollectTabsPagerAdapter.getItem(MAP_INDEX).onPermissionChecked()
            clickAndCollectTabsPagerAdapter.getItem(LIST_INDEX).onPermissionChecked()
            if (isLocationDisabled()) {
                showLocationDisabledDialog()
            } else {
                onLocationEnabled()
                return true
            }
        } else {
            permissionManager.askForPermissionsIfNotGranted()
        }
        return false
    }

    override fun onMoreClicked() {
        viewModel.onMoreClicked()
    }

    override fun onMarkerClosed() {
        viewModel.onMarkerClosed()
    }

    override fun isLaunchedFromCheckout(): Boolean {
        return this.isLaunchedFromCheckout
    }

    override fun getCurrentSelectedStoreId(): String? {
        return this.currentSelectedStoreId
    }

    /**
     * This activity is the listener and settingAction is null here, so the action button falls
     * through to permissionManager.goToAppSettings().
     */
    override fun showGoToAppSettingsPopIn(activity: Activity, permissionName: String) {
        val customDialog = CustomDialog(activity)
        customDialog.setOnCustomDialogListener(this)
        val titleTag = permissionManager.getOpenSettingsDialogTitleString(permissionName)
        val messageTag = permissionManager.getOpenSettingsDialogMessageString(permissionName)
        val buttonTag = permissionManager.getOpenSettingsDialogButtonString(permissionName)
        customDialog.showDialog(
            activity,
            titleTag,
            messageTag,
            buttonTag
        )
    }

    /**
     * Cleared after launching so a later permission dialog opens the app settings, not the
     * location settings.
     */
    override fun onCustomDialogActionButtonClicked() {
        if (settingAction != null) {
            startActivity(Intent(settingAction))
            settingAction = null
        } else {
            permissionManager.goToAppSettings()
        }
    }

    /**
     * The search message stays when either location is off or permission is missing; the flag is
     * cleared so the disabled dialog may show again.
     */
    override fun onCustomDialogCanceled() {
        showSearchMessage(isLocationDisabled() || !isLocationPermissionGranted())
        settingsDialogAlreadyDisplayed = false
    }

    override fun onStoreOpenningHoursConsulted(storeId: Int) {
        viewModel.setStoresOpeningHoursConsultationStatus(storeId)
    }

    /**
     * try/finally makes sure the exit call is made even if setCurrentPage throws.
     */
    override fun onPageSelected(position: Int) {
        Callback.onPageSelected_enter(position)
        try {
            viewModel.setCurrentPage(position)
        } finally {
            Callback.onPageSelected_exit()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onStoreClicked(store: LocalStore) {
    }

    /**
     * Back is handed to the view model with the activity; the default back behaviour is not called
     * here.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed(this)
    }

    /**
     * Example: params {"storeType":"store_map"} opens the map tab (1); null params, a missing key
     * or any other value keeps the list (0). Params that are not a JSON object make the Gson parse
     * or asJsonObject call throw.
     */
    private fun initViewPager() {

        // 0 displays list first , 1 displays map first
        var startTabIndex = 0
        val paramsJson = params?.let { JsonParser().parse(it).asJsonObject }
        if (paramsJson != null &&
            paramsJson.get("storeType") != null &&
            paramsJson.get("storeType").asString == "store_map"
        ) {
            startTabIndex = 1
        }

        clickAndCollectTabsPagerAdapter = ClickAndCollectTabsPagerAdapter(
            this,
            supportFragmentManager,
            1
        )
        activityClickAndCollectBinding.storePager.adapter = clickAndCollectTabsPagerAdapter
        activityClickAndCollectBinding.storePager.setCurrentItem(startTabIndex)
        // Keeps pages up to two away attached, which covers both the list and the map tab.
        activityClickAndCollectBinding.storePager.offscreenPageLimit = 2
        activityClickAndCollectBinding.tabLayout.setupWithViewPager(activityClickAndCollectBinding.storePager)
        // Registered after setCurrentItem, so the initial tab choice is not reported through
        // onPageSelected.
        activityClickAndCollectBinding.storePager.addOnPageChangeListener(this)
    }

    /**
     * Coarse and fine location are both optional with a go-to-settings path, and share one error
     * text.
     */
    private fun initPermissionManager() {
        val locationPermission = PermissionDesc(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.cart_cc_error_localisation_text
        )
        val locationFinePermission = PermissionDesc(
            Manifest.permission.ACCESS_FINE_LOCATION,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.cart_cc_error_localisation_text
        )
        val builder =
            PermissionManager.Builder(this)
        builder.addPermissions(locationPermission, locationFinePermission)
            .setOnPermissionListener(this)
            .setOnGoToSettingsListener(this)
            .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
            .setOpenSettingsMessage(R.string.cart_cc_error_localisation_text)
            .setOpenSettingsTitle(R.string.modal_permission_localisation_title)
        permissionManager = builder.build()
    }

    /**
     * Applies only the constraints of the searching layout to the root, animated with ChangeBounds
     * over ANIMATION_DURATION ms; views must share ids with that layout.
     */
    private fun animateLayoutToSearch() {
        val root = activityClickAndCollectBinding.clClickAndCollectActivityContent
        val set = ConstraintSet()
        set.clone(this@ClickAndCollectActivity, R.layout.activity_store_searching)
        val transition: Transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = ANIMATION_DURATION.toLong()
        TransitionManager.beginDelayedTransition(root, transition)
        set.applyTo(root)
    }

    /**
     * Reverse of animateLayoutToSearch, and also hides the keyboard and clears the search bar
     * focus.
     */
    private fun animateLayoutToStill() {
        val root = activityClickAndCollectBinding.clClickAndCollectActivityContent
        val set = ConstraintSet()
        set.clone(this, R.layout.activity_store)
        val transition: Transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = ANIMATION_DURATION.toLong()
        TransitionManager.beginDelayedTransition(root, transition)
        set.applyTo(root)

        showKeyboard(false)
        activityClickAndCollectBinding.svSearchBar.focus(false)
    }

    /**
     * Overwrites the default only when the key is present in the saved state.
     */
    private fun updateValuesFromBundle(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        // Restore whether location updates were requested from the saved state
        if (savedInstanceState.keySet().contains(REQUESTING_LOCATION_UPDATES_KEY)) {
            requestingLocationUpdates =
                savedInstanceState.getBoolean(REQUESTING_LOCATION_UPDATES_KEY)
        }
    }

    /**
     * The view model hears about the permission check whether or not updates were started.
     */
    private fun onLocationEnabled() {
        if (requestingLocationUpdates) {
            getLocationUpdates()
        }
        viewModel.onPermissionChecked()
    }

    /**
     * Map and list readiness are reported to the view model the same way.
     */
    override fun onMapReady() {
        viewModel.onMapOrListViewReady()
    }

    override fun onListReady() {
        viewModel.onMapOrListViewReady()
    }

    /**
     * Request location updates to GMS.
     * Create callback to receive updates.
     */
    private fun getLocationUpdates() {
        // The old callback is removed first so two callbacks never receive results at once.
        if (::locationCallback.isInitialized) {
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // The flag is cleared even when lastLocation is null, so a null result uses up the
                // pending request.
                if(updateLocationNeeded) {
                    val location = locationResult.lastLocation
                    if (location != null) {
                        this@ClickAndCollectActivity.onLocationChanged(location)
                    }
                    updateLocationNeeded = false
                }
            }
        }

        // High accuracy, every 60,000 ms, but results can arrive as often as every 1,000 ms.
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val locationSettingsRequest = builder.build()
        val settingsClient = LocationServices.getSettingsClient(this)
        settingsClient.checkLocationSettings(locationSettingsRequest)
        //When called, GMS calls onLocationResult with new location
        fusedLocationProviderClient?.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Texts come from the wording config, falling back to "" when the config or key is missing.
     * settingAction is set after the dialog is shown, so its button opens the system location
     * settings.
     */
    private fun showLocationDisabledDialog() {
        if(!settingsDialogAlreadyDisplayed) {
            settingsDialogAlreadyDisplayed = true
            val sharedPrefs = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
            val customDialog = CustomDialog(this)
            customDialog.setOnCustomDialogListener(this)
            customDialog.showDialog(
                this,
                null, sharedPrefs.wordingConfig?.getValue("modal-permission-localisation-text")
                    ?: "",
                sharedPrefs.wordingConfig?.getValue("modal-permission-localisation-cta")
                    ?: ""
            )
            settingAction = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        }
    }

    companion object {
        private const val TAG = "ClickAndCollectActivity"
        private const val REQUESTING_LOCATION_UPDATES_KEY =
            "key:requesting_location_updates"
        private const val LIST_INDEX = 0
        private const val MAP_INDEX = 1
        /**
         * 1 * 60000 ms is one minute.
         */
        private const val UPDATE_INTERVAL: Long = 1 * 60000 // milli seconds
        private const val FASTEST_INTERVAL: Long = 1000 // milli seconds

        private const val ANIMATION_DURATION =
            200
    }
}
