/*
 * Binds the address map layout: a RelativeLayout root holding a MapWrapperLayout, a Google Maps
 * MapView and an included wait overlay with spinner, exposed as its own nested binding. inflate
 * builds the view tree and hands its root to bind. bind looks up the three children in a fixed
 * order and builds the instance only when all are found; otherwise it throws with the resource
 * name of the first missing id.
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

public final class FragmentAddressMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WaitGrayOverlayBlackSpinnerLayoutBinding inWaitGrayOverlayBlackSpinnerLayout;

  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  @NonNull
  public final MapView mapView;

  private FragmentAddressMapBinding(@NonNull RelativeLayout rootView,
      @NonNull WaitGrayOverlayBlackSpinnerLayoutBinding inWaitGrayOverlayBlackSpinnerLayout,
      @NonNull MapWrapperLayout mapRelativeLayout, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.inWaitGrayOverlayBlackSpinnerLayout = inWaitGrayOverlayBlackSpinnerLayout;
    this.mapRelativeLayout = mapRelativeLayout;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_address_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and lands on the throw below, with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.in_wait_gray_overlay_black_spinner_layout;
      View inWaitGrayOverlayBlackSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (inWaitGrayOverlayBlackSpinnerLayout == null) {
        break missingId;
      }
      // The overlay is wrapped in its own binding right away, before the map views are checked, so
      // any failure inside that nested bind surfaces first.
      WaitGrayOverlayBlackSpinnerLayoutBinding binding_inWaitGrayOverlayBlackSpinnerLayout = WaitGrayOverlayBlackSpinnerLayoutBinding.bind(inWaitGrayOverlayBlackSpinnerLayout);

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

      // The cast requires the layout root to be a RelativeLayout; another root type throws a
      // ClassCastException here even after all three lookups succeeded.
      return new FragmentAddressMapBinding((RelativeLayout) rootView,
          binding_inWaitGrayOverlayBlackSpinnerLayout, mapRelativeLayout, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
