/*
 * Holds typed references to the home products error layout so callers can reach its views without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind. Bind
 * can also be called directly on a view that already holds this layout. Bind looks up the one
 * required child, the reload text view, and throws if it is absent. The root is exposed both
 * through getRoot and as errorContainerView.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class HomeProductsErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat errorContainerView;

  @NonNull
  public final AppCompatTextView tvReloadProducts;

  private HomeProductsErrorViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat errorContainerView,
      @NonNull AppCompatTextView tvReloadProducts) {
    this.rootView = rootView;
    this.errorContainerView = errorContainerView;
    this.tvReloadProducts = tvReloadProducts;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductsErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProductsErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params;
    // attaching is then done explicitly by addView. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.home_products_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductsErrorViewBinding bind(@NonNull View rootView) {
    // The root itself is the container, so one LinearLayoutCompat fills both rootView and
    // errorContainerView. A root of any other type fails here with ClassCastException, before the
    // child lookup runs.
    LinearLayoutCompat errorContainerView = (LinearLayoutCompat) rootView;

    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.tv_reload_products;
      AppCompatTextView tvReloadProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadProducts == null) {
        break missingId;
      }

      return new HomeProductsErrorViewBinding((LinearLayoutCompat) rootView, errorContainerView,
          tvReloadProducts);
    }
    // Reached only through the break, so id still holds the id whose lookup returned null. That id
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
