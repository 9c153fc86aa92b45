/*
 * Binds the store_item_title_favorite layout by keeping only its ConstraintLayout root, since no
 * child views are looked up. Inflating and binding meet in bind, which rejects a null root and
 * casts the rest.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;

public final class StoreItemTitleFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StoreItemTitleFavoriteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemTitleFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The explicit addView below attaches the
    // root, and when the flag is true parent must be non-null.
    View root = inflater.inflate(R.layout.store_item_title_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTitleFavoriteBinding bind(@NonNull View rootView) {
    // The null check gives a clear rootView message; with no ids to look up, this is the only
    // failure bind reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
    // otherwise.
    return new StoreItemTitleFavoriteBinding((ConstraintLayout) rootView);
  }
}
