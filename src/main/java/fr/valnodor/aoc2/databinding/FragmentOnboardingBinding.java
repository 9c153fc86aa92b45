/*
 * Holds typed references to the onboarding layout: two image views, which are a background and an
 * overlay, and a title and subtitle text. inflate builds the layout without attaching it and hands
 * the root to bind. bind can also be called directly on an existing root. bind resolves the four
 * children by id in a fixed order and throws, naming the resource, as soon as one is absent.
 */
package fr.valnodor.aoc2.databinding;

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

import fr.valnodor.aoc2.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView onboardingImageOverlay;

  @NonNull
  public final TextView tvOnboardingSubtitle;

  @NonNull
  public final TextView tvOnboardingTitle;

  /**
   * Private, so an instance can only come from bind once all four children are known to be
   * non-null.
   */
  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackgroundImage, @NonNull ImageView onboardingImageOverlay,
      @NonNull TextView tvOnboardingSubtitle, @NonNull TextView tvOnboardingTitle) {
    this.rootView = rootView;
    this.ivBackgroundImage = ivBackgroundImage;
    this.onboardingImageOverlay = onboardingImageOverlay;
    this.tvOnboardingSubtitle = tvOnboardingSubtitle;
    this.tvOnboardingTitle = tvOnboardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by addView
    // below, and only if asked.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // A null lookup breaks out of this labelled block straight to the throw, skipping the
    // constructor call.
    missingId: {
      id = R.id.iv_background_image;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. If both the overlay and the title are
      // missing, the overlay is named, because it is checked first.
      id = R.id.onboarding_image_overlay;
      ImageView onboardingImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImageOverlay == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_subtitle;
      TextView tvOnboardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_title;
      TextView tvOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is some other view
      // type.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, ivBackgroundImage,
          onboardingImageOverlay, tvOnboardingSubtitle, tvOnboardingTitle);
    }
    // id holds the id of the first missing child, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
