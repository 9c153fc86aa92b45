/*
 * Binds the shipping_groups_shimmer_item layout: a ConstraintLayout root with four children typed
 * as plain View. The inflate overloads create the tree and pass its root to bind, and bind can
 * also take an already inflated root. bind requires all four ids, in the order first, second,
 * third item then title, and throws a NullPointerException naming the first missing one, so a
 * returned binding never holds a null view.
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

public final class ShippingGroupsShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View sectionFirstItemView;

  @NonNull
  public final View sectionSecondItemView;

  @NonNull
  public final View sectionThirdItemView;

  @NonNull
  public final View sectionTitleTextView;

  private ShippingGroupsShimmerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View sectionFirstItemView, @NonNull View sectionSecondItemView,
      @NonNull View sectionThirdItemView, @NonNull View sectionTitleTextView) {
    this.rootView = rootView;
    this.sectionFirstItemView = sectionFirstItemView;
    this.sectionSecondItemView = sectionSecondItemView;
    this.sectionThirdItemView = sectionThirdItemView;
    this.sectionTitleTextView = sectionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingGroupsShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingGroupsShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipping_groups_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingGroupsShimmerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching so that the break leaves it pointing at the absent
    // view; if sectionThirdItemView were missing, the message would name it and
    // sectionTitleTextView would not be checked.
    missingId: {
      id = R.id.sectionFirstItemView;
      View sectionFirstItemView = ViewBindings.findChildViewById(rootView, id);
      if (sectionFirstItemView == null) {
        break missingId;
      }

      id = R.id.sectionSecondItemView;
      View sectionSecondItemView = ViewBindings.findChildViewById(rootView, id);
      if (sectionSecondItemView == null) {
        break missingId;
      }

      id = R.id.sectionThirdItemView;
      View sectionThirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (sectionThirdItemView == null) {
        break missingId;
      }

      id = R.id.sectionTitleTextView;
      View sectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-ConstraintLayout root gives
      // ClassCastException instead.
      return new ShippingGroupsShimmerItemBinding((ConstraintLayout) rootView, sectionFirstItemView,
          sectionSecondItemView, sectionThirdItemView, sectionTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
