/*
 * Lets the user pick a collection point from map and list tabs, with the device location and a
 * Places search bar to centre the results. The activity builds its view model, observers,
 * permission manager, pager and search views in onCreate, then hands a PlacesClient and the params
 * string to the view model. Location permission and the location switch are checked on every
 * resume, and the fused location client is re-registered there and released on pause and on
 * finishing. Search text, predictions, the selected point and page changes flow back from the view
 * model through LiveData. A successful shipping address update returns RESULT_OK and finishes.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.capgemini.permissionmanager.PermissionDesc
import com.capgemini.permissionmanager.PermissionManager
import com.capgemini.permissionmanager.PermissionManager.OnGoToSettingsListener
import com.capgemini.permissionmanager.PermissionManager.OnPermissionListener
import com.capgemini.permissionmanager.PermissionMandatory
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.JsonParser
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointViewModelImpl
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.databinding.ActivityCollectionPointBinding
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog.OnCustomDialogListener
import fr.valnodor.aoc2.ui.store.main.PlacesSuggestionAdapter
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.GoogleMapUtils
import fr.valnodor.aoc2.utils.StringUtils
import org.koin.android.compat.ViewModelCompat
import org.koin.java.KoinJavaComponent

@Deprecated(
    message = "This activity should not be used anymore",
    replaceWith = ReplaceWith("fr.valnodor.aoc2.ui.collectionpoints.CollectionPointsActivity"),
    level = DeprecationLevel.WARNING
)
/**
 * Also acts as the callback target for the permission manager, the custom dialogs, location fixes
 * and both pager fragments, so most UI events end up as calls into the view model.
 */
class CollectionPointActivity : BaseBottomButtonActivity<CollectionPointActivityViewModelImpl>(),
    OnPermissionListener,
    OnGoToSettingsListener, OnCustomDialogListener, LocationListener, CollectionPointFragmentListener {

    companion object {
        /**
         * Key name only, not read anywhere in this class.
         */
        const val COLLECTION_POINT_ID = "pickup_point"
        /**
         * Key looked up in the params JSON to choose the tab that opens first.
         */
        const val STORE_TYPE = "storeType"
        /**
         * Length of the layout transitions in milliseconds, converted to Long where the transition
         * needs it.
         */
        const val ANIMATION_DURATION = 200

        /**
         * Preferred update period: 1000 * 60 = 60000 ms, one minute.
         */
        private const val UPDATE_INTERVAL = (1000 * 60).toLong()

        /**
         * Lower bound between updates, 1000 ms, for when other clients already receive fixes
         * faster.
         */
        private const val FASTEST_INTERVAL: Long = 1000

        /**
         * Bundle key under which requestingLocationUpdates survives recreation.
         */
        private const val REQUESTING_LOCATION_UPDATES_KEY = "key:requesting_location_updates"
    }

    private lateinit var activityCollectionPointBinding: ActivityCollectionPointBinding
    private lateinit var collectionPointTabsPagerAdapter: CollectionPointTabsPagerAdapter

    /**
     * Stays null until getLocationUpdates first runs, so the safe calls on it do nothing before
     * then.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    /**
     * One-shot flag: when true, the next location result is forwarded to the view model and the
     * flag is cleared.
     */
    private var updateLocationNeeded: Boolean = false
    /**
     * Gates onLocationEnabled; restored from the saved state when that key is present.
     */
    private var requestingLocationUpdates: Boolean = true
    private lateinit var placesSuggestionAdapter: PlacesSuggestionAdapter
    /**
     * Settings intent action the next dialog confirmation should open; null means the app settings
     * page opens instead.
     */
    private var settingAction: String? = null


    // ////////////////////////////////////////////////////////////////////////////
    // /////                          LifeCycle                            //////
    // ////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityCollectionPointBinding = ActivityCollectionPointBinding.inflate(layoutInflater)
        setContentView(activityCollectionPointBinding.root)
        // The bottom button and view model are assigned before anything below reads them through
        // the base class.
        bottomBtn = activityCollectionPointBinding.inBottomButton.btBottom
        viewModel = ViewModelCompat.getViewModel(this, CollectionPointActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)

        activityCollectionPointBinding.viewModel = viewModel

        setToolbarTitleKey(R.string.header_pages_cart_pp_title)
        toolbarShowEndIcon(false)
        setBottomButtonText(R.string.pickup_point_submit)
        enableBottomButton(false)

        // Observers are registered before the pager adapter exists, but LiveData only delivers
        // once the activity is started, after onCreate has finished.
        setObservers()
        initPermissionManager()
        initViewPager(params)
        initSearchViews()

        // Must run before onResume, which reads requestingLocationUpdates.
        updateValuesFromBundle(savedInstanceState)

        // initPlacesClient may return null when no map key is configured.
        viewModel.onViewReady(this, initPlacesClient(), params)
    }

    // ////////////////////////////////////////////////////////////////////////////
    // /////                          Observers                            //////
    // ////////////////////////////////////////////////////////////////////////////

    override fun setObservers() {
        super.setObservers()
        with(viewModel as CollectionPointActivityViewModelImpl) {
            showWait.observe(this@CollectionPointActivity) {
                this@CollectionPointActivity.showWait(it)
            }
            // Each new prediction list replaces the whole suggestion list.
            predictionList.observe(this@CollectionPointActivity) {
                populateSearchPredictionsView(it)
            }
            // true switches the layout to the search arrangement; false animates back and drops
            // the keyboard.
            showSearchSuggestionsPanel.observe(this@CollectionPointActivity) {
                if (it) {
                    animateLayoutToSearch()
                } else {
                    animateLayoutToStill()
                }
            }
            selectedAddress.observe(this@CollectionPointActivity) {
                activityCollectionPointBinding.svSearchBar.setText(it)
            }
            hideEndButton.observe(this@CollectionPointActivity) {
                activityCollectionPointBinding.svSearchBar.hideEndImage(it)
            }
            currentPage.observe(this@CollectionPointActivity) {
                activityCollectionPointBinding.collectionPointPager.currentItem = it
            }
            // The emitted value is ignored; any emission triggers a fresh location lookup.
            getLocation.observe(this@CollectionPointActivity) {
                getLastLocation()
            }
            enableValidateButton.observe(this@CollectionPointActivity) {
                enableBottomButton(it)
            }
            // Both tabs get the same id so the map and the list show one selection.
            notifySelectedCollectionPointChanged.observe(this@CollectionPointActivity) {
                collectionPointTabsPagerAdapter.getItem(1).onSelectedCollectionPointChanged(it)
                collectionPointTabsPagerAdapter.getItem(0).onSelectedCollectionPointChanged(it)
            }
            // Only a true value leaves the screen, returning RESULT_OK with an empty intent.
            observableOnUpdateShippingAddressSuccess.observe(this@CollectionPointActivity) {
                if(it) {
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////////////
    // /////                     Interface Methods                         //////
    // ////////////////////////////////////////////////////////////////////////////

    override fun onMapViewReady() {
        // The map tab and the list tab report to the same view model method.
        viewModel.onMapOrListViewReady()
    }

    override fun onListReady() {
        viewModel.onMapOrListViewReady()
    }

    /**
     * Gives the fragments the view model shared with this activity.
     */
    override fun getCollectionPointViewModel(): CollectionPointViewModelImpl? {
        return viewModel.collectionPointViewModel
    }

    // ////////////////////////////////////////////////////////////////////////////
    // /////                    Permissions Callbacks                       //////
    // ////////////////////////////////////////////////////////////////////////////

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The permission manager gets the result first; the activity's default handling runs only
        // when it reports the result as not handled.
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
     * Single route into the view model for every fix, whether from the last known location or from
     * an update.
     */
    override fun onLocationChanged(location: Location) {
        viewModel.onCurrentLocationReceived(location)
    }

    /**
     * The grant results are not inspected here; any permission result is reported through
     * trackLocationPermissionChanged.
     */
    override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray) {
        Aoc2Log.d(tag, "Permission may have changed")
        trackLocationPermissionChanged(true)
    }

    /**
     * Tells both tabs to show their search message.
     */
    override fun onPermissionNotGranted() {
        collectionPointTabsPagerAdapter.getItem(1).showSearchMessage(true)
        collectionPointTabsPagerAdapter.getItem(0).showSearchMessage(true)
    }

    override fun showGoToAppSettingsPopIn(activity: Activity, permission: String) {
        // Si la localisation est désactivée, on ne montre pas la pop-in de permission
        if (!isLocationDisabled) {
            // Confirming this dialog reaches onCustomDialogActionButtonClicked, which opens the
            // app settings unless settingAction is still set.
            val dialog = CustomDialog(activity)
            dialog.setOnCustomDialogListener(this)
            activity?.let {
                dialog.showDialog(activity,
                        permissionManager.getOpenSettingsDialogTitleString(permission),
                        permissionManager.getOpenSettingsDialogMessageString(permission),
                        permissionManager.getOpenSettingsDialogButtonString(permission))
            }
        }
    }

    /**
     * A pending settingAction is used for a single click and then cleared, so the next dialog
     * falls back to the app settings page.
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
     * Cancelling either dialog hides the spinner and shows the oops message on both tabs.
     */
    override fun onCustomDialogCanceled() {
        showWait(false)
        showOopsMessage(true)
    }


    // ////////////////////////////////////////////////////////////////////////////
    // /////                        Activity LifeCycle                       //////
    // ////////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()
        // Both coarse and fine location must be granted; otherwise the manager is asked to request
        // whatever is missing.
        if (permissionManager.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (isLocationDisabled) {
                showLocationDisabledDialog()
            } else {
                onLocationEnabled()
            }
        } else {
            permissionManager.askForPermissionsIfNotGranted()
        }
        // Both tabs are told the permission check has run, whatever its outcome.
        collectionPointTabsPagerAdapter.getItem(1).onPermissionChecked()
        collectionPointTabsPagerAdapter.getItem(0).onPermissionChecked()
    }

    /**
     * Removes the location callback when the activity is finishing, like onPause does.
     */
    override fun activityFinishing() {
        super.activityFinishing()
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * Starts updates and informs the view model only while requestingLocationUpdates is true.
     */
    private fun onLocationEnabled() {
        if (requestingLocationUpdates) {
            getLocationUpdates()
            viewModel.onPermissionChecked()
        }
    }

    /**
     * Title, text and button labels come from the injected wording config, each defaulting to an
     * empty string when the config or key is missing.
     */
    private fun showLocationDisabledDialog() {
        val dialog = CustomDialog(this)
        val sharedPref = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
        dialog.setOnCustomDialogListener(this)
        dialog.showDialog(
                this,
                sharedPref.wordingConfig?.getValue("cart-cc-error-localisation-title") ?: "",
                sharedPref.wordingConfig?.getValue("cart-cc-error-localisation-text") ?: "",
                sharedPref.wordingConfig?.getValue("cart-cc-error-localisation-cta") ?: ""
        )
        // Set after showing the dialog so that its confirm button opens the system location source
        // settings.
        settingAction = Settings.ACTION_LOCATION_SOURCE_SETTINGS
    }

    /**
     * Updates stop here and are requested again from onResume through onLocationEnabled.
     */
    override fun onPause() {
        super.onPause()
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * Saved before calling super so the value goes into the same bundle that onCreate later
     * receives.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(REQUESTING_LOCATION_UPDATES_KEY, requestingLocationUpdates)
        super.onSaveInstanceState(outState)
    }


    // ////////////////////////////////////////////////////////////////////////////
    // /////                          Listeners                              //////
    // ////////////////////////////////////////////////////////////////////////////


    override fun onCollectionPointItemClicked(collectionPoint: LocalCollectionPoint) {
        // The tabs are updated directly here, besides any notification the view model sends.
        viewModel.onCollectionPointItemClicked(collectionPoint)
        collectionPointTabsPagerAdapter.getItem(1).onSelectedCollectionPointChanged(collectionPoint.id)
        collectionPointTabsPagerAdapter.getItem(0).onSelectedCollectionPointChanged(collectionPoint.id)
    }

    override fun onMarkerClosed() {
        viewModel.onMarkerClosed()
    }


    // ////////////////////////////////////////////////////////////////////////////
    // /////                      Private Methods                          //////
    // ////////////////////////////////////////////////////////////////////////////
    private fun animateLayoutToSearch() {
        // Clones the constraints from the searching layout and animates the root container into
        // them.
        val constraintLayout: ConstraintLayout = activityCollectionPointBinding.clCollectionPointActivityContent
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_collection_point_searching)
        val transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = ANIMATION_DURATION.toLong()
        // The delayed transition must start before applyTo, so that the constraint change is
        // captured and animated over ANIMATION_DURATION.
        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        constraintSet.applyTo(constraintLayout)
    }

    private fun animateLayoutToStill() {
        val constraintLayout: ConstraintLayout = activityCollectionPointBinding.clCollectionPointActivityContent
        val constraintSet = ConstraintSet()
        // Restores the constraints of the base layout, reversing animateLayoutToSearch.
        constraintSet.clone(this, R.layout.activity_collection_point)
        val transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = ANIMATION_DURATION.toLong()
        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        constraintSet.applyTo(constraintLayout)
        // Hides the keyboard and clears focus from the search bar once the search panel closes.
        showKeyboard(false)
        activityCollectionPointBinding.svSearchBar.focus(false)
    }

    /**
     * The adapter gets the new items and then redraws everything.
     */
    private fun populateSearchPredictionsView(predictionList: List<String>) {
        placesSuggestionAdapter.setItems(predictionList)
        placesSuggestionAdapter.notifyDataSetChanged()
    }

    private fun getLocationUpdates() {
        // Unregisters the previous callback before it is replaced, so repeated calls do not stack
        // listeners on the client.
        if (::locationCallback.isInitialized) {
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Results are dropped unless updateLocationNeeded is set, so the view model gets at most
        // one fix per request even though updates keep running.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // location is received
                if (updateLocationNeeded) {
                    locationResult.lastLocation?.let {
                        this@CollectionPointActivity.onLocationChanged(it)
                    }
                    // Cleared even when lastLocation is null, so a later fix is ignored until the
                    // flag is set again.
                    updateLocationNeeded = false
                }
            }
        }
        // High accuracy, with an interval of 60000 ms and a fastest interval of 1000 ms.
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL

        // Builds a location settings check for the same request.
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        val locationSettingsRequest = builder.build()

        val settingsClient = LocationServices.getSettingsClient(this)
        settingsClient.checkLocationSettings(locationSettingsRequest)

        // Callbacks run on the main looper, so onLocationChanged can reach the view model on the
        // UI thread.
        fusedLocationProviderClient?.requestLocationUpdates(
            locationRequest,
            locationCallback, Looper.getMainLooper()
        )
    }

    /**
     * Runs whenever the view model emits getLocation.
     */
    private fun getLastLocation() {
        if (isLocationDisabled) {
            // The flag is set first, so the first update after the user turns location back on is
            // forwarded.
            updateLocationNeeded = true
            showLocationDisabledDialog()
        } else {
            fusedLocationProviderClient?.lastLocation
                ?.addOnSuccessListener {
                    // A null last location falls back to live updates with the one-shot flag
                    // raised.
                    if (it != null) {
                        onLocationChanged(it)
                    } else {
                        // No last known location, so ask for an update
                        updateLocationNeeded = true
                        getLocationUpdates()
                    }
                }
                ?.addOnFailureListener {
                    // A failed lookup is logged and ends waiting with the oops message on both
                    // tabs.
                    Aoc2Log.e(tag, it.message)
                    showWait(false)
                    showOopsMessage(true)
                }
        }
    }

    /**
     * Shows or hides the oops message on both tabs.
     * @param show: whether the oops message should be shown
     */
    private fun showOopsMessage(show: Boolean) {
        collectionPointTabsPagerAdapter.getItem(1).showOopsMessage(show)
        collectionPointTabsPagerAdapter.getItem(0).showOopsMessage(show)
    }

    /**
     * Shows or hides the loading overlay on both tabs together.
     */
    private fun showWait(show: Boolean) {
        collectionPointTabsPagerAdapter.getItem(1).showWaitBlack(show)
        collectionPointTabsPagerAdapter.getItem(0).showWaitBlack(show)
    }

    /**
     * Returns null when the map key is not filled; otherwise Places is initialized once with the
     * application context and a client is created.
     */
    private fun initPlacesClient(): PlacesClient? {
        val mapKey = GoogleMapUtils.getGoogleMapKey()
        if (!StringUtils.isFilled(mapKey)) {
            Aoc2Log.e(tag, "No key")
            return null
        }

        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, mapKey)
        }
        return Places.createClient(this)
    }

    private fun initSearchViews() {
        activityCollectionPointBinding.svSearchBar.setSearchBarListener(viewModel)
        placesSuggestionAdapter = PlacesSuggestionAdapter(null, viewModel)
        activityCollectionPointBinding.rvPlacesSuggestions.adapter = placesSuggestionAdapter
        activityCollectionPointBinding.rvPlacesSuggestions.layoutManager = LinearLayoutManager(this)
    }

    private fun initViewPager(params: String) {
        // Parses params as a JSON object. With {"storeType":"store_map"} the index is 1; with
        // another value or no such key, the null-safe equals yields false and the index is 0.
        val obj = JsonParser().parse(params).asJsonObject
        // The map tab is shown first when the store type is "store_map"
        val index = if (obj?.get(STORE_TYPE)?.asString.equals("store_map")) 1 else 0
        // The pager adapter receives this activity as its context, the support fragment manager
        // and the value 1.
        collectionPointTabsPagerAdapter =
            CollectionPointTabsPagerAdapter(
                this,
                supportFragmentManager,
                1
            )
        activityCollectionPointBinding.collectionPointPager.adapter = collectionPointTabsPagerAdapter
        activityCollectionPointBinding.collectionPointPager.currentItem = index
        // Ties the tab strip to the pager so the tab titles and the pages stay in step.
        activityCollectionPointBinding.tabCollectionPointLayout.setupWithViewPager(activityCollectionPointBinding.collectionPointPager)
    }

    /**
     * Coarse and fine location are both OPTIONAL_WITH_GO_TO_SETTINGS, so a refusal leads to the
     * settings pop-in.
     */
    private fun initPermissionManager() {
        val permissionCoarseDesc = PermissionDesc(Manifest.permission.ACCESS_COARSE_LOCATION,
                PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
                R.string.cart_cc_error_localisation_text)
        val permissionFineDesc = PermissionDesc(Manifest.permission.ACCESS_FINE_LOCATION,
                PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
                R.string.cart_cc_error_localisation_text)
        val permissionManagerBuilder = PermissionManager.Builder(this)
        // The builder routes results and settings prompts back to this activity and sets the texts
        // of the open settings dialog.
        permissionManagerBuilder.addPermissions(permissionCoarseDesc, permissionFineDesc)
                .setOnPermissionListener(this)
                .setOnGoToSettingsListener(this)
                .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
                .setOpenSettingsMessage(R.string.cart_cc_error_localisation_text)
                .setOpenSettingsTitle(R.string.modal_permission_localisation_title)

        permissionManager = permissionManagerBuilder.build()
    }

    private fun updateValuesFromBundle(savedInstanceState: Bundle?) {
        // A first launch has no bundle and keeps the default of true.
        savedInstanceState ?: return
        // Update the value of requestingLocationUpdates from the Bundle.
        if (savedInstanceState.keySet().contains(REQUESTING_LOCATION_UPDATES_KEY)) {
            // Read only when the key exists, so a bundle saved without it leaves the current value
            // unchanged.
            requestingLocationUpdates = savedInstanceState.getBoolean(
                REQUESTING_LOCATION_UPDATES_KEY
            )
        }
    }
}
