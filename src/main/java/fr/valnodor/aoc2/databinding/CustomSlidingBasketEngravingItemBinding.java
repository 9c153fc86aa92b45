/*
 * Binds the custom_sliding_basket_engraving_item layout: a BasketEngravingTileView, a LinearLayout
 * and an ImageView under a ConstraintLayout root. The root is exposed twice, through getRoot() and
 * as clMainContainer, because that field is taken from the root itself rather than looked up. bind
 * resolves the other three views by id in order and throws a NullPointerException naming the first
 * missing id.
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
import fr.valnodor.aoc2.ui.custom.basket.BasketEngravingTileView;

public final class CustomSlidingBasketEngravingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasketEngravingTileView basketEngravingView;

  /**
   * The same object as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final LinearLayout containerButtonRemove;

  @NonNull
  public final ImageView subButtonRemove;

  private CustomSlidingBasketEngravingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasketEngravingTileView basketEngravingView,
      @NonNull ConstraintLayout clMainContainer, @NonNull LinearLayout containerButtonRemove,
      @NonNull ImageView subButtonRemove) {
    this.rootView = rootView;
    this.basketEngravingView = basketEngravingView;
    this.clMainContainer = clMainContainer;
    this.containerButtonRemove = containerButtonRemove;
    this.subButtonRemove = subButtonRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSlidingBasketEngravingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSlidingBasketEngravingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, not parent, so both casts in bind see the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.custom_sliding_basket_engraving_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSlidingBasketEngravingItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.basket_engraving_view;
      BasketEngravingTileView basketEngravingView = ViewBindings.findChildViewById(rootView, id);
      if (basketEngravingView == null) {
        break missingId;
      }

      // This field is the root itself, so the cast reuses rootView and this step cannot break out;
      // it throws a ClassCastException instead if the root is not a ConstraintLayout.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

      id = R.id.container_button_remove;
      LinearLayout containerButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonRemove == null) {
        break missingId;
      }

      id = R.id.sub_button_remove;
      ImageView subButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (subButtonRemove == null) {
        break missingId;
      }

      // rootView and clMainContainer are passed as the same instance.
      return new CustomSlidingBasketEngravingItemBinding((ConstraintLayout) rootView,
          basketEngravingView, clMainContainer, containerButtonRemove, subButtonRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
