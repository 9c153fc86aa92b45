/*
 * Gives typed access to plp_one_column_marketing_banner_item, whose root view is a
 * MarketingBannerCustomView. Both inflate overloads take the same path: inflate without attaching,
 * call addView on the parent if asked, then call bind. bind rejects a null view, casts it, and
 * stores that single view as both rootView and bcvMarketingBanner.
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

public final class PlpOneColumnMarketingBannerItemBinding implements ViewBinding {
  @NonNull
  private final MarketingBannerCustomView rootView;

  @NonNull
  public final MarketingBannerCustomView bcvMarketingBanner;

  private PlpOneColumnMarketingBannerItemBinding(@NonNull MarketingBannerCustomView rootView,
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
  public static PlpOneColumnMarketingBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlpOneColumnMarketingBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plp_one_column_marketing_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlpOneColumnMarketingBannerItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this check is what stops a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MarketingBannerCustomView bcvMarketingBanner = (MarketingBannerCustomView) rootView;

    // Both casts give the same object, so getRoot() and bcvMarketingBanner are identical.
    return new PlpOneColumnMarketingBannerItemBinding((MarketingBannerCustomView) rootView, bcvMarketingBanner);
  }
}
