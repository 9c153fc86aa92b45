/*
 * Binds the store_item_store layout: a ConstraintLayout root that holds one required
 * StoreItemCustomView. Inflation and binding are split so that an existing view can be bound
 * directly, and both paths converge on bind, which throws if the store view is missing.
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
import fr.valnodor.aoc2.ui.custom.storepopin.StoreItemCustomView;

public final class StoreItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoreItemCustomView storeView;

  private StoreItemStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreItemCustomView storeView) {
    this.rootView = rootView;
    this.storeView = storeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params. Attaching happens below when the flag is
    // set, and then parent must not be null.
    View root = inflater.inflate(R.layout.store_item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemStoreBinding bind(@NonNull View rootView) {
    int id;
    // When storeView is not found, the break leaves the block with id still R.id.store_view, and
    // that resource name is used in the thrown message.
    missingId: {
      id = R.id.store_view;
      StoreItemCustomView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new StoreItemStoreBinding((ConstraintLayout) rootView, storeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
