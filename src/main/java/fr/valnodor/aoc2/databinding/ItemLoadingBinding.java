/*
 * Wraps the item_loading layout, whose root is a FrameLayout holding the ProgressBar
 * loadmore_progress. Either inflate path ends in bind, so the holder only exists once that
 * ProgressBar has been found.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemLoadingBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the item bindings with ConstraintLayout roots, so getRoot returns
   * a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadmoreProgress;

  private ItemLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadmoreProgress) {
    this.rootView = rootView;
    this.loadmoreProgress = loadmoreProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // If loadmore_progress is absent, id still holds this value after the break, and that value
      // is what getResourceName reports.
      id = R.id.loadmore_progress;
      ProgressBar loadmoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreProgress == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a FrameLayout.
      return new ItemLoadingBinding((FrameLayout) rootView, loadmoreProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
