/*
 * Wraps the views of the packstation_infowindow_layout resource in one object, so callers reach
 * them through typed final fields instead of repeated lookups. Both inflate overloads load the
 * layout and then pass the resulting root to bind. bind can also be called directly on a view that
 * was inflated elsewhere. bind looks up each required child by id and builds the binding. If a
 * child is missing, bind stops at the first absent id and throws a NullPointerException that names
 * it, so a half-filled binding is never returned.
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
import fr.valnodor.aoc2.ui.custom.storepopin.PackStationItemCustomView;

public final class PackstationInfowindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root to ConstraintLayout and stores it in both fields.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final PackStationItemCustomView packstationInfoWindow;

  private PackstationInfowindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageArrow,
      @NonNull LinearLayout linearLayout3,
      @NonNull PackStationItemCustomView packstationInfoWindow) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageArrow = imageArrow;
    this.linearLayout3 = linearLayout3;
    this.packstationInfoWindow = packstationInfoWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackstationInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached anywhere, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackstationInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, so the view is attached
    // only once, below. It also makes inflate return the layout root rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.packstation_infowindow_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackstationInfowindowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, and falling past its end is the only way
    // to reach the throw below; the successful path returns from inside the block.
    missingId: {
      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException before
      // any child is looked up.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The lookups run in a fixed order, so if both image_arrow and packstation_info_window are
      // absent, the error names image_arrow.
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

      id = R.id.packstation_info_window;
      PackStationItemCustomView packstationInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (packstationInfoWindow == null) {
        break missingId;
      }

      // Reached only when all three children were found, so every argument passed to the
      // constructor is non-null.
      return new PackstationInfowindowLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          imageArrow, linearLayout3, packstationInfoWindow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
