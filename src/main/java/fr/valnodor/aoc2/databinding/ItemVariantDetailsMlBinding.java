/*
 * Binds the variant-details item: a ConstraintLayout root with two ImageViews, a LinearLayout for
 * prices and seven TextViews for the variant name, prices and discount tag, each found by id.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves the ten
 * children in a fixed order inside a labeled block and builds the binding only after all are
 * found. The first lookup that returns null ends the block, and the method throws naming that
 * view's id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemVariantDetailsMlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVariantCheck;

  @NonNull
  public final ImageView ivVariantImage;

  @NonNull
  public final LinearLayout llVariantPricesContainer;

  @NonNull
  public final TextView tvDiscountTag;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvVariantActualPrice;

  @NonNull
  public final TextView tvVariantName;

  @NonNull
  public final TextView tvVariantOldPrice;

  @NonNull
  public final TextView tvVariantReferencePrice;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the life
   * of the binding.
   */
  private ItemVariantDetailsMlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVariantCheck, @NonNull ImageView ivVariantImage,
      @NonNull LinearLayout llVariantPricesContainer, @NonNull TextView tvDiscountTag,
      @NonNull TextView tvLastPrice, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvVariantActualPrice, @NonNull TextView tvVariantName,
      @NonNull TextView tvVariantOldPrice, @NonNull TextView tvVariantReferencePrice) {
    this.rootView = rootView;
    this.ivVariantCheck = ivVariantCheck;
    this.ivVariantImage = ivVariantImage;
    this.llVariantPricesContainer = llVariantPricesContainer;
    this.tvDiscountTag = tvDiscountTag;
    this.tvLastPrice = tvLastPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvVariantActualPrice = tvVariantActualPrice;
    this.tvVariantName = tvVariantName;
    this.tvVariantOldPrice = tvVariantOldPrice;
    this.tvVariantReferencePrice = tvVariantReferencePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantDetailsMlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariantDetailsMlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same detach-then-attach pattern applies here: the parent only supplies layout params to
    // the inflater, and the returned root is the item itself.
    View root = inflater.inflate(R.layout.item_variant_details_ml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariantDetailsMlBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order. If both the check icon and the image were missing, only this
      // first id, iv_variant_check, would appear in the exception.
      id = R.id.iv_variant_check;
      ImageView ivVariantCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVariantCheck == null) {
        break missingId;
      }

      id = R.id.iv_variant_image;
      ImageView ivVariantImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVariantImage == null) {
        break missingId;
      }

      id = R.id.ll_variant_prices_container;
      // A match deeper inside the tree also counts, since findChildViewById searches descendants.
      // The assignment casts the result to LinearLayout.
      LinearLayout llVariantPricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVariantPricesContainer == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag;
      TextView tvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_variant_actual_price;
      TextView tvVariantActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_variant_name;
      TextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      id = R.id.tv_variant_old_price;
      TextView tvVariantOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantOldPrice == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all ten views were found.
      id = R.id.tv_variant_reference_price;
      TextView tvVariantReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantReferencePrice == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups and the fields: ten
      // children after the root.
      return new ItemVariantDetailsMlBinding((ConstraintLayout) rootView, ivVariantCheck,
          ivVariantImage, llVariantPricesContainer, tvDiscountTag, tvLastPrice, tvOriginalPrice,
          tvVariantActualPrice, tvVariantName, tvVariantOldPrice, tvVariantReferencePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a view missing from the layout, not an actual null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
