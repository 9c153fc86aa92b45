/*
 * Binds the pdp_marketing_banner_item layout, whose root view is itself a
 * MarketingBannerCustomView, so no child lookup is needed. inflate loads the layout, attaches it
 * to the parent when asked, and passes the root to bind. bind casts the root and stores that same
 * object in both rootView and bcvMarketingBanner.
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

public final class PdpMarketingBannerItemBinding implements ViewBinding {
  @NonNull
  private final MarketingBannerCustomView rootView;

  @NonNull
  public final MarketingBannerCustomView bcvMarketingBanner;

  private PdpMarketingBannerItemBinding(@NonNull MarketingBannerCustomView rootView,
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
  public static PdpMarketingBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMarketingBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; addView below attaches the view once when attachToParent
    // is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.pdp_marketing_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMarketingBannerItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would produce a binding
    // whose fields are null; the annotation alone does not stop that at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    MarketingBannerCustomView bcvMarketingBanner = (MarketingBannerCustomView) rootView;

    return new PdpMarketingBannerItemBinding((MarketingBannerCustomView) rootView, bcvMarketingBanner);
  }
}
