/*
 * Gives typed access to the item_checkout_methods_shimmer layout, whose root is a
 * ShimmerFrameLayout from the Facebook shimmer library and is the only view exposed. bind looks up
 * no children, so it cannot fail on a missing id. It fails only on a null root or on a root of
 * another class. Both fields refer to the same object.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import fr.valnodor.aoc2.R;

public final class ItemCheckoutMethodsShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shippingMethodsShimmerFrameLayout;

  private ItemCheckoutMethodsShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shippingMethodsShimmerFrameLayout) {
    this.rootView = rootView;
    this.shippingMethodsShimmerFrameLayout = shippingMethodsShimmerFrameLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutMethodsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutMethodsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_checkout_methods_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutMethodsShimmerBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast, since casting null succeeds, and would
    // be stored; the explicit throw fails early with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ShimmerFrameLayout.
    ShimmerFrameLayout shippingMethodsShimmerFrameLayout = (ShimmerFrameLayout) rootView;

    return new ItemCheckoutMethodsShimmerBinding((ShimmerFrameLayout) rootView,
        shippingMethodsShimmerFrameLayout);
  }
}
