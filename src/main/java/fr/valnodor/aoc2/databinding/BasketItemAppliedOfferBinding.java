/*
 * Gives typed access to one applied-offer row of the basket: an offer icon, name, product,
 * condition text and a redirection row with its label, all under a LinearLayout root. inflate
 * loads the layout and hands its root to bind. bind checks the eight child IDs in a fixed order
 * and stops at the first absent one, throwing a NullPointerException with that ID's resource name.
 * The root also fills llTileAppliedOffers, so two references point at one view.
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

public final class BasketItemAppliedOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOfferIcon;

  @NonNull
  public final LinearLayout llAppliedOffersDetails;

  @NonNull
  public final LinearLayout llGwpRedirection;

  /**
   * Same object as the root: bind assigns the cast root both to this field and to rootView.
   */
  @NonNull
  public final LinearLayout llTileAppliedOffers;

  @NonNull
  public final TextView tvAppliedOffer;

  /**
   * R.id.tv_conditions is also looked up by the enrollment tile binding. The ID constant is
   * shared, but each lookup searches only the tree under the root it is given.
   */
  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvGwpRedirection;

  @NonNull
  public final TextView tvOfferName;

  @NonNull
  public final TextView tvOfferProduct;

  /**
   * Private, so every instance comes from bind after all of its lookups have passed.
   */
  private BasketItemAppliedOfferBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOfferIcon, @NonNull LinearLayout llAppliedOffersDetails,
      @NonNull LinearLayout llGwpRedirection, @NonNull LinearLayout llTileAppliedOffers,
      @NonNull TextView tvAppliedOffer, @NonNull TextView tvConditions,
      @NonNull TextView tvGwpRedirection, @NonNull TextView tvOfferName,
      @NonNull TextView tvOfferProduct) {
    this.rootView = rootView;
    this.ivOfferIcon = ivOfferIcon;
    this.llAppliedOffersDetails = llAppliedOffersDetails;
    this.llGwpRedirection = llGwpRedirection;
    this.llTileAppliedOffers = llTileAppliedOffers;
    this.tvAppliedOffer = tvAppliedOffer;
    this.tvConditions = tvConditions;
    this.tvGwpRedirection = tvGwpRedirection;
    this.tvOfferName = tvOfferName;
    this.tvOfferProduct = tvOfferProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static BasketItemAppliedOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketItemAppliedOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachment is done by the check below
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.basket_item_applied_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketItemAppliedOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every missing view share one exit: a failed lookup breaks out with id
    // still set to the ID just tried.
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

      id = R.id.ll_gwp_redirection;
      LinearLayout llGwpRedirection = ViewBindings.findChildViewById(rootView, id);
      if (llGwpRedirection == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout, but whose first three
      // lookups pass, throws ClassCastException here before the text views are checked.
      LinearLayout llTileAppliedOffers = (LinearLayout) rootView;

      id = R.id.tv_applied_offer;
      TextView tvAppliedOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedOffer == null) {
        break missingId;
      }

      id = R.id.tv_conditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tv_gwp_redirection;
      TextView tvGwpRedirection = ViewBindings.findChildViewById(rootView, id);
      if (tvGwpRedirection == null) {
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

      // The cast root is passed twice, as rootView and as llTileAppliedOffers.
      return new BasketItemAppliedOfferBinding((LinearLayout) rootView, ivOfferIcon,
          llAppliedOffersDetails, llGwpRedirection, llTileAppliedOffers, tvAppliedOffer,
          tvConditions, tvGwpRedirection, tvOfferName, tvOfferProduct);
    }
    // For example, if only tv_offer_product is absent, every earlier lookup succeeds, id ends as
    // R.id.tv_offer_product, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
