/*
 * Binds a shade-selector tile with a ConstraintLayout root: a shade image, a tag label, a colour
 * view, and mask, selected and unavailable overlays. inflate creates the view tree and passes the
 * root to bind. bind resolves six children by id in a fixed order, then builds the binding. If any
 * id is absent, bind throws with that id's resource name.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SmallItemShadeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShadeImage;

  @NonNull
  public final TextView tvShadeHasTag;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vShadeColor;

  /**
   * The view under this id must be an ImageView; any other class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ImageView vShadeMask;

  /**
   * Same requirement as vShadeMask: a non-ImageView under this id fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final ImageView vShadeSelected;

  /**
   * Typed as plain View, so any view class is accepted.
   */
  @NonNull
  public final View vShadeUnavailable;

  private SmallItemShadeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShadeImage, @NonNull TextView tvShadeHasTag, @NonNull View vShadeColor,
      @NonNull ImageView vShadeMask, @NonNull ImageView vShadeSelected,
      @NonNull View vShadeUnavailable) {
    this.rootView = rootView;
    this.ivShadeImage = ivShadeImage;
    this.tvShadeHasTag = tvShadeHasTag;
    this.vShadeColor = vShadeColor;
    this.vShadeMask = vShadeMask;
    this.vShadeSelected = vShadeSelected;
    this.vShadeUnavailable = vShadeUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemShadeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemShadeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.small_item_shade_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemShadeSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field-name order, so only the first absent view is named. For example, with
    // v_shade_mask and v_shade_unavailable both missing, the message names v_shade_mask.
    missingId: {
      id = R.id.iv_shade_image;
      ImageView ivShadeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShadeImage == null) {
        break missingId;
      }

      id = R.id.tv_shade_has_tag;
      TextView tvShadeHasTag = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeHasTag == null) {
        break missingId;
      }

      id = R.id.v_shade_color;
      View vShadeColor = ViewBindings.findChildViewById(rootView, id);
      if (vShadeColor == null) {
        break missingId;
      }

      id = R.id.v_shade_mask;
      ImageView vShadeMask = ViewBindings.findChildViewById(rootView, id);
      if (vShadeMask == null) {
        break missingId;
      }

      id = R.id.v_shade_selected;
      ImageView vShadeSelected = ViewBindings.findChildViewById(rootView, id);
      if (vShadeSelected == null) {
        break missingId;
      }

      id = R.id.v_shade_unavailable;
      View vShadeUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (vShadeUnavailable == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new SmallItemShadeSelectorBinding((ConstraintLayout) rootView, ivShadeImage,
          tvShadeHasTag, vShadeColor, vShadeMask, vShadeSelected, vShadeUnavailable);
    }
    // Converts the id held at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
