/*
 * Gives code typed, direct references to the views of the map info-window layout, so callers do
 * not have to look them up again. Both inflate overloads build the view tree and then hand it to
 * bind, which is the only way to get an instance. bind casts the root and looks up each required
 * child by ID. It returns a binding only when every child is found, and otherwise throws with the
 * name of the first missing ID. Every field is final and non-null once bind returns, so a binding
 * always points at the tree it was built from.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.storepopin.StoreItemCustomView;

public final class MapCustomInfowindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout goThereBtn;

  @NonNull
  public final ImageView goThereIv;

  @NonNull
  public final TextView goThereTv;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final StoreItemCustomView storeInfoView;

  /**
   * The constructor is private so that bind is the only caller, and bind has already checked every
   * argument for null.
   */
  private MapCustomInfowindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout goThereBtn,
      @NonNull ImageView goThereIv, @NonNull TextView goThereTv, @NonNull ImageView imageArrow,
      @NonNull LinearLayout linearLayout3, @NonNull StoreItemCustomView storeInfoView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.goThereBtn = goThereBtn;
    this.goThereIv = goThereIv;
    this.goThereTv = goThereTv;
    this.imageArrow = imageArrow;
    this.linearLayout3 = linearLayout3;
    this.storeInfoView = storeInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree; every public field is either a view below it or, for
    // constraintLayout, this root itself.
    return rootView;
  }

  @NonNull
  public static MapCustomInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout parameters for the root, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCustomInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachToRoot false and attaches by hand afterwards, so the
    // returned view is the layout root rather than the parent; passing parent still lets the
    // inflater create matching layout parameters.
    View root = inflater.inflate(R.layout.map_custom_infowindow_layout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView has no target.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCustomInfowindowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This is a labelled block: any failed lookup breaks out to the throw below, and full success
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // The root needs no lookup and is cast directly; a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so that it still holds the failing ID on a break; e.g. if
      // go_there_btn is found but go_there_iv is not, the message names go_there_iv.
      id = R.id.go_there_btn;
      // findChildViewById searches the views below the root, not the root itself.
      LinearLayout goThereBtn = ViewBindings.findChildViewById(rootView, id);
      if (goThereBtn == null) {
        break missingId;
      }

      id = R.id.go_there_iv;
      ImageView goThereIv = ViewBindings.findChildViewById(rootView, id);
      if (goThereIv == null) {
        break missingId;
      }

      id = R.id.go_there_tv;
      TextView goThereTv = ViewBindings.findChildViewById(rootView, id);
      if (goThereTv == null) {
        break missingId;
      }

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
      StoreItemCustomView storeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoView == null) {
        break missingId;
      }

      return new MapCustomInfowindowLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          goThereBtn, goThereIv, goThereTv, imageArrow, linearLayout3, storeInfoView);
    }
    // getResourceName turns the int ID into its package:type/name form, which makes the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
