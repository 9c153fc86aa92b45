/*
 * Binds the custom_sliding_basket_item_0_sub_button layout, which holds a BasketItemTileView under
 * a ConstraintLayout root. Only basket_item_view is looked up; clMainContainer is the root itself.
 * As a result, the NullPointerException path can only ever name basket_item_view.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.basket.BasketItemTileView;

public final class CustomSlidingBasketItem0SubButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasketItemTileView basketItemView;

  @NonNull
  public final ConstraintLayout clMainContainer;

  private CustomSlidingBasketItem0SubButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasketItemTileView basketItemView, @NonNull ConstraintLayout clMainContainer) {
    this.rootView = rootView;
    this.basketItemView = basketItemView;
    this.clMainContainer = clMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSlidingBasketItem0SubButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSlidingBasketItem0SubButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the ConstraintLayout root rather than parent.
    View root = inflater.inflate(R.layout.custom_sliding_basket_item_0_sub_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSlidingBasketItem0SubButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.basket_item_view;
      BasketItemTileView basketItemView = ViewBindings.findChildViewById(rootView, id);
      if (basketItemView == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it, so this step needs no id check and can only
      // fail with a ClassCastException on a root of another type.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

      // The same root instance fills both rootView and clMainContainer.
      return new CustomSlidingBasketItem0SubButtonBinding((ConstraintLayout) rootView, basketItemView,
          clMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
