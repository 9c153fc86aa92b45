/*
 * Binds the map info window used for click-and-collect stores. The layout has a ConstraintLayout
 * root, an arrow image, a LinearLayout and a ClickAndCollectItemCustomView that shows the store
 * details. inflate always ends in bind. bind takes the root as constraintLayout, then resolves the
 * three children by id and throws on the first one missing.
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
import fr.valnodor.aoc2.ui.custom.storepopin.ClickAndCollectItemCustomView;

public final class MapClickAndCollectInfowindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ClickAndCollectItemCustomView storeInfoView;

  private MapClickAndCollectInfowindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageArrow,
      @NonNull LinearLayout linearLayout3, @NonNull ClickAndCollectItemCustomView storeInfoView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageArrow = imageArrow;
    this.linearLayout3 = linearLayout3;
    this.storeInfoView = storeInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapClickAndCollectInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapClickAndCollectInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind receives the root itself.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.map_click_and_collect_infowindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapClickAndCollectInfowindowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // constraintLayout is the root itself, not a child looked up by id. It is the same object
      // getRoot returns and can never be reported as missing.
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

      id = R.id.store_info_view;
      // The result is cast to ClickAndCollectItemCustomView. A view of another class with this id
      // throws ClassCastException rather than taking the missing-id path.
      ClickAndCollectItemCustomView storeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoView == null) {
        break missingId;
      }

      // By this point every child was found. A root that is not a ConstraintLayout has already
      // failed at the earlier cast.
      return new MapClickAndCollectInfowindowLayoutBinding((ConstraintLayout) rootView,
          constraintLayout, imageArrow, linearLayout3, storeInfoView);
    }
    // For example, if image_arrow is found but linearLayout3 is absent, id is R.id.linearLayout3
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
