/*
 * Binds the norbrsdk_authentication_fragment layout, whose root ConstraintLayout is exposed both
 * as the root and as authenticationFragment. bind fetches two images and a text view below the
 * root in a fixed order and, through the labelled block, reports the first absent one by its
 * resource name. The inflate methods only build the tree and defer to bind.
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

public final class NorbrsdkAuthenticationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authenticationFragment;

  @NonNull
  public final ImageView authenticationSchemeLogo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  private NorbrsdkAuthenticationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authenticationFragment,
      @NonNull ImageView authenticationSchemeLogo, @NonNull ImageView imageView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.authenticationFragment = authenticationFragment;
    this.authenticationSchemeLogo = authenticationSchemeLogo;
    this.imageView = imageView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkAuthenticationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkAuthenticationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that parent
    // without adding it; addView below attaches it, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.norbrsdk_authentication_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkAuthenticationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Casting the root before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout authenticationFragment = (ConstraintLayout) rootView;

      id = R.id.authentication_scheme_logo;
      ImageView authenticationSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSchemeLogo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new NorbrsdkAuthenticationFragmentBinding((ConstraintLayout) rootView,
          authenticationFragment, authenticationSchemeLogo, imageView, textView2);
    }
    // Reached only through a break, so id is the last id assigned; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
