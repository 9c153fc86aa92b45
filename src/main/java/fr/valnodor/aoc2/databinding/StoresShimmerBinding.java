/*
 * Wraps the stores_shimmer layout, whose root is itself a ShimmerFrameLayout with no children to
 * look up. bind therefore does no ID search; it checks for null and casts the root. rootView and
 * shippingMethodsShimmerFrameLayout both refer to that one view. The inflate overloads inflate the
 * layout, optionally attach it, and delegate to bind.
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

public final class StoresShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shippingMethodsShimmerFrameLayout;

  private StoresShimmerBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static StoresShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned root is the shimmer layout and not parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stores_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresShimmerBinding bind(@NonNull View rootView) {
    // Casting null succeeds and yields null, so without this check a null argument would build a
    // binding that holds nulls. The check makes it fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerFrameLayout throws ClassCastException here.
    ShimmerFrameLayout shippingMethodsShimmerFrameLayout = (ShimmerFrameLayout) rootView;

    return new StoresShimmerBinding((ShimmerFrameLayout) rootView,
        shippingMethodsShimmerFrameLayout);
  }
}
