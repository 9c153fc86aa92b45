/*
 * Gives typed access to the promo banner layout, whose root is a ConstraintLayout. inflate builds
 * the view tree and passes its root to bind, which finds the icon, the arrow and the title by ID
 * and wraps them with the root. The container field is the root view itself, so only the three
 * child lookups can fail.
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

public final class CustomPromoBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerIcon;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Same object as rootView, not a separate child; bind fills it by casting the root, so both
   * getRoot and this field refer to one view.
   */
  @NonNull
  public final ConstraintLayout llCustomBannerViewContainer;

  @NonNull
  public final TextView tvPromoBannerTitle;

  private CustomPromoBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerIcon, @NonNull ImageView ivRightArrow,
      @NonNull ConstraintLayout llCustomBannerViewContainer, @NonNull TextView tvPromoBannerTitle) {
    this.rootView = rootView;
    this.ivBannerIcon = ivBannerIcon;
    this.ivRightArrow = ivRightArrow;
    this.llCustomBannerViewContainer = llCustomBannerViewContainer;
    this.tvPromoBannerTitle = tvPromoBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPromoBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; the inflater never attaches, so addView
   * does it and the root is what bind receives.
   */
  @NonNull
  public static CustomPromoBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_promo_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPromoBannerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_banner_icon;
      ImageView ivBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // No lookup and no update of id here, because the root is the container; a missing-view
      // error can only name one of the three child IDs.
      ConstraintLayout llCustomBannerViewContainer = (ConstraintLayout) rootView;

      id = R.id.tv_promo_banner_title;
      TextView tvPromoBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoBannerTitle == null) {
        break missingId;
      }

      return new CustomPromoBannerViewBinding((ConstraintLayout) rootView, ivBannerIcon,
          ivRightArrow, llCustomBannerViewContainer, tvPromoBannerTitle);
    }
    // Reached only through a break, with id naming the missing child; getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
