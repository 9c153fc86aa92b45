/*
 * Binds plp_marketing_banner_item, a layout whose root is a MarketingBannerCustomView, and exposes
 * that root both through getRoot and as bcvMarketingBanner. inflate loads the layout without
 * letting the inflater attach it, adds it to the parent when asked, and calls bind. bind only
 * null-checks and casts the view.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.banners.MarketingBannerCustomView;

public final class PlpMarketingBannerItemBinding implements ViewBinding {
  @NonNull
  private final MarketingBannerCustomView rootView;

  @NonNull
  public final MarketingBannerCustomView bcvMarketingBanner;

  private PlpMarketingBannerItemBinding(@NonNull MarketingBannerCustomView rootView,
      @NonNull MarketingBannerCustomView bcvMarketingBanner) {
    this.rootView = rootView;
    this.bcvMarketingBanner = bcvMarketingBanner;
  }

  @Override
  @NonNull
  public MarketingBannerCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlpMarketingBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlpMarketingBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.plp_marketing_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlpMarketingBannerItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup: the banner is the root itself, so both fields refer to one object.
    MarketingBannerCustomView bcvMarketingBanner = (MarketingBannerCustomView) rootView;

    return new PlpMarketingBannerItemBinding((MarketingBannerCustomView) rootView, bcvMarketingBanner);
  }
}
