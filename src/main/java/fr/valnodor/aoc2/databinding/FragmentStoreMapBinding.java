/*
 * Wraps the inflated store-map layout, exposing its MapView, its MapWrapperLayout and three
 * included sub-layouts as typed final fields. inflate builds the tree from
 * R.layout.fragment_store_map and hands the top view to bind. bind looks up five children in a
 * fixed order, binds the included ones through their own binding classes, and builds the instance
 * only if all five were found. Otherwise it throws with the resource name of the first missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.map.MapWrapperLayout;

public final class FragmentStoreMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StoreOopsNoShopsBinding inStoreOopsNoShops;

  @NonNull
  public final StoreSearchMessageBinding inStoreSearchMessage;

  /**
   * Holds a WaitGrayOverlayBlackSpinnerLayoutBinding, which bind builds from the view whose id is
   * in_wait_white_overlay_black_spinner_layout.
   */
  @NonNull
  public final WaitGrayOverlayBlackSpinnerLayoutBinding inWaitWhiteOverlayBlackSpinnerLayout;

  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  @NonNull
  public final MapView mapView;

  private FragmentStoreMapBinding(@NonNull RelativeLayout rootView,
      @NonNull StoreOopsNoShopsBinding inStoreOopsNoShops,
      @NonNull StoreSearchMessageBinding inStoreSearchMessage,
      @NonNull WaitGrayOverlayBlackSpinnerLayoutBinding inWaitWhiteOverlayBlackSpinnerLayout,
      @NonNull MapWrapperLayout mapRelativeLayout, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.inStoreOopsNoShops = inStoreOopsNoShops;
    this.inStoreSearchMessage = inStoreSearchMessage;
    this.inWaitWhiteOverlayBlackSpinnerLayout = inWaitWhiteOverlayBlackSpinnerLayout;
    this.mapRelativeLayout = mapRelativeLayout;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the returned view is the layout's own RelativeLayout root, not
   * the parent, and then attaches it by hand. A null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is oops, search message, wait overlay, map wrapper, then map view, and id
    // always holds the id being checked. For example, if both map ids are missing, the error names
    // map_relative_layout because that id is checked first.
    missingId: {
      id = R.id.in_store_oops_no_shops;
      View inStoreOopsNoShops = ViewBindings.findChildViewById(rootView, id);
      if (inStoreOopsNoShops == null) {
        break missingId;
      }
      StoreOopsNoShopsBinding binding_inStoreOopsNoShops = StoreOopsNoShopsBinding.bind(inStoreOopsNoShops);

      id = R.id.in_store_search_message;
      View inStoreSearchMessage = ViewBindings.findChildViewById(rootView, id);
      if (inStoreSearchMessage == null) {
        break missingId;
      }
      StoreSearchMessageBinding binding_inStoreSearchMessage = StoreSearchMessageBinding.bind(inStoreSearchMessage);

      id = R.id.in_wait_white_overlay_black_spinner_layout;
      View inWaitWhiteOverlayBlackSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (inWaitWhiteOverlayBlackSpinnerLayout == null) {
        break missingId;
      }
      WaitGrayOverlayBlackSpinnerLayoutBinding binding_inWaitWhiteOverlayBlackSpinnerLayout = WaitGrayOverlayBlackSpinnerLayoutBinding.bind(inWaitWhiteOverlayBlackSpinnerLayout);

      id = R.id.map_relative_layout;
      // findChildViewById is generic, so this assignment is an unchecked cast. A view with this id
      // that is not a MapWrapperLayout throws ClassCastException here instead of the missing-view
      // error.
      MapWrapperLayout mapRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapRelativeLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Searched from the root like every other id, so the map view is found wherever it sits
      // below the root, not only inside the wrapper.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new FragmentStoreMapBinding((RelativeLayout) rootView, binding_inStoreOopsNoShops,
          binding_inStoreSearchMessage, binding_inWaitWhiteOverlayBlackSpinnerLayout,
          mapRelativeLayout, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
