/*
 * Inflates or wraps the success-fragment layout and exposes its ConstraintLayout root, an image
 * view and a title text view as final fields. Both inflate overloads end in bind, which looks up
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 * As a result, a constructed instance never holds a null view.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

public final class NorbrsdkSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorFragmentImgError;

  @NonNull
  public final ConstraintLayout successFragment;

  @NonNull
  public final TextView successFragmentTitle;

  private NorbrsdkSuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorFragmentImgError, @NonNull ConstraintLayout successFragment,
      @NonNull TextView successFragmentTitle) {
    this.rootView = rootView;
    this.errorFragmentImgError = errorFragmentImgError;
    this.successFragment = successFragment;
    this.successFragmentTitle = successFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root, which
    // bind expects. Attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.norbrsdk_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkSuccessFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      ImageView errorFragmentImgError = ViewBindings.findChildViewById(rootView, id = R.id.error_fragment_img_error);
      if (errorFragmentImgError == null) {
        break missingId;
      }

      // The root view itself becomes the successFragment field, so the layout's root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout successFragment = (ConstraintLayout) rootView;

      TextView successFragmentTitle = ViewBindings.findChildViewById(rootView, id = R.id.success_fragment_title);
      if (successFragmentTitle == null) {
        break missingId;
      }

      return new NorbrsdkSuccessFragmentBinding((ConstraintLayout) rootView, errorFragmentImgError,
          successFragment, successFragmentTitle);
    }
    // Reached only through a break, when id holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
