/*
 * Binds the store_search_message layout, whose ConstraintLayout root is exposed publicly as
 * clSearchStoresContainer and kept privately for getRoot. No child ids are looked up, so bind
 * fails only on a null root or a root that is not a ConstraintLayout.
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

public final class StoreSearchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout clSearchStoresContainer;

  private StoreSearchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchStoresContainer) {
    this.rootView = rootView;
    this.clSearchStoresContainer = clSearchStoresContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for its layout params only. The attach below needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.store_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSearchMessageBinding bind(@NonNull View rootView) {
    // Gives a null root the message rootView, since no id lookup exists here to report a failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so a root that is not a ConstraintLayout throws
    // ClassCastException here before construction.
    ConstraintLayout clSearchStoresContainer = (ConstraintLayout) rootView;

    return new StoreSearchMessageBinding((ConstraintLayout) rootView, clSearchStoresContainer);
  }
}
