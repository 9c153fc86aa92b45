/*
 * Wraps the basket_engraving_item layout for view binding, exposing its LinearLayout root, an
 * icon, a details container and three text views. One field, llTileAppliedOffers, is not looked up
 * but reuses the root. inflate creates the tree, optionally adds it to a parent, and hands it to
 * bind. bind resolves the five looked-up children in a fixed order and stops at the first one that
 * is missing, throwing a NullPointerException with that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class BasketEngravingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOfferIcon;

  @NonNull
  public final LinearLayout llAppliedOffersDetails;

  @NonNull
  public final LinearLayout llTileAppliedOffers;

  @NonNull
  public final TextView tvAppliedOffer;

  @NonNull
  public final TextView tvOfferName;

  @NonNull
  public final TextView tvOfferProduct;

  private BasketEngravingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOfferIcon,
      @NonNull LinearLayout llAppliedOffersDetails, @NonNull LinearLayout llTileAppliedOffers,
      @NonNull TextView tvAppliedOffer, @NonNull TextView tvOfferName,
      @NonNull TextView tvOfferProduct) {
    this.rootView = rootView;
    this.ivOfferIcon = ivOfferIcon;
    this.llAppliedOffersDetails = llAppliedOffersDetails;
    this.llTileAppliedOffers = llTileAppliedOffers;
    this.tvAppliedOffer = tvAppliedOffer;
    this.tvOfferName = tvOfferName;
    this.tvOfferProduct = tvOfferProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketEngravingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketEngravingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflated root is returned and handed to bind.
    View root = inflater.inflate(R.layout.basket_engraving_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketEngravingItemBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a break leaves it naming the first absent child.
    int id;
    missingId: {
      id = R.id.iv_offer_icon;
      ImageView ivOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferIcon == null) {
        break missingId;
      }

      id = R.id.ll_applied_offers_details;
      LinearLayout llAppliedOffersDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAppliedOffersDetails == null) {
        break missingId;
      }

      // The tile container is the root view itself
      LinearLayout llTileAppliedOffers = (LinearLayout) rootView;

      // No lookup was needed for the tile container, so no break can name its id; checking resumes
      // with the applied-offer text.
      id = R.id.tv_applied_offer;
      TextView tvAppliedOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedOffer == null) {
        break missingId;
      }

      id = R.id.tv_offer_name;
      TextView tvOfferName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferName == null) {
        break missingId;
      }

      id = R.id.tv_offer_product;
      TextView tvOfferProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferProduct == null) {
        break missingId;
      }

      // rootView fills both the root and llTileAppliedOffers, so getRoot() and llTileAppliedOffers
      // refer to the same object; a non-LinearLayout root already fails with ClassCastException at
      // the earlier cast.
      return new BasketEngravingItemBinding((LinearLayout) rootView, ivOfferIcon,
          llAppliedOffersDetails, llTileAppliedOffers, tvAppliedOffer, tvOfferName, tvOfferProduct);
    }
    // Reached only after a break. If iv_offer_icon and ll_applied_offers_details exist but
    // tv_applied_offer does not, id is R.id.tv_applied_offer and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
