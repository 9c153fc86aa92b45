/*
 * Wraps the products_list_item_banner layout, exposing its ConstraintLayout root under two names
 * plus one image child. Both inflate methods end in bind, which checks the single required child
 * and throws with its resource name if it is absent.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ProductsListItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final ImageView ivBannerElement;

  private ProductsListItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull ImageView ivBannerElement) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivBannerElement = ivBannerElement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added with addView when asked. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.products_list_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup or null check. This cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout bannerContainer = (ConstraintLayout) rootView;

      // This is the only lookup, so iv_banner_element is the only name the error below can report.
      id = R.id.iv_banner_element;
      ImageView ivBannerElement = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerElement == null) {
        break missingId;
      }

      return new ProductsListItemBannerBinding((ConstraintLayout) rootView, bannerContainer,
          ivBannerElement);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
