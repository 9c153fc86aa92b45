/*
 * Binds the store shimmer layout, whose root LinearLayoutCompat doubles as
 * shippingMethodsShimmerFrameLayout, so both fields point at the same view. inflate builds the
 * tree from the layout resource, and bind only casts it, with no id lookups.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;

public final class ItemStoreShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat shippingMethodsShimmerFrameLayout;

  private ItemStoreShimmerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat shippingMethodsShimmerFrameLayout) {
    this.rootView = rootView;
    this.shippingMethodsShimmerFrameLayout = shippingMethodsShimmerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_shimmer, parent, false);
    // The root is added here by hand after being inflated detached, so the binding's root is the
    // layout root rather than parent. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws a
    // ClassCastException.
    LinearLayoutCompat shimmerFrameLayout = (LinearLayoutCompat) rootView;

    return new ItemStoreShimmerBinding((LinearLayoutCompat) rootView, shimmerFrameLayout);
  }
}
