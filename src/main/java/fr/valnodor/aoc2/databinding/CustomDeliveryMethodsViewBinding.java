/*
 * Binds the custom_delivery_methods_view layout: a ConstraintLayout root (also exposed as
 * deliveryMethodsView), a Group, the LinearLayout for the method items, a shimmer view and a
 * nested title layout. bind checks block_data, delivery_methods_items_container, layout_title and
 * shimmer in that order. The title view is passed through SectionCheckoutTitleBinding.bind, so
 * that field holds a nested binding, not a raw view. Any missing id ends in an exception naming
 * the first one.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.newcheckout.customview.DeliveryMethodsShimmerView;

public final class CustomDeliveryMethodsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group blockData;

  @NonNull
  public final LinearLayout deliveryMethodsItemsContainer;

  @NonNull
  public final ConstraintLayout deliveryMethodsView;

  /**
   * Nested binding for the title view, so the title's children are reached through this object.
   */
  @NonNull
  public final SectionCheckoutTitleBinding layoutTitle;

  @NonNull
  public final DeliveryMethodsShimmerView shimmer;

  private CustomDeliveryMethodsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group blockData, @NonNull LinearLayout deliveryMethodsItemsContainer,
      @NonNull ConstraintLayout deliveryMethodsView,
      @NonNull SectionCheckoutTitleBinding layoutTitle,
      @NonNull DeliveryMethodsShimmerView shimmer) {
    this.rootView = rootView;
    this.blockData = blockData;
    this.deliveryMethodsItemsContainer = deliveryMethodsItemsContainer;
    this.deliveryMethodsView = deliveryMethodsView;
    this.layoutTitle = layoutTitle;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeliveryMethodsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeliveryMethodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent after inflating so bind gets the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_delivery_methods_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeliveryMethodsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.block_data;
      Group blockData = ViewBindings.findChildViewById(rootView, id);
      if (blockData == null) {
        break missingId;
      }

      id = R.id.delivery_methods_items_container;
      LinearLayout deliveryMethodsItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodsItemsContainer == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so it can never trigger the missing-id path and leaves
      // the reported id unchanged.
      ConstraintLayout deliveryMethodsView = (ConstraintLayout) rootView;

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Whatever SectionCheckoutTitleBinding.bind does with the title view happens before shimmer
      // is checked.
      SectionCheckoutTitleBinding binding_layoutTitle = SectionCheckoutTitleBinding.bind(layoutTitle);

      id = R.id.shimmer;
      DeliveryMethodsShimmerView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here after every
      // lookup succeeded.
      return new CustomDeliveryMethodsViewBinding((ConstraintLayout) rootView, blockData,
          deliveryMethodsItemsContainer, deliveryMethodsView, binding_layoutTitle, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
