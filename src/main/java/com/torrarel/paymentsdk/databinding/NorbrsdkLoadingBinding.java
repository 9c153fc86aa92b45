/*
 * Holds typed references to the norbrsdk_loading layout: a title, a subtitle and a loader image
 * under a ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind
 * finds the three children by id in that order and either returns the holder or throws for the
 * first id not found. The root itself is never looked up, only cast.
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

/**
 * Binds the loading sheet: its two labels and the loader image.
 */
public final class NorbrsdkLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingFragmentTitle;

  @NonNull
  public final TextView loadingFragmentSubtitle;

  @NonNull
  public final ImageView loadingLoaderImg;

  private NorbrsdkLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingFragmentTitle, @NonNull TextView loadingFragmentSubtitle,
      @NonNull ImageView loadingLoaderImg) {
    this.rootView = rootView;
    this.loadingFragmentTitle = loadingFragmentTitle;
    this.loadingFragmentSubtitle = loadingFragmentSubtitle;
    this.loadingLoaderImg = loadingLoaderImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it still supplies layout parameters to the root even though the root
    // is not attached here.
    View root = inflater.inflate(R.layout.norbrsdk_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      TextView loadingFragmentTitle = ViewBindings.findChildViewById(rootView, id = R.id.loading_fragment_title);
      if (loadingFragmentTitle == null) {
        break missingId;
      }

      TextView loadingFragmentSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.loading_fragment_subtitle);
      if (loadingFragmentSubtitle == null) {
        break missingId;
      }

      ImageView loadingLoaderImg = ViewBindings.findChildViewById(rootView, id = R.id.loading_loader_img);
      if (loadingLoaderImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind has a root other than a
      // ConstraintLayout, even if all three children exist.
      return new NorbrsdkLoadingBinding((ConstraintLayout) rootView, loadingFragmentTitle,
          loadingFragmentSubtitle, loadingLoaderImg);
    }
    // getResourceName turns the id into its full resource name, e.g.
    // package:id/loading_loader_img, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
