/*
 * Holds typed references to the three child views of the delivery_methods_shimmer_item layout,
 * whose root is a ConstraintLayout. Both inflate overloads inflate the layout and end in bind.
 * Callers can also call bind directly on a view they already have. bind looks each child up by id
 * and builds the instance only when all three are found.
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

public final class DeliveryMethodsShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View sectionFirstItemView;

  @NonNull
  public final View sectionSecondItemView;

  @NonNull
  public final View sectionTitleTextView;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private DeliveryMethodsShimmerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View sectionFirstItemView, @NonNull View sectionSecondItemView,
      @NonNull View sectionTitleTextView) {
    this.rootView = rootView;
    this.sectionFirstItemView = sectionFirstItemView;
    this.sectionSecondItemView = sectionSecondItemView;
    this.sectionTitleTextView = sectionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryMethodsShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryMethodsShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while still returning
    // the inflated view itself rather than the parent. The view is then attached by addView only
    // when asked.
    View root = inflater.inflate(R.layout.delivery_methods_shimmer_item, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryMethodsShimmerItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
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

      id = R.id.sectionTitleTextView;
      View sectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTextView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. A root of another type throws
      // ClassCastException here, but only after all three lookups succeed.
      return new DeliveryMethodsShimmerItemBinding((ConstraintLayout) rootView,
          sectionFirstItemView, sectionSecondItemView, sectionTitleTextView);
    }
    // This line is reached only through a break, and id still holds the last id tried. For
    // example, if sectionFirstItemView is found but sectionSecondItemView is not, the message ends
    // with the resource name of R.id.sectionSecondItemView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
