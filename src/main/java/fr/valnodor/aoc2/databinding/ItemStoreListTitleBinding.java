/*
 * Binds a layout whose root is itself the title TextView, so rootView and tvStoresTitle are the
 * same object and no child lookup by id is needed.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;

public final class ItemStoreListTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvStoresTitle;

  private ItemStoreListTitleBinding(@NonNull TextView rootView, @NonNull TextView tvStoresTitle) {
    this.rootView = rootView;
    this.tvStoresTitle = tvStoresTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the TextView itself, which bind needs. With true,
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_store_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListTitleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id case, so a null root is the only failure
    // reported, and it is reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvStoresTitle = (TextView) rootView;

    return new ItemStoreListTitleBinding((TextView) rootView, tvStoresTitle);
  }
}
