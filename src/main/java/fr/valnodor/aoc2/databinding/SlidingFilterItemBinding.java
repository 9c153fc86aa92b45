/*
 * Binds a layout whose root view is itself a SlidingFilterItemView, with no child lookups. bind
 * rejects a null view, then stores that same root twice: once as rootView and once as
 * slidingFilterItem.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.filters.SlidingFilterItemView;

public final class SlidingFilterItemBinding implements ViewBinding {
  @NonNull
  private final SlidingFilterItemView rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final SlidingFilterItemView slidingFilterItem;

  private SlidingFilterItemBinding(@NonNull SlidingFilterItemView rootView,
      @NonNull SlidingFilterItemView slidingFilterItem) {
    this.rootView = rootView;
    this.slidingFilterItem = slidingFilterItem;
  }

  @Override
  @NonNull
  public SlidingFilterItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sliding_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingFilterItemBinding bind(@NonNull View rootView) {
    // No child lookup touches the view, and casting null succeeds, so this explicit check is what
    // stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SlidingFilterItemView.
    SlidingFilterItemView slidingFilterItem = (SlidingFilterItemView) rootView;

    return new SlidingFilterItemBinding((SlidingFilterItemView) rootView, slidingFilterItem);
  }
}
