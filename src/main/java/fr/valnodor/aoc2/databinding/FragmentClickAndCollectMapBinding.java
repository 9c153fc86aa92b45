/*
 * Holds typed references into the click-and-collect map layout: the map view, the wrapper layout
 * around it, and three included sub-layouts, each reached through its own binding object. inflate
 * builds the layout without attaching it and passes the root to bind. bind can also be called
 * directly on a root the caller already has. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent, throwing an exception that names that view's
 * resource. An instance therefore only exists when all five lookups succeeded.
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

public final class FragmentClickAndCollectMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StoreOopsNoShopsBinding inStoreOopsNoShops;

  @NonNull
  public final StoreSearchMessageBinding inStoreSearchMessage;

  @NonNull
  public final WaitWhiteOverlayBlackSpinnerLayoutBinding inWaitWhiteOverlayBlackSpinnerLayout;

  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  @NonNull
  public final MapView mapView;

  private FragmentClickAndCollectMapBinding(@NonNull RelativeLayout rootView,
      @NonNull StoreOopsNoShopsBinding inStoreOopsNoShops,
      @NonNull StoreSearchMessageBinding inStoreSearchMessage,
      @NonNull WaitWhiteOverlayBlackSpinnerLayoutBinding inWaitWhiteOverlayBlackSpinnerLayout,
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
  public static FragmentClickAndCollectMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater still uses parent to build
    // the root's layout params, and this method adds the view itself below.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_map, parent, false);
    // Setting attachToParent to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectMapBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below.
    missingId: {
      id = R.id.in_store_oops_no_shops;
      View inStoreOopsNoShops = ViewBindings.findChildViewById(rootView, id);
      if (inStoreOopsNoShops == null) {
        break missingId;
      }
      // The include's root view is handed to the sub-layout's own binding class, and the object
      // that class returns becomes the public field.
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
      WaitWhiteOverlayBlackSpinnerLayoutBinding binding_inWaitWhiteOverlayBlackSpinnerLayout = WaitWhiteOverlayBlackSpinnerLayoutBinding.bind(inWaitWhiteOverlayBlackSpinnerLayout);

      id = R.id.map_relative_layout;
      MapWrapperLayout mapRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapRelativeLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when none of the five lookups was null. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentClickAndCollectMapBinding((RelativeLayout) rootView,
          binding_inStoreOopsNoShops, binding_inStoreSearchMessage,
          binding_inWaitWhiteOverlayBlackSpinnerLayout, mapRelativeLayout, mapView);
    }
    // id still holds the last id tried. For example, if only the map view is absent, the first
    // four lookups pass and id equals R.id.mapView, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
