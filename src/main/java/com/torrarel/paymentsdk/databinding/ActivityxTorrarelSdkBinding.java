/*
 * Wraps the root ConstraintLayout of the activityx_torrarel_sdk layout, its only exposed view,
 * built either by inflating that layout or from an existing root view.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrarel.paymentsdk.R;

public final class ActivityxTorrarelSdkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityxTorrarelSdkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityxTorrarelSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityxTorrarelSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // attaching; addView attaches it below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activityx_torrarel_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityxTorrarelSdkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityxTorrarelSdkBinding((ConstraintLayout) rootView);
  }
}
