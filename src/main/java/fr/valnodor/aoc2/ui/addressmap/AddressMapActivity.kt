/*
 * Hosts the address-picking map screen, which combines a search bar, a list of place suggestions
 * and an AddressMapFragment that places and reports markers. onCreate sets things up in this
 * order: binding, view model, observers, Places client, fragment lookup and then the location
 * permission request. The observers turn the view model's LiveData into fragment calls and layout
 * transitions. Once selectedAddress emits, the address is returned as a RESULT_OK intent under
 * "addressMap" and the screen finishes. The bottom button stays disabled until the fragment
 * reports a marker.
 */
package fr.valnodor.aoc2.ui.addressmap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.capgemini.permissionmanager.PermissionDesc
import com.capgemini.permissionmanager.PermissionManager
import com.capgemini.permissionmanager.PermissionMandatory
import com.google.android.libraries.places.api.Places
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityAddressMapBinding
import fr.valnodor.aoc2.ui.addressmap.map.AddressMapFragment
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreActions
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.store.main.PlacesSuggestionAdapter
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.GoogleMapUtils
import org.koin.android.compat.ViewModelCompat

/**
 * This Activity is used to display the AddressMapFragment.
 */
class AddressMapActivity :
    BaseBottomButtonActivity<AddressMapActivityViewModelImpl>(),
    PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener,
    CustomDialog.OnCustomDialogListener,
    AddressMapFragment.OnAddressMapFragmentListener,
    BaseStoreActions {

    /**
     * Looked up only after Places is initialised, so it stays null if onCreate returns early, and
     * every use goes through a safe call.
     */
    private var addressMapFragment: AddressMapFragment? = null
    private lateinit var locationManager: LocationManager
    private lateinit var activityAddressMapBinding: ActivityAddressMapBinding
    private var placesSuggestionAdapter: PlacesSuggestionAdapter? = null
    /**
     * Read at the end of onCreate and used as the ChangeBounds duration by both layout
     * transitions; it stays 0 if onCreate returns early.
     */
    private var animationDuration: Long = 0

    /**
     * This screen never has a preselected store, so BaseStoreActions always gets null here.
     */
    override fun getCurrentSelectedStoreId(): String? = null

    companion object {
        private const val TAG = "AddressMapActivity"
    }

    override fun isLaunchedFromCheckout(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get binding
        activityAddressMapBinding = ActivityAddressMapBinding.inflate(layoutInflater)
        setContentView(activityAddressMapBinding.root)
        // hide toolbar end icon
        toolbarShowEndIcon(false)
        // Get view model
        viewModel = ViewModelCompat.getViewModel(this, AddressMapActivityViewModelImpl::class.java)

        // Must come after viewModel is assigned, because the adapter, search bar listener and
        // observers below all read viewModel.
        bindCoordinator(viewModel)

        // Create adapter for suggestions
        placesSuggestionAdapter = PlacesSuggestionAdapter(null, viewModel)

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // The included bottom button view is cast to Button and handed to the base class as
        // bottomBtn.
        bottomBtn = activityAddressMapBinding.inBottomButton.btBottom as Button
        // The same view model is both the search bar listener and the adapter's second argument.
        activityAddressMapBinding.svSearchBar.setSearchBarListener(viewModel)
        activityAddressMapBinding.rvPlacesSuggestions.adapter = placesSuggestionAdapter
        activityAddressMapBinding.rvPlacesSuggestions.layoutManager = LinearLayoutManager(this)

        // Init observers
        setObservers()
        // Set views text
        setToolbarTitleKey(R.string.header_Pages_User_Address_On_Map_Title)
        // The button is disabled right after its text is set and is only enabled in onMarkedAdded,
        // so nothing can be submitted before a marker exists.
        setBottomButtonText(R.string.cart_cc_submit)
        // Disable button
        enableBottomButton(false)

        // Retrieve the Google Maps Api key
        var googleMapKey = GoogleMapUtils.getGoogleMapKey()
        // Without a key the method stops here: Places stays uninitialised, addressMapFragment
        // stays null and animationDuration stays 0, so fragment calls from the observers do
        // nothing and transitions run with zero duration.
        if (googleMapKey.isEmpty()) {
            Aoc2Log.e(TAG, "No key")
            return
        }

        // Initialize the google places sdk
        if (!Places.isInitialized()) {
            // Initialisation is guarded because Places is process-wide; later launches skip it and
            // only create a new client.
            Places.initialize(applicationContext, googleMapKey)
        }
        // Create a google places api client
        val placesClient = Places.createClient(this)

        // Retrieve fragment
        addressMapFragment =
            supportFragmentManager.findFragmentById(R.id.address_map_fragment) as AddressMapFragment

        // The view model gets the Places client and the base activity's params before any
        // permission request is made.
        viewModel.onViewReady(this, placesClient, params)

        initPermissionManager()


        // Ask for permission
        if (!isLocationPermissionGranted()) {
            // Answers come back through the listeners registered in initPermissionManager.
            permissionManager.askForPermissionsIfNotGranted()
        }

        animationDuration = resources.getInteger(R.integer.animation_duration_medium).toLong()
    }

    /**
     * Inits view model's observers
     */
    override fun setObservers() {
        super.setObservers()
        // A true value sends the fragment's selected marker position to loadAddress; the position
        // is null if there is no fragment.
        viewModel.currentMarker.observe(this, { createStore ->
            if (createStore) {
                viewModel.loadAddress(addressMapFragment?.getSelectedMarkerPosition())
            }

        })

        // Ends the screen: the caller receives the address as the "addressMap" extra with
        // RESULT_OK.
        viewModel.selectedAddress.observe(this, {
            val returnIntent = Intent()
            returnIntent.putExtra("addressMap", it)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()

        })

        // Null lists are ignored; a new list replaces the adapter items and redraws the whole
        // list.
        viewModel.predictionList.observe(this, {
            it?.apply {
                placesSuggestionAdapter?.apply {
                    setItems(it)
                    notifyDataSetChanged()
                }
            }
        })

        viewModel.selectedLocation.observe(this, { latlng ->
            latlng?.apply {
                addressMapFragment?.addMarkerToMap(latlng)
            }
        })

        // After asking the fragment for the current location, the search bar shows the "my
        // position" label only when permission is still missing.
        viewModel.refreshCurrentLocation.observe(this, {
            if (it) {
                addressMapFragment?.getCurrentLocation()
                if (!isLocationPermissionGranted()) {
                    activityAddressMapBinding.svSearchBar.setText(resources.getString(R.string.cart_cc_my_position))
                }
            }
        })
        // True switches to the searching constraints, false restores the map layout and dismisses
        // the keyboard.
        viewModel.showSearchSuggestionsPanel.observe(this, {
            if (it) animateLayoutToSearch() else animateLayoutToStill()
        })

        viewModel.searchText.observe(this, {
            activityAddressMapBinding.svSearchBar.setText(it)
        })

    }

    /**
     * Back presses skip the default activity handling entirely; the view model decides what
     * happens.
     */
    override fun onBackPressed() = viewModel.onBackPressed()

    private fun initPermissionManager() {
        // Coarse and fine location are both optional with a go-to-settings fallback and share the
        // same error text.
        val coarsePermission = PermissionDesc(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.cart_cc_error_localisation_text
        )
        val finePermission = PermissionDesc(
            Manifest.permission.ACCESS_FINE_LOCATION,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.cart_cc_error_localisation_text
        )
        val permissionManagerBuilder = PermissionManager.Builder(this)
        permissionManagerBuilder
            .addPermissions(coarsePermission, finePermission)
            .setOnPermissionListener(this)
            .setOnGoToSettingsListener(this)
            .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
            .setOpenSettingsMessage(R.string.cart_cc_error_localisation_text)
            .setOpenSettingsTitle(R.string.modal_permission_localisation_title)
        permissionManager = permissionManagerBuilder.build()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the settings screen opened by
        // onCustomDialogActionButtonClicked, so the fragment sees permission changes made there.
        addressMapFragment?.onPermissionChecked()
    }

    override fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        Aoc2Log.d(TAG, "Permission may have changed")
        // The arrays are not inspected: every result is tracked as a possible change.
        trackLocationPermissionChanged(true)
    }

    override fun onPermissionNotGranted() {
    }

    /**
     * The dialog text comes from the manager's settings strings for the given permission, and the
     * activity listens for its button and cancel events.
     */
    override fun showGoToAppSettingsPopIn(activity: Activity, permission: String?) {
        CustomDialog(activity).apply {
            setOnCustomDialogListener(this@AddressMapActivity)
            val title: String? = permissionManager.getOpenSettingsDialogTitleString(permission)
            val message: String = permissionManager.getOpenSettingsDialogMessageString(permission)
            val button: String = permissionManager.getOpenSettingsDialogButtonString(permission)
            showDialog(activity, title, message, button)
        }
    }

    override fun onCustomDialogActionButtonClicked() = permissionManager.goToAppSettings()


    /**
     * Cancelling leaves the permission state unchanged.
     */
    override fun onCustomDialogCanceled() {
    }

    /**
     * Animates the container into the constraints cloned from activity_store_searching; applyTo
     * only moves views whose ids exist in both that layout and the container.
     */
    private fun animateLayoutToSearch() {
        val clWhere = activityAddressMapBinding.clAddressMapActivityContent
        val constraintSet = ConstraintSet()
        constraintSet.clone(
            this@AddressMapActivity,
            R.layout.activity_store_searching
        )
        val transition: Transition = ChangeBounds().apply {
            duration = animationDuration
        }
        TransitionManager.beginDelayedTransition(clWhere, transition)
        constraintSet.applyTo(clWhere)
    }

    /**
     * Reverts to the constraints of activity_address_map, then hides the keyboard and clears the
     * search bar focus.
     */
    private fun animateLayoutToStill() {
        val clWhere = activityAddressMapBinding.clAddressMapActivityContent  // Get container
        val constraintSet = ConstraintSet()
        constraintSet.clone(
            this@AddressMapActivity,
            R.layout.activity_address_map
        )
        val transition: Transition = ChangeBounds().apply {
            duration = animationDuration
        }
        TransitionManager.beginDelayedTransition(clWhere, transition)
        constraintSet.applyTo(clWhere)
        showKeyboard(false)
        activityAddressMapBinding.svSearchBar.focus(false)

    }

    /**
     * The button is enabled here and never disabled again on this screen.
     */
    override fun onMarkedAdded() {
        enableBottomButton(true)
    }

}
