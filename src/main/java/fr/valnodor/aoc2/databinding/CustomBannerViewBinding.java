/*
 * Binds the custom banner view layout: a ConstraintLayout root, also exposed as
 * clCustomBannerViewContainer, with a banner image, a title and a description. bind resolves the
 * image, description and title by id in that order and throws on the first one absent, so a
 * returned binding always holds all three. Callers inflate through either overload or bind an
 * existing view.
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

public final class CustomBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; no lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout clCustomBannerViewContainer;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvBannerDescription;

  @NonNull
  public final TextView tvBannerTitle;

  private CustomBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustomBannerViewContainer, @NonNull ImageView ivBanner,
      @NonNull TextView tvBannerDescription, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.clCustomBannerViewContainer = clCustomBannerViewContainer;
    this.ivBanner = ivBanner;
    this.tvBannerDescription = tvBannerDescription;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent only supplies layout params; it is attached by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBannerViewBinding bind(@NonNull View rootView) {
    ConstraintLayout clCustomBannerViewContainer = (ConstraintLayout) rootView;

    int id;
    // The labeled block serves as a single error exit: each failed lookup records its id and
    // breaks out. Reaching the return means every lookup succeeded.
    missingId: {
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, R.id.iv_banner);
      if (ivBanner == null) {
        id = R.id.iv_banner;
        break missingId;
      }

      // Description is checked before title, so a layout missing both reports the description id.
      TextView tvBannerDescription = ViewBindings.findChildViewById(rootView, R.id.tv_banner_description);
      if (tvBannerDescription == null) {
        id = R.id.tv_banner_description;
        break missingId;
      }

      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, R.id.tv_banner_title);
      if (tvBannerTitle == null) {
        id = R.id.tv_banner_title;
        break missingId;
      }

      return new CustomBannerViewBinding((ConstraintLayout) rootView, clCustomBannerViewContainer,
          ivBanner, tvBannerDescription, tvBannerTitle);
    }
    // getResourceName renders the id as a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
