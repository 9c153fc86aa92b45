/*
 * Binds the custom_shipping_groups_view layout: a Group, an included title section, a
 * DeliveryGroupsShimmerView and a LinearLayout under a ConstraintLayout root. bind looks each one
 * up by id in order and throws a NullPointerException naming the first one absent. The title
 * section is wrapped in its own SectionCheckoutTitleBinding, so its inner views are reached
 * through layoutTitle. inflate creates the tree detached and adds it to a parent if asked before
 * binding.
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
import fr.valnodor.aoc2.ui.newcheckout.customview.DeliveryGroupsShimmerView;

public final class CustomShippingGroupsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group blockData;

  /**
   * Holds a nested binding rather than a view; its root is the view found under layout_title.
   */
  @NonNull
  public final SectionCheckoutTitleBinding layoutTitle;

  @NonNull
  public final DeliveryGroupsShimmerView shimmer;

  @NonNull
  public final LinearLayout shippingGroupsItemsContainer;

  private CustomShippingGroupsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group blockData, @NonNull SectionCheckoutTitleBinding layoutTitle,
      @NonNull DeliveryGroupsShimmerView shimmer,
      @NonNull LinearLayout shippingGroupsItemsContainer) {
    this.rootView = rootView;
    this.blockData = blockData;
    this.layoutTitle = layoutTitle;
    this.shimmer = shimmer;
    this.shippingGroupsItemsContainer = shippingGroupsItemsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShippingGroupsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShippingGroupsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root itself, which bind needs to cast.
    View root = inflater.inflate(R.layout.custom_shipping_groups_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShippingGroupsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.block_data;
      Group blockData = ViewBindings.findChildViewById(rootView, id);
      if (blockData == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because the included layout is wrapped by its own binding on the
      // next step.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This nested bind runs before shimmer and the container are checked, so it is called even
      // when a later lookup breaks out.
      SectionCheckoutTitleBinding binding_layoutTitle = SectionCheckoutTitleBinding.bind(layoutTitle);

      id = R.id.shimmer;
      DeliveryGroupsShimmerView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shipping_groups_items_container;
      LinearLayout shippingGroupsItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingGroupsItemsContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise a ClassCastException is thrown
      // instead of the missing-id message.
      return new CustomShippingGroupsViewBinding((ConstraintLayout) rootView, blockData,
          binding_layoutTitle, shimmer, shippingGroupsItemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
