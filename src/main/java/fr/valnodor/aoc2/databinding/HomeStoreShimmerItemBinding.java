/*
 * Binds the store shimmer item layout: a RelativeLayout root holding one placeholder view. The
 * inflate overloads inflate the layout and delegate to bind. Bind requires iv_tile_image and
 * throws naming it when absent.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class HomeStoreShimmerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View rather than ImageView, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivTileImage;

  private HomeStoreShimmerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View ivTileImage) {
    this.rootView = rootView;
    this.ivTileImage = ivTileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStoreShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStoreShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_store_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStoreShimmerItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.iv_tile_image;
      View ivTileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTileImage == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new HomeStoreShimmerItemBinding((RelativeLayout) rootView, ivTileImage);
    }
    // The id still holds iv_tile_image, the only lookup, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
