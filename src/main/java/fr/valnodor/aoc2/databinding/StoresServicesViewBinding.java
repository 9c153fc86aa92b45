/*
 * Binds the stores_services_view layout: a LinearLayoutCompat root holding a RecyclerView, a
 * ShimmerFrameLayout placeholder and a title text. Each inflate overload inflates without
 * attaching, optionally adds the view to parent, then delegates to bind. bind resolves the three
 * children in a fixed order and fails on the first missing one. Because rootView is private,
 * discoverSectionContainer is the public handle to that same root view.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import fr.valnodor.aoc2.R;

public final class StoresServicesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView and as the value returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat discoverSectionContainer;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final ShimmerFrameLayout storesShimmerView;

  @NonNull
  public final AppCompatTextView tvStores;

  private StoresServicesViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat discoverSectionContainer, @NonNull RecyclerView rvStores,
      @NonNull ShimmerFrameLayout storesShimmerView, @NonNull AppCompatTextView tvStores) {
    this.rootView = rootView;
    this.discoverSectionContainer = discoverSectionContainer;
    this.rvStores = rvStores;
    this.storesShimmerView = storesShimmerView;
    this.tvStores = tvStores;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresServicesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresServicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout parameters but not attached, so root
    // stays the inflated view. Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.stores_services_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresServicesViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type throws
      // ClassCastException before the missing-ID check can run.
      LinearLayoutCompat discoverSectionContainer = (LinearLayoutCompat) rootView;

      // The lookups run in the order RecyclerView, shimmer, then text. If both rv_stores and
      // tv_stores are absent, the exception names rv_stores.
      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.storesShimmerView;
      ShimmerFrameLayout storesShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (storesShimmerView == null) {
        break missingId;
      }

      id = R.id.tv_stores;
      AppCompatTextView tvStores = ViewBindings.findChildViewById(rootView, id);
      if (tvStores == null) {
        break missingId;
      }

      return new StoresServicesViewBinding((LinearLayoutCompat) rootView, discoverSectionContainer,
          rvStores, storesShimmerView, tvStores);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, which makes
    // the missing child easy to locate in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
