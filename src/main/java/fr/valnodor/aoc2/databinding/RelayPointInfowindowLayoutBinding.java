/*
 * Binds the relay_point_infowindow_layout tree, whose root is a ConstraintLayout, to typed fields
 * for its arrow image, a LinearLayout and the collection point custom view. inflate builds the
 * tree and hands its root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first absent id, so a binding that is returned has every field
 * set.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.storepopin.CollectionPointItemCustomView;

public final class RelayPointInfowindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final CollectionPointItemCustomView relayPointInfoWindow;

  private RelayPointInfowindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageArrow,
      @NonNull LinearLayout linearLayout3,
      @NonNull CollectionPointItemCustomView relayPointInfoWindow) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageArrow = imageArrow;
    this.linearLayout3 = linearLayout3;
    this.relayPointInfoWindow = relayPointInfoWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelayPointInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelayPointInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. Attaching is done
    // afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.relay_point_infowindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelayPointInfowindowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that isn't a ConstraintLayout therefore fails
      // here with a ClassCastException, ahead of the child checks.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.relay_point_info_window;
      CollectionPointItemCustomView relayPointInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (relayPointInfoWindow == null) {
        break missingId;
      }

      return new RelayPointInfowindowLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          imageArrow, linearLayout3, relayPointInfoWindow);
    }
    // Only a break reaches here, and id then holds the failing view's id. For example, if
    // image_arrow was found but linearLayout3 wasn't, the message names linearLayout3 and
    // relay_point_info_window is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
