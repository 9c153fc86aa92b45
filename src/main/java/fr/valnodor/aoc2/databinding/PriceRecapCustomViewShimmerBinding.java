/*
 * Binds the shimmer placeholder layout R.layout.price_recap_custom_view_shimmer, whose only bound
 * view is its root. inflate builds the tree and passes the root to bind, which casts it to
 * ShimmerFrameLayout. That one view is stored both as the private root and as
 * priceRecapShimmerFrameLayout.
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

public final class PriceRecapCustomViewShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout priceRecapShimmerFrameLayout;

  private PriceRecapCustomViewShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout priceRecapShimmerFrameLayout) {
    this.rootView = rootView;
    this.priceRecapShimmerFrameLayout = priceRecapShimmerFrameLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRecapCustomViewShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; it must be non-null when
   * attachToParent is true, since the root is then added with addView.
   */
  @NonNull
  public static PriceRecapCustomViewShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.price_recap_custom_view_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookup is made here. A null rootView is rejected explicitly, and a root of another
   * type fails the cast with ClassCastException.
   */
  @NonNull
  public static PriceRecapCustomViewShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout priceRecapShimmerFrameLayout = (ShimmerFrameLayout) rootView;

    // Both constructor arguments are the same root object, so getRoot() and
    // priceRecapShimmerFrameLayout always refer to one view.
    return new PriceRecapCustomViewShimmerBinding((ShimmerFrameLayout) rootView,
        priceRecapShimmerFrameLayout);
  }
}
