/*
 * Shows the click and collect stores as map markers. The map is requested only once the location
 * permission check is done and the MapView exists; either can come first, and mapNotInitializedYet
 * covers the permission check arriving first. Once the map is ready, populateStores replaces the
 * markers and fits the camera to them. Each marker carries its LocalStore as its tag, and marker
 * and map taps go to the activity. The activity answers through onSelectedStoreChanged, which
 * changes marker icons and opens the info window. Lifecycle calls are forwarded to the MapView.
 */
package fr.valnodor.aoc2.ui.clickandcollect.main.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.databinding.FragmentClickAndCollectMapBinding
import fr.valnodor.aoc2.databinding.MapClickAndCollectInfowindowLayoutBinding
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentImpl
import fr.valnodor.aoc2.ui.clickandcollect.OnSelectedStoreChangedListener
import fr.valnodor.aoc2.ui.clickandcollect.StoreViewType
import org.koin.android.compat.ViewModelCompat

/**
 * Map tab of the click and collect store choice: one marker a store; a tap selects the store and
 * opens its info window.
 */
class ClickAndCollectMapFragment : BaseStoreFragmentImpl<ClickAndCollectMapFragmentViewModelImpl>(),
    OnSelectedStoreChangedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener {

    companion object {
        @JvmStatic
        fun newInstance() = ClickAndCollectMapFragment()
    }

    /**
     * Callbacks from the map to the click and collect screen.
     */
    interface OnClickAndCollectMapFragmentListener {
        /**
         * The store is read from the marker tag and can be null.
         */
        fun onMarkerClicked(store: LocalStore?)
        fun onMarkerClosed()
        fun onMapReady()
    }

    /**
     * Cleared in onDestroyView; mapView is kept separately so lifecycle calls can still reach it.
     */
    private var binding: FragmentClickAndCollectMapBinding? = null
    /**
     * One view reused for every info window and refilled for each marker.
     */
    private lateinit var infoWindowBinding: MapClickAndCollectInfowindowLayoutBinding
    /**
     * The attached activity must implement the listener, or the cast in onAttach throws.
     */
    private lateinit var listener: OnClickAndCollectMapFragmentListener
    private var mapView: MapView? = null
    private var googleMap: GoogleMap? = null
    /**
     * Markers currently shown; each one's tag is its LocalStore.
     */
    private val markers = arrayListOf<Marker>()
    private var selectedStoreId: String? = null
    /**
     * Set when the permission check arrives before the MapView exists, so onCreateView asks for
     * the map instead.
     */
    private var mapNotInitializedYet = false
    /**
     * Root size from its first layout, used for camera bounds; it is 0 until then.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, ClickAndCollectMapFragmentViewModelImpl::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as OnClickAndCollectMapFragmentListener
        MapsInitializer.initialize(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentClickAndCollectMapBinding.inflate(inflater, container, false)
        this.binding = binding
        oopsContainer = binding.inStoreOopsNoShops.clOopsContainer
        searchStoresContainer = binding.inStoreSearchMessage.clSearchStoresContainer
        llBlackProgressBarContainer = binding.inWaitWhiteOverlayBlackSpinnerLayout.llBlackProgressBarContainer
        infoWindowBinding = MapClickAndCollectInfowindowLayoutBinding.inflate(inflater)

        mapView = binding.mapView
        // MapView needs the host's lifecycle calls forwarded, starting with onCreate.
        binding.mapView.onCreate(savedInstanceState)
        if (mapNotInitializedYet) {
            binding.mapView.getMapAsync(this)
        }
        val root = binding.root
        // Runs once: the listener removes itself after recording the size.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewWidth = root.measuredWidth
                viewHeight = root.measuredHeight
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        return root
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.showMap.observe(viewLifecycleOwner) { show ->
            mapView?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onPermissionChecked() {
        val mapView = mapView
        // The map is requested now if the view exists, or later from onCreateView.
        if (mapView != null) mapView.getMapAsync(this) else mapNotInitializedYet = true
    }

    override fun onMapReady(map: GoogleMap) {
        binding?.mapRelativeLayout?.init(map, resources.getDimensionPixelSize(R.dimen.bottom_margin_map_wrapper))
        googleMap = map
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        // getInfoWindow returns the whole window, so getInfoContents is not used. The shared view
        // is refilled with the tapped marker's store.
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                infoWindowBinding.storeInfoView.setStore(marker.tag as LocalStore?, StoreViewType.MAP, false)
                binding?.mapRelativeLayout?.setMarkerWithInfoWindow(marker, infoWindowBinding.root)
                return infoWindowBinding.root
            }

            override fun getInfoContents(marker: Marker): View? = null
        })
        map.setOnMarkerClickListener(this)
        map.setOnMapClickListener(this)
        // The view model and the activity hear of the map only once it is configured.
        viewModel.onViewReady(null)
        listener.onMapReady()
    }

    /**
     * Replaces the markers by the stores found; the camera shows them all.
     */
    override fun populateStores(data: ClickAndCollectStoresData?) {
        // Until the map is ready this returns without drawing anything.
        val map = googleMap ?: return
        // Stores without both coordinates get no marker.
        val stores = data?.storesList?.filter { it.latitude != null && it.longitude != null }
        // A null or empty result keeps the markers already shown.
        if (stores.isNullOrEmpty()) return
        // Old markers are removed from both the map and the list, so only the new stores remain.
        map.clear()
        markers.clear()
        val builder = LatLngBounds.builder()
        stores.forEach { store ->
            val position = LatLng(store.latitude, store.longitude)
            builder.include(position)
            map.addMarker(MarkerOptions().position(position).icon(markerIcon(store)))?.let {
                it.tag = store
                markers.add(it)
            }
        }
        // Fits all markers, using the measured size so the update does not depend on the map being
        // laid out.
        map.moveCamera(
            CameraUpdateFactory.newLatLngBounds(builder.build(), viewWidth, viewHeight, resources.getDimensionPixelSize(R.dimen.map_padding))
        )
        viewModel.mapFinishedDisplayingStores()
    }

    /**
     * The selected store and any favourite get the highlighted icon.
     */
    private fun markerIcon(store: LocalStore) = BitmapDescriptorFactory.fromResource(
        if (store.id == selectedStoreId || store.isFavorite) R.drawable.ic_marker_selected else R.drawable.map_marker
    )

    override fun onMarkerClick(marker: Marker): Boolean {
        listener.onMarkerClicked(marker.tag as LocalStore?)
        // false keeps the default behaviour, which centres on the marker and opens its info window
        return false
    }

    override fun onMapClick(latLng: LatLng) {
        // A tap anywhere off a marker closes the selection.
        listener.onMarkerClosed()
    }

    /**
     * Restyles every marker. The window opens only for the matching store, so null opens none.
     */
    override fun onSelectedStoreChanged(storeId: String?) {
        selectedStoreId = storeId
        markers.forEach { marker ->
            val store = marker.tag as LocalStore
            marker.setIcon(markerIcon(store))
            if (store.id == storeId) {
                marker.showInfoWindow()
            }
        }
    }

    /**
     * The resume, pause, destroy and low memory calls below are forwarded to the MapView.
     */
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
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }
}
