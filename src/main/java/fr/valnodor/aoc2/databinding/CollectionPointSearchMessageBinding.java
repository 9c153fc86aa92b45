/*
 * Wraps the inflated collection point search message layout, whose root is a ConstraintLayout, and
 * exposes that root twice: once through getRoot and once as the public container field. Callers
 * either use one of the inflate overloads, both of which end in bind, or call bind on a view they
 * already hold.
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

public final class CollectionPointSearchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout clSearchCollectionPointContainer;

  private CollectionPointSearchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchCollectionPointContainer) {
    this.rootView = rootView;
    this.clSearchCollectionPointContainer = clSearchCollectionPointContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionPointSearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionPointSearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params and returns the new
    // view; attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.collection_point_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionPointSearchMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout clSearchCollectionPointContainer = (ConstraintLayout) rootView;

    return new CollectionPointSearchMessageBinding((ConstraintLayout) rootView,
        clSearchCollectionPointContainer);
  }
}
