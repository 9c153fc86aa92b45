/*
 * Holds typed references to the error sheet's root ConstraintLayout, title and subtitle. inflate
 * builds the layout unattached and adds it to a parent only when asked. bind finds the two text
 * views and fails with a NullPointerException naming the first one missing. The root must be a
 * ConstraintLayout, or the cast throws.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

/**
 * Binds the error sheet: its title and subtitle.
 */
public final class NorbrsdkErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorFragmentTitle;

  @NonNull
  public final TextView errorFragmentSubtitle;

  private NorbrsdkErrorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorFragmentTitle, @NonNull TextView errorFragmentSubtitle) {
    this.rootView = rootView;
    this.errorFragmentTitle = errorFragmentTitle;
    this.errorFragmentSubtitle = errorFragmentSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back; attaching happens by hand below.
    View root = inflater.inflate(R.layout.norbrsdk_error_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkErrorFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, and the error path reports the id assigned last.
    missingId: {
      TextView errorFragmentTitle = ViewBindings.findChildViewById(rootView, id = R.id.error_fragment_title);
      if (errorFragmentTitle == null) {
        break missingId;
      }

      TextView errorFragmentSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.error_fragment_subtitle);
      if (errorFragmentSubtitle == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new NorbrsdkErrorFragmentBinding((ConstraintLayout) rootView, errorFragmentTitle,
          errorFragmentSubtitle);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
