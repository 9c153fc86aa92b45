/*
 * Wraps the service details layout, whose root ConstraintLayout is the only view it exposes, so
 * bind needs no child lookups.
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

public final class ActivityServiceDetailsRnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityServiceDetailsRnBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDetailsRnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDetailsRnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root, not the parent, comes back and can be bound.
    View root = inflater.inflate(R.layout.activity_service_details_rn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailsRnBinding bind(@NonNull View rootView) {
    // Explicit null check so a null root fails with a clear message instead of inside the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityServiceDetailsRnBinding((ConstraintLayout) rootView);
  }
}
