/*
 * Shows a Google map where the user places one draggable marker, first put at the device's last
 * known location, and returns its coordinates as a "lat,lng" string. The map object arrives
 * asynchronously in initMapView, which sets up the wrapper layout, UI settings and location
 * client, then asks for the current location. A location result goes to addMarkerToMap, which
 * replaces any marker, stores its position, notifies the host activity and zooms in. Dragging the
 * marker updates that stored position. The host activity must implement
 * OnAddressMapFragmentListener, because onAttach casts to it and permission checks go through it.
 */
package fr.valnodor.aoc2.ui.addressmap.map

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.FragmentAddressMapBinding
import fr.valnodor.aoc2.ui.addressmap.OnSelectedAddressChangedListener
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentImpl
import fr.valnodor.aoc2.ui.custom.map.MapWrapperLayout
import fr.valnodor.aoc2.utils.Aoc2Log
import org.koin.android.compat.ViewModelCompat

class AddressMapFragment :  BaseStoreFragmentImpl<AddressMapFragmentViewModelImpl>(),
    GoogleMap.OnMarkerDragListener,
    OnSelectedAddressChangedListener {

    companion object {
        private const val TAG = "AddressMapFragment"
    }

    private var _binding: FragmentAddressMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    // Google Map
    private lateinit var mMapView : MapView
    /**
     * Both are assigned only inside the getMapAsync callback, so using them before the map is
     * ready throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var mapWrapperLayout : MapWrapperLayout

    /**
     * Null until a marker is added; afterwards it changes only when a drag ends, not while
     * dragging.
     */
    private var markerPosition : LatLng? = null

    interface OnAddressMapFragmentListener {
        fun onMarkedAdded()
        fun isLocationPermissionGranted() : Boolean
    }

    /**
     * Assigned in onAttach, which runs before onCreateView, so initMapView can already query it.
     */
    private lateinit var onAddressMapFragmentListener : OnAddressMapFragmentListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelCompat.getViewModel(this, AddressMapFragmentViewModelImpl::class.java)
        viewModel.setIndex(TAG)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddressMapBinding.inflate(inflater, container, false)

        //InWaitView
        llBlackProgressBarContainer = binding.inWaitGrayOverlayBlackSpinnerLayout.llBlackProgressBarContainer

        this.mMapView = binding.mapView

        // The MapView must get onCreate with the saved state before getMapAsync; the later
        // lifecycle overrides forward the remaining callbacks.
        mMapView.onCreate(savedInstanceState)

        this.mapWrapperLayout = binding.mapRelativeLayout

        initMapView()

        return binding.root

    }

    private fun initMapView() {
        // google map asynchronous
        mMapView.getMapAsync { googleMap ->
            // MapWrapperLayout initialization
            val offset = resources.getDimensionPixelSize(R.dimen.bottom_margin_map_wrapper);
            this.mapWrapperLayout.init(googleMap, offset);

            this.googleMap = googleMap
            // Enabling the my-location layer without location permission throws a
            // SecurityException, hence the guard.
            if (onAddressMapFragmentListener.isLocationPermissionGranted())
                this.googleMap.isMyLocationEnabled = true

            fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(requireActivity())

            // Must come after the client assignment above, since getCurrentLocation reads it.
            getCurrentLocation()

            // Supprimer le bouton google avec un Intent pour trouver le lieu, situé en bas à droite
            this.googleMap.uiSettings.isMapToolbarEnabled = false

            // Supprimer le bouton google "Ma Position" sur la map
            this.googleMap.uiSettings.isMyLocationButtonEnabled = false

            viewModel.onMapReady(onAddressMapFragmentListener.isLocationPermissionGranted())
        }
    }

    /**
     * The permission check goes through the host listener, which lint cannot see, so the lint
     * warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(): Unit? {
        if (onAddressMapFragmentListener.isLocationPermissionGranted()) {
            // The last location can be null when there is no recent fix, in which case no marker
            // is placed.
            val locationResult = fusedLocationProviderClient.lastLocation
            locationResult.addOnSuccessListener { location : Location? ->
                if (location != null) {
                    val currentLocation = LatLng(location.latitude, location.longitude)
                    addMarkerToMap(currentLocation)
                }
            }
        }
        return Unit
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement the listener.
        onAddressMapFragmentListener = activity as OnAddressMapFragmentListener
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView.onLowMemory()
    }

    override fun onPermissionChecked() {
        // Runs the map setup again once permission is known, so my-location and the location
        // lookup can take effect.
        initMapView()
    }

    fun addMarkerToMap(location: LatLng) {
        // Clearing first keeps at most one marker on the map.
        googleMap.clear()
        val marker = googleMap.addMarker(MarkerOptions().position(location).draggable(true))
        // addMarker returns a nullable marker; if it is null, no position is stored and the host
        // is not notified.
        marker?.let {
            markerPosition = marker.position
            onAddressMapFragmentListener.onMarkedAdded()
            // Zoom level 20 gives a close street-level view.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 20f))
            googleMap.setOnMarkerDragListener(this)
        }
    }

    /* ---------------------------------------------- MARKER DRAG LISTENER ---------------------------------------------------------------- */

    override fun onMarkerDragStart(marker: Marker) {
        Aoc2Log.d(TAG, "DragStart : " + marker.position)
    }

    override fun onMarkerDrag(marker: Marker) {
        Aoc2Log.d(TAG, "Drag : " + marker.position)
    }

    override fun onMarkerDragEnd(marker: Marker) {
        Aoc2Log.d(TAG, "DragEnd : " + marker.position)
        // Only the drag end is stored; the start and move callbacks just log.
        markerPosition = marker.position
    }

    /**
     * For example, a marker at 48.85, 2.35 gives "48.85,2.35"; before any marker, string templates
     * give "null,null".
     */
    override fun getSelectedMarkerPosition() = "${markerPosition?.latitude},${markerPosition?.longitude}"

    /* ---------------------------------------------- MARKER DRAG LISTENER ---------------------------------------------------------------- */

}
