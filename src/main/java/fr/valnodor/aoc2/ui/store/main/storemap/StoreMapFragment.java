/*
 * Shows the nearby stores as markers on a Google map and handles marker selection and a custom
 * info window for each store. Once the parent activity reports the permission check, the map is
 * set up asynchronously, either right away or from onCreateView if the view did not exist yet.
 * Store lists from the view model are drawn as markers tagged with their LocalStore, and the
 * camera is fitted to them. Clicking a marker swaps its icon, recentres the camera and arms
 * listeners that hide the info window on later camera moves. Info window and button clicks are
 * passed on to the parent activity through OnStoreMapFragmentListener.
 */
package fr.valnodor.aoc2.ui.store.main.storemap;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.newstores.local.LocalStore;
import fr.valnodor.aoc2.databinding.FragmentStoreMapBinding;
import fr.valnodor.aoc2.databinding.MapCustomInfowindowLayoutBinding;
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentImpl;
import fr.valnodor.aoc2.ui.custom.map.MapWrapperLayout;
import fr.valnodor.aoc2.ui.custom.map.OnInfoWindowElemTouchListener;
import fr.valnodor.aoc2.ui.custom.storepopin.StoreItemCustomView;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.List;

import org.koin.android.compat.ViewModelCompat;

/**
 * Display the map with the stores.
 * use {@link #newInstance()} to get a new instance.
 */
public class StoreMapFragment extends BaseStoreFragmentImpl<StoreMapFragmentViewModelImpl> implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowCloseListener, GoogleMap.OnInfoWindowClickListener {
    private static final String TAG = "StoreMapFragment";

    /**
     * Stays null until the getMapAsync callback in initMapView runs, so the stores observer skips
     * lists that arrive before the map is ready.
     */
    private GoogleMap googleMap;
    private MapView mMapView;
    private MapWrapperLayout mapWrapperLayout;
    private ViewGroup infoWindow;
    private MapCustomInfowindowLayoutBinding mapCustomInfowindowLayoutBinding;
    private FragmentStoreMapBinding fragmentStoreMapBinding;
    private OnStoreMapFragmentListener onStoreMapFragmentListener;
    /**
     * Set when onPermissionChecked runs before onCreateView has created mMapView, so that
     * onCreateView starts the map setup later.
     */
    private boolean mapNotInitializedYet = false;
    private OnInfoWindowElemTouchListener infoButtonListener;
    private LinearLayout goThereBtn;
    private ImageView goThereIv;
    private TextView goThereTv;
    /**
     * The marker whose info window is open. onMarkerClick sets it and onInfoWindowClose clears it,
     * and the camera move listener reads it to hide the window.
     */
    private Marker currentMarker;
    /**
     * Root view size, recorded on the first layout pass and zero before it. It is passed to
     * newLatLngBounds because the camera is fitted using explicit dimensions.
     */
    private int viewWidth;
    private int viewHeight;
    private LatLngBounds bounds;

    public static StoreMapFragment newInstance() {
        return new StoreMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is created here rather than in onCreateView, so setIndex runs once per
        // fragment instance and not once per view.
        viewModel = ViewModelCompat.getViewModel(this, StoreMapFragmentViewModelImpl.class);
        viewModel.setIndex(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentStoreMapBinding = null;
    }

    @Override
    protected void setObservers() {
        super.setObservers();

        // Rebuilds every marker on each non-empty list. For example, three stores where one lacks
        // coordinates give two markers and bounds spanning those two. Lists that are empty, null
        // or arrive before the map is ready are ignored, and then mapFinishedDisplayingStores is
        // not called.
        viewModel.storesList.observe(getViewLifecycleOwner(), (List<LocalStore> stores) -> {
            if (stores != null && !stores.isEmpty() && googleMap != null) {
                showSearchMessage(false);
                googleMap.clear();

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                LatLng currentLocation;
                boolean hasLocation = false;
                for (LocalStore store : stores) {
                    if (store.getLatitude() != null && store.getLongitude() != null) {
                        currentLocation = new LatLng(store.getLatitude(), store.getLongitude());
                        builder.include(currentLocation);
                        hasLocation = true;
                        addMarkerToMap(currentLocation, store);
                    }
                }
                // build() is called only when at least one store had coordinates; otherwise the
                // camera stays where it is.
                if (hasLocation) {
                    bounds = builder.build();
                    int padding = getResources().getDimensionPixelSize(R.dimen.map_padding); // offset from edges of the map in pixels

                    // Uses the stored width and height instead of the map's own layout, so the
                    // bounds fit the root view minus the padding on each edge.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, viewWidth, viewHeight, padding);
                    googleMap.moveCamera(cu);
                }

                // Runs even when no store had coordinates, so the map is shown again and the wait
                // overlay is hidden in that case too.
                viewModel.mapFinishedDisplayingStores();
            }

        });
        viewModel.showMap.observe(getViewLifecycleOwner(), this::showMap);

        viewModel.getObservableAddress().observe(getViewLifecycleOwner(), (String address) -> {
            if (address != null) {
                // Addresses from the repository are forwarded to the activity; null values are
                // dropped.
                onStoreMapFragmentListener.updateAddress(address);
            }
        });
    }

    /**
     * Only toggles visibility, and does nothing once mMapView is null.
     */
    private void showMap(Boolean showMap) {
        if (mMapView != null) {
            if (showMap) {
                mMapView.setVisibility(View.VISIBLE);
            } else {
                mMapView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * start the display to search for the stores around the current location.
     */
    @Override
    public void searchLocationStores(Location location) {
        Aoc2Log.d(TAG, "lat : " + location.getLatitude() + "; lng : " + location.getLongitude());
        viewModel.searchLocationStores(location);

    }

    @Override
    public void onLoadMoreClicked() {
        viewModel.onLoadMoreClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The binding is released in onDestroyView, while the other view references kept in fields
        // are not cleared there.
        fragmentStoreMapBinding = FragmentStoreMapBinding.inflate(inflater, container, false);
        View root = fragmentStoreMapBinding.getRoot();

        oopsContainer = fragmentStoreMapBinding.inStoreOopsNoShops.clOopsContainer;
        searchStoresContainer = fragmentStoreMapBinding.inStoreSearchMessage.clSearchStoresContainer;
        llBlackProgressBarContainer = fragmentStoreMapBinding.inWaitWhiteOverlayBlackSpinnerLayout.llBlackProgressBarContainer;

        mMapView = fragmentStoreMapBinding.mapView;
        // MapView requires its host to forward lifecycle calls, starting with onCreate. onResume,
        // onPause, onDestroy and onLowMemory below do the rest.
        mMapView.onCreate(savedInstanceState);

        mapWrapperLayout = fragmentStoreMapBinding.mapRelativeLayout;
        // Finishes a map setup that onPermissionChecked deferred because the view did not exist
        // yet.
        if (mapNotInitializedYet) {
            initMapView();
        }
        // A single info window view is inflated and reused for every marker; getInfoWindow refills
        // it for whichever marker is shown.
        mapCustomInfowindowLayoutBinding = MapCustomInfowindowLayoutBinding.inflate(LayoutInflater.from(getContext()));
        infoWindow = mapCustomInfowindowLayoutBinding.getRoot();

        goThereBtn = mapCustomInfowindowLayoutBinding.goThereBtn;
        goThereIv = mapCustomInfowindowLayoutBinding.goThereIv;
        goThereTv = mapCustomInfowindowLayoutBinding.goThereTv;

        // The touch listener is told the current marker in getInfoWindow, so a confirmed click on
        // the button reports that marker to the activity.
        infoButtonListener = new OnInfoWindowElemTouchListener(getContext(), goThereBtn, goThereIv, goThereTv) {
            @Override
            protected void onClickConfirmed(View view, Marker marker) {
                // Call click handling for specific item...
                onStoreMapFragmentListener.onInfoWindowGoThereBtnClicked(marker);
            }
        };
        goThereBtn.setOnTouchListener(infoButtonListener);

        Aoc2Log.d(TAG, "mon fragment " + root.getMeasuredWidth() + " : " + root.getMeasuredHeight());

        // Measured sizes are zero during onCreateView, so they are read on the first global layout
        // and the listener then removes itself to run only once.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                //calculate the map width and height when the view rendering are complete
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewWidth = root.getMeasuredWidth();
                        viewHeight = root.getMeasuredHeight();

                        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

        return root;
    }

    private void initMapView() {
        // Asynchronous setup. It calls onStoreMapFragmentListener and requireContext, so the
        // fragment must be attached when the callback fires.
        mMapView.getMapAsync((GoogleMap googleMap) -> {
            int mapHeightOffset = requireContext().getResources().getDimensionPixelSize(R.dimen.bottom_margin_map_wrapper);
            mapWrapperLayout.init(googleMap, mapHeightOffset);

            this.googleMap = googleMap;
            // The my-location layer is enabled only when the activity reports the permission as
            // granted.
            if (onStoreMapFragmentListener.isLocationPermissionGranted()) {
                this.googleMap.setMyLocationEnabled(true);
            }
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            // Returning a full view from getInfoWindow replaces the default frame. The store shown
            // comes from the marker's tag, so an untagged marker shows the view's previous
            // contents.
            this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    infoButtonListener.setMarker(marker);
                    mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                    StoreItemCustomView storeItemCustomView = mapCustomInfowindowLayoutBinding.storeInfoView;
                    LocalStore localStore = (LocalStore) marker.getTag();
                    if (localStore != null) {
                        storeItemCustomView.setStore(localStore);
                    }

                    return infoWindow;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    // Never consulted here, because getInfoWindow never returns null.
                    return null;
                }

            });

            boolean locationPermissionGranted = onStoreMapFragmentListener.isLocationPermissionGranted();
            // The view model hides the map only on the first ready call; later calls leave
            // visibility unchanged.
            viewModel.onMapReady(locationPermissionGranted);

            this.googleMap.setOnMarkerClickListener(StoreMapFragment.this);
            this.googleMap.setOnInfoWindowCloseListener(StoreMapFragment.this);
            this.googleMap.setOnInfoWindowClickListener(StoreMapFragment.this);
        });

    }

    /**
     * Add the given store on the map.
     */
    private void addMarkerToMap(LatLng currentLocation, LocalStore localStore) {

        BitmapDescriptor icon;
        // Favorite stores always use the selected icon, which onInfoWindowClose also keeps for
        // them.
        if (!localStore.isFavorite()) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_marker);
        } else {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected);
        }
        Marker marker = this.googleMap.addMarker(
                new MarkerOptions()
                        .position(currentLocation)
                        .icon(icon)
        );
        // The tag carries the LocalStore to the info window adapter, the click callbacks and the
        // selection check in onMarkerClick.
        marker.setTag(localStore);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnStoreMapFragmentListener, or this cast throws a
        // ClassCastException.
        onStoreMapFragmentListener = (OnStoreMapFragmentListener) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the MapView follows the fragment lifecycle.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Callbacks from the map to the parent activity.
     */
    public interface OnStoreMapFragmentListener {
        /**
         * Implemented by the host activity: permission state, address updates and the two kinds of
         * info window clicks.
         */
        boolean isLocationPermissionGranted();

        void updateAddress(String address);

        void onInfoWindowClick(Object data);

        void onInfoWindowGoThereBtnClicked(Marker marker);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tags are compared by reference, so clicking the marker that is already selected
        // skips the icon swap and the listener setup.
        if (currentMarker == null || currentMarker.getTag() != marker.getTag()) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected));
            currentMarker = marker;
            // The move listener is cleared first, so the default camera move after this click does
            // not hide the info window that is about to open.
            googleMap.setOnCameraMoveListener(null);
            // Runs after the default camera move ends. It then swaps in a second idle listener and
            // starts the offset animation, and only when that animation settles is the
            // hide-on-move listener installed.
            googleMap.setOnCameraIdleListener(() -> {
                // once the camera has settled on the marker, moving it again hides the info window
                googleMap.setOnCameraIdleListener(() -> {
                    googleMap.setOnCameraMoveListener(() -> {
                        if (currentMarker != null) {
                            if (currentMarker.isInfoWindowShown()) {
                                currentMarker.hideInfoWindow();
                            }
                        }
                    });
                });

                // The target is 0.0014 degrees north of the marker at zoom 17, which places the
                // marker below the centre of the screen.
                LatLng latLang = new LatLng(marker.getPosition().latitude + 0.0014, marker.getPosition().longitude);
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLang)
                        .zoom(17)
                        .bearing(0)
                        .build();

                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            });


        }

        // Returning false keeps the map's default behaviour of centring on the marker and opening
        // its info window.
        return false;
    }


    @Override
    public void onInfoWindowClose(Marker marker) {
        // Non-favorite markers go back to the plain icon, while favorites keep the selected one.
        LocalStore localStore = (LocalStore) marker.getTag();
        if (localStore != null && (!localStore.isFavorite())) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));
        }
        // Clearing the marker lets the next click on it count as a new selection.
        currentMarker = null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Passes the marker's LocalStore tag, not the marker, to the activity.
        onStoreMapFragmentListener.onInfoWindowClick(marker.getTag());
    }

    @Override
    public void onPermissionChecked() {
        // If the view exists the map is set up now; otherwise the flag makes onCreateView do it.
        if (mMapView != null) {
            initMapView();
        } else {
            mapNotInitializedYet = true;
        }
    }

    @Override
    public void showWaitInFragment(Boolean showWait) {
        // The wait overlay and the map are shown in turn, so the map is hidden while waiting.
        showWait(showWait);
        showMap(!showWait);
    }
}
