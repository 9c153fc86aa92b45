/*
 * Displays collection points as map markers and keeps one marker highlighted as the current
 * selection, with its info window open. Setting up the map takes two steps: onCreateView prepares
 * the MapView, and getMapAsync starts once onPermissionChecked has run and the view exists, in
 * whichever order they come. onMapReady then sets up the info window adapter and listeners and
 * tells the host activity the map is ready. populateCollectionPoints replaces all markers and
 * frames them, while onSelectedCollectionPointChanged and onInfoWindowClose swap marker icons
 * between selected and unselected pins. Each marker's tag holds its LocalCollectionPoint, which is
 * how every map callback finds its data.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.BitmapRecyclingManager
import fr.valnodor.aoc2.data.collectionpoint.local.CollectionPointListItem
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.databinding.FragmentCollectionPointMapBinding
import fr.valnodor.aoc2.databinding.PackstationInfowindowLayoutBinding
import fr.valnodor.aoc2.databinding.RelayPointInfowindowLayoutBinding
import fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointFragmentListener
import fr.valnodor.aoc2.ui.collectionpointOld.main.base.BaseCollectionPointFragment
import fr.valnodor.aoc2.ui.custom.drawablewithtext.DrawableText
import fr.valnodor.aoc2.ui.custom.storepopin.CollectionPointItemCustomView
import fr.valnodor.aoc2.ui.custom.storepopin.CollectionPointViewType
import fr.valnodor.aoc2.ui.custom.storepopin.PackStationItemCustomView
import fr.valnodor.aoc2.utils.CollectionUtils

import org.koin.android.compat.ViewModelCompat

/**
 * [Fragment] Shows the collection points as markers on a map
 */
class CollectionPointMapFragment :
    BaseCollectionPointFragment<CollectionPointMapFragmentViewModelImpl>(),
    GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowCloseListener,
    GoogleMap.OnMapClickListener, OnMapReadyCallback {

    companion object {
        /**
         * Factory with no arguments; the fragment reads no argument bundle.
         */
        fun newInstance() = CollectionPointMapFragment()
    }

    // ######### VARIABLES ########### //
    private var infoWindow: ViewGroup? = null

    /**
     * Set by buildInfoWindowView each time a packstation info window is built, so it points at the
     * view inside the latest window of that kind.
     */
    private var packStationCustomView: PackStationItemCustomView? = null
    /**
     * Same as packStationCustomView, but for relay points; it is replaced each time a relay info
     * window is requested.
     */
    private var relayPointItemCustomView: CollectionPointItemCustomView? = null

    /**
     * Measured size of the fragment root, filled by getViewSize after the first layout pass; it is
     * 0 until then and is passed to newLatLngBounds in populateCollectionPoints.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Bounds of all located points from the last populated list, or null when none of them had a
     * location.
     */
    private var bounds: LatLngBounds? = null
    private var mapView: MapView? = null
    private var googleMap: GoogleMap? = null
    /**
     * Markers from the latest populateCollectionPoints call, each tagged with its
     * LocalCollectionPoint; onSelectedCollectionPointChanged searches this list by id.
     */
    private val markers = arrayListOf<Marker>()
    /**
     * Marker currently drawn with the selected pin; set in onSelectedCollectionPointChanged and
     * cleared when its info window closes or the markers are rebuilt.
     */
    private var currentMarker: Marker? = null
    /**
     * Set when onPermissionChecked runs before the MapView exists, so that onCreateView starts
     * getMapAsync once the view is inflated.
     */
    private var mapNotInitializedYet: Boolean = false
    /**
     * One manager instance serves every pin resource lookup in this fragment.
     */
    private val bitmapRecyclingManager = BitmapRecyclingManager()

    private var _fragmentCollectionPointMapBinding: FragmentCollectionPointMapBinding? = null

    private lateinit var collectionPointFragmentListener: CollectionPointFragmentListener

    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws because the backing field is null.
     */
    private val fragmentCollectionPointMapBinding: FragmentCollectionPointMapBinding
        get() = _fragmentCollectionPointMapBinding!!

    // #### Lifecycle methods ##### //

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModel is a base-class field, assigned here before any view callback uses it.
        super.onCreate(savedInstanceState)
        viewModel =
                ViewModelCompat.getViewModel(this, CollectionPointMapFragmentViewModelImpl::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragmentCollectionPointMapBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_collection_point_map,
                    container,
                    false
                )

        val view = fragmentCollectionPointMapBinding.root

        // These containers are base-class fields, wired from the included layouts so the base
        // class can toggle the search, oops and progress overlays.
        searchCollectionPointContainer = fragmentCollectionPointMapBinding.inCollectionPointSearchMessage.clSearchCollectionPointContainer
        oopsContainer = fragmentCollectionPointMapBinding.inCollectionPointsOops.clOopsContainer
        mapView = fragmentCollectionPointMapBinding.collectionPointMapView

        llBlackProgressBarContainer = fragmentCollectionPointMapBinding.inWaitGrayOverlayBlackSpinnerLayout.llBlackProgressBarContainer

        // The MapView needs its lifecycle forwarded by hand; onCreate and an immediate onResume
        // start it as soon as the view exists, and the fragment's later callbacks keep forwarding
        // events.
        fragmentCollectionPointMapBinding.collectionPointMapView.onCreate(savedInstanceState)
        fragmentCollectionPointMapBinding.collectionPointMapView.onResume()
        // Covers the case where the permission check finished before the view existed.
        if (mapNotInitializedYet) {
            initMapView()
        }
        // Registers a one-shot layout listener that fills viewWidth and viewHeight after the first
        // layout pass.
        getViewSize(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewReady()
        // The host activity must implement CollectionPointFragmentListener, or this cast throws
        // ClassCastException.
        this.collectionPointFragmentListener = activity as CollectionPointFragmentListener
        setCollectionPointViewModel(collectionPointFragmentListener.getCollectionPointViewModel())
        setObservers()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView is destroyed and dropped together with the view, so the later call in
        // onDestroy finds mapView null when onDestroyView has already run.
        mapView?.onDestroy()
        mapView = null
        _fragmentCollectionPointMapBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Initializes the Maps SDK with this context before factories such as
        // BitmapDescriptorFactory or CameraUpdateFactory are used.
        MapsInitializer.initialize(context)
    }

    override fun onPermissionChecked() {
        // Whichever comes second, this check or onCreateView, is the one that starts getMapAsync.
        if (mapView != null)
            initMapView()
        else mapNotInitializedYet = true
    }
    // ######### OnMapReadyCallback Methods ######### //

    override fun onMapReady(map: GoogleMap) {
        // The bottom margin is passed to mapRelativeLayout together with the map; the cast needs
        // the fragment to be attached so that context is not null.
        val margin = context?.resources?.getDimensionPixelSize(R.dimen.bottom_margin_map_wrapper)
        fragmentCollectionPointMapBinding.mapRelativeLayout.init(
            map, margin as Int
        )
        googleMap = map
        googleMap?.let {
            // Only the toolbar and my-location button are turned off; the marker click listener
            // below returns false, so the map's default tap handling still applies.
            it.uiSettings.isMapToolbarEnabled = false
            it.uiSettings.isMyLocationButtonEnabled = false


            googleMap?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                // The map asks for contents only when getInfoWindow returns null, and
                // getInfoWindow below always returns a view.
                override fun getInfoContents(marker: Marker): View? {
                    return null
                }

                // Builds a new view for every request, choosing the layout from the tagged point's
                // type, fills it with that point, and registers the marker and view with
                // mapRelativeLayout.
                override fun getInfoWindow(marker: Marker): View {

                    // Every marker is tagged in addMarkerToMap, so this cast holds for the markers
                    // this fragment creates.
                    val collectionPoint = marker.tag as LocalCollectionPoint
                    if (collectionPoint.type == CollectionPointListItem.Type.PACKSTATION_POINT) {
                        buildInfoWindowView(CollectionPointListItem.Type.PACKSTATION_POINT)
                        packStationCustomView?.setData(
                            collectionPoint,
                            type = CollectionPointViewType.MAP
                        )
                    } else {
                        buildInfoWindowView(CollectionPointListItem.Type.RELAY_POINT)
                        relayPointItemCustomView?.setData(
                            collectionPoint,
                            null,
                            type = CollectionPointViewType.MAP
                        )
                    }
                    fragmentCollectionPointMapBinding.mapRelativeLayout.setMarkerWithInfoWindow(
                        marker, infoWindow
                    )
                    // buildInfoWindowView has just assigned infoWindow in either branch, so it is
                    // non-null here.
                    return infoWindow!!
                }
            })

            // The fragment itself handles marker taps, info window closes and taps on empty map
            // space.
            it.setOnMarkerClickListener(this)
            it.setOnInfoWindowCloseListener(this)
            it.setOnMapClickListener(this)

            // Called only after googleMap and all listeners are set, so the host can push points
            // or a selection from here on.
            collectionPointFragmentListener.onMapViewReady()
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {

        // The tag is the LocalCollectionPoint set in addMarkerToMap; markers without a tag are
        // ignored.
        val collectionPoint = marker.tag

        collectionPoint?.let { newCollectionPoint ->
            collectionPointFragmentListener.onCollectionPointItemClicked(newCollectionPoint as LocalCollectionPoint)
        }

        // Returning false keeps the map's default tap handling, which centres on the marker and
        // opens its info window.
        return false
    }

    override fun onInfoWindowClose(marker: Marker) {
        // Restores the unselected pin: the point's pinUnselected drawable if it has one, otherwise
        // a generated pin with its letter, the same icon that addMarkerToMap uses.
        val collectionPoint = marker.tag as LocalCollectionPoint

        context?.let { context ->
            val bitmap = collectionPoint.relayPointAttributes?.pinUnselected?.let {
                bitmapRecyclingManager.getBitmapForRes(
                    context,
                    it
                )
            } ?: DrawableText(
                text = collectionPoint.letter
            ).toBitmap(context)
            if (bitmap != null) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            }
        }
        // With currentMarker cleared, the next selection searches the markers again, even for the
        // same id.
        currentMarker = null
    }

    override fun onMapClick(latLng: LatLng) {
        // This only reports the tap to the host; the marker icon and currentMarker are reset in
        // onInfoWindowClose, not here.
        collectionPointFragmentListener.onMarkerClosed()
    }

    /**
     * Finds the marker whose tag id equals collectionPointName, gives it the selected pin, moves
     * the camera to it in two steps and opens its info window. The search is skipped when
     * currentMarker already has that id.
     */
    override fun onSelectedCollectionPointChanged(collectionPointName: String?) {
        //Change the current marker.
        if (currentMarker == null || (currentMarker?.tag as LocalCollectionPoint?)?.id != collectionPointName) {
            for (marker in markers) {
                val localCollectionPoint = marker.tag as LocalCollectionPoint?
                if (localCollectionPoint != null && localCollectionPoint.id == collectionPointName) {
                    // break keeps the first match when several markers share an id.
                    currentMarker = marker
                    break
                }
            }
        }
        //If we have a current marker, we need to display it properly
        val selectedMarker = currentMarker
        if (selectedMarker != null) {
            val collectionPoint = selectedMarker.tag as LocalCollectionPoint?
            context?.let { context ->
                val bitmap = collectionPoint?.relayPointAttributes?.pinSelected?.let {
                    // The selected icon is pinSelected when provided, otherwise the red pin
                    // drawable with the point's letter.
                    bitmapRecyclingManager.getBitmapForRes(
                        context,
                        it
                    )
                } ?: DrawableText(
                    drawableRes = R.drawable.ic_pin_red,
                    text = collectionPoint?.letter
                ).toBitmap(requireContext())

                if (bitmap != null) {
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }
            }

            // If the move listener were still set, the camera moves below would hide the info
            // window that is opened at the end of this block.
            googleMap?.let {
                //Remove the camera move listener
                it.setOnCameraMoveListener(null)
                //Move the camera on the selected marker
                it.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        selectedMarker.position,
                        15f
                    )
                )

                // The first idle comes after the instant jump to zoom 15; it replaces itself and
                // starts the animation. The next idle, after the animation ends, installs the move
                // listener, so only later camera moves hide the window.
                it.setOnCameraIdleListener {
                    it.setOnCameraIdleListener {
                        //Close the info window if it is open while the camera moves
                        it.setOnCameraMoveListener {
                            // Hides the window only when it is shown, so panning with no open
                            // window does nothing.
                            if (selectedMarker.isInfoWindowShown) {
                                selectedMarker.hideInfoWindow()
                            }
                        }
                    }
                    //Shift the camera target slightly north of the marker
                    val update: CameraUpdate =
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder()
                                .target(
                                    LatLng(
                                        selectedMarker.position.latitude + 0.0014,
                                        selectedMarker.position.longitude
                                    )
                                )
                                .zoom(17f)
                                .bearing(0f)
                                .build()
                        )
                    // For a marker at latitude 45.0000, the camera animates to 45.0014 at zoom 17
                    // with bearing 0, so the marker sits below the screen centre.
                    it.animateCamera(update)
                }
                //Show the info window of the current marker
                selectedMarker.showInfoWindow()
            }
        }
    }


    // ######### Functions ########### //

    private fun initMapView() {
        // mapView must be set before this call; the map arrives later, asynchronously, in this
        // fragment's onMapReady.
        mapView!!.getMapAsync(this)
    }

    /**
     * Inflates a fresh info window layout and stores its root in infoWindow and its custom view in
     * the matching field; any type other than PACKSTATION_POINT gets the relay point layout.
     */
    private fun buildInfoWindowView(type: CollectionPointListItem.Type) {
        // Initialization of BINDING
        if (type == CollectionPointListItem.Type.PACKSTATION_POINT) {
            val relayPointInfoWindowLayoutBinding =
                PackstationInfowindowLayoutBinding.inflate(layoutInflater)
            packStationCustomView = relayPointInfoWindowLayoutBinding.packstationInfoWindow
            infoWindow = relayPointInfoWindowLayoutBinding.root as ViewGroup
        } else {
            val relayPointInfoWindowLayoutBinding =
                RelayPointInfowindowLayoutBinding.inflate(layoutInflater)
            relayPointItemCustomView = relayPointInfoWindowLayoutBinding.relayPointInfoWindow
            infoWindow = relayPointInfoWindowLayoutBinding.root as ViewGroup
        }
    }

    /**
     * Stores the measured size of the view once it has been laid out,
     * then removes the layout listener.
     */
    private fun getViewSize(view: View) {
        // measuredWidth is 0 before layout, so the size is read in the first global layout
        // callback instead of immediately.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //Get the view size and set it to the global variable
                viewWidth = view.measuredWidth
                viewHeight = view.measuredHeight
                //Remove the layout listener, we dont need it anymore
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Rebuilds all markers from the list and fits the camera to them. When the list is not empty
     * but googleMap is still null, only the base call runs; an empty list shows the oops message
     * instead.
     */
    override fun populateCollectionPoints(collectionPoints: List<LocalCollectionPoint>) {
        super.populateCollectionPoints(collectionPoints)
        if (CollectionUtils.isNotEmpty(collectionPoints)) {
            googleMap?.let { map ->
                showOopsMessage(false)
                // clear() removes the markers from the map, and the markers list and current
                // marker are emptied with it, so onSelectedCollectionPointChanged only matches
                // markers from this search.
                map.clear()
                markers.clear()
                currentMarker = null
                showSearchMessage(false)
                //Get the bounds of each collection point
                val builder = LatLngBounds.builder()
                var hasLocation = false
                // Points without a location get no marker and are left out of the bounds.
                collectionPoints.forEach { collectionPoint ->
                    collectionPoint.location?.let {
                        builder.include(it)
                        hasLocation = true
                        addMarkerToMap(it, collectionPoint)
                    }
                }
                // build() is called only when at least one point had a location.
                bounds = if (hasLocation) builder.build() else null


                // Example: points at (48.80, 2.30) and (48.90, 2.40), plus one without a location,
                // give bounds from (48.80, 2.30) to (48.90, 2.40) and two markers.
                bounds?.let {
                    val padding = resources.getDimensionPixelSize(R.dimen.map_padding)
                    // Fits the bounds into a viewWidth by viewHeight area with map_padding pixels
                    // on each side; because the size is given explicitly, the map's own layout is
                    // not needed.
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            it,
                            viewWidth,
                            viewHeight,
                            padding
                        )
                    )
                }
            }
        } else {
            showOopsMessage(true)
        }
    }

    private fun addMarkerToMap(
        location: LatLng,
        collectionPoint: LocalCollectionPoint
    ) {
        // Without a context, or when no bitmap is produced, no marker is added and the point is
        // missing from markers.
        context?.let { context ->
            val bitmap = collectionPoint.relayPointAttributes?.pinUnselected?.let {
                bitmapRecyclingManager.getBitmapForRes(
                    context,
                    it
                )
            } ?: DrawableText(
                text = collectionPoint.letter
            ).toBitmap(context)

            if (bitmap != null) {
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                //Add a marker at the given position to the map
                val markerOptions = googleMap?.addMarker(
                    MarkerOptions()
                        .position(location)
                        .icon(bitmapDescriptor)
                )

                //Keep a reference to the marker
                markerOptions?.let {
                    // The tag links the marker back to its point for the info window adapter and
                    // the click, close and selection handlers.
                    it.tag = collectionPoint
                    markers.add(markerOptions)
                }
            }
        }
    }
}
