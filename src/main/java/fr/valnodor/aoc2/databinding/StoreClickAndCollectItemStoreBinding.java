/*
 * Binds the store_click_and_collect_item_store layout: a ConstraintLayout root plus one required
 * ClickAndCollectItemCustomView child. Both inflate overloads delegate to bind, which either
 * returns a complete binding or throws a NullPointerException that names the missing id.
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
import fr.valnodor.aoc2.ui.custom.storepopin.ClickAndCollectItemCustomView;

/**
 * Gives callers the custom click-and-collect view directly, with no findViewById call at the use
 * site.
 */
public final class StoreClickAndCollectItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickAndCollectItemCustomView storeClickAndCollectView;

  private StoreClickAndCollectItemStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickAndCollectItemCustomView storeClickAndCollectView) {
    this.rootView = rootView;
    this.storeClickAndCollectView = storeClickAndCollectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreClickAndCollectItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreClickAndCollectItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is done explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.store_click_and_collect_item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreClickAndCollectItemStoreBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id is always R.id.store_click_and_collect_view when the break is
    // taken, so that is the only name the error can report.
    missingId: {
      id = R.id.store_click_and_collect_view;
      ClickAndCollectItemCustomView storeClickAndCollectView = ViewBindings.findChildViewById(rootView, id);
      if (storeClickAndCollectView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, since any other root type makes this cast throw
      // ClassCastException.
      return new StoreClickAndCollectItemStoreBinding((ConstraintLayout) rootView,
          storeClickAndCollectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
