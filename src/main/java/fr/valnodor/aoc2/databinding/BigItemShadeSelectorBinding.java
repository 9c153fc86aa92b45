/*
 * Wraps the big_item_shade_selector layout, a ConstraintLayout tree, exposing its shade image, tag
 * text, name text, colour view, mask, selection marker and unavailable overlay as public final
 * fields. The inflate methods inflate the layout and pass the root to bind. bind resolves the
 * seven children in a fixed order and builds the immutable holder only when all are found.
 * Otherwise it stops at the first absent id and throws NullPointerException naming it.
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

public final class BigItemShadeSelectorBinding implements ViewBinding {
  /**
   * The tree's top view, exposed through getRoot with its concrete ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShadeImage;

  @NonNull
  public final TextView tvShadeHasTag;

  @NonNull
  public final TextView tvShadeName;

  /**
   * Declared only as View, so callers get plain View methods on it, unlike the three ImageView
   * fields.
   */
  @NonNull
  public final View vShadeColor;

  @NonNull
  public final ImageView vShadeMask;

  @NonNull
  public final ImageView vShadeSelected;

  @NonNull
  public final View vShadeUnavailable;

  /**
   * Private so that every instance comes from bind with all seven views resolved.
   */
  private BigItemShadeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShadeImage, @NonNull TextView tvShadeHasTag,
      @NonNull TextView tvShadeName, @NonNull View vShadeColor, @NonNull ImageView vShadeMask,
      @NonNull ImageView vShadeSelected, @NonNull View vShadeUnavailable) {
    this.rootView = rootView;
    this.ivShadeImage = ivShadeImage;
    this.tvShadeHasTag = tvShadeHasTag;
    this.tvShadeName = tvShadeName;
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
  public static BigItemShadeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigItemShadeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; adding happens below, and with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.big_item_shade_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigItemShadeSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the error names the
      // earliest one here, e.g. iv_shade_image ahead of v_shade_unavailable.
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

      id = R.id.tv_shade_name;
      TextView tvShadeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeName == null) {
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

      // Reached only after all seven lookups are non-null; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new BigItemShadeSelectorBinding((ConstraintLayout) rootView, ivShadeImage,
          tvShadeHasTag, tvShadeName, vShadeColor, vShadeMask, vShadeSelected, vShadeUnavailable);
    }
    // The label break lands here with id set to the failing lookup, which is turned into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
