/*
 * Wraps a dialog layout whose root is a ConstraintLayout and exposes no child views. Both inflate
 * overloads end in bind, which casts the root and stores it for getRoot.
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

public final class ShowSettingsCustomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ShowSettingsCustomDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSettingsCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSettingsCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only supplies layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.show_settings_custom_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSettingsCustomDialogBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored instead of
    // failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new ShowSettingsCustomDialogBinding((ConstraintLayout) rootView);
  }
}
