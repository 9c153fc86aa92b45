/*
 * Wraps the inflated promo_offer_item layout and holds a typed reference to each of its required
 * child views: the barrier, the change button, the image and header containers, the unlimited and
 * not-unlimited sections, the card holder and the text views. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up every child id in a fixed order and only
 * then calls the private constructor. If any lookup fails, bind throws a NullPointerException
 * naming the first missing id, so a binding that is returned has no null field. The root view must
 * be a FrameLayout.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;

/**
 * Instances can only come from bind, because the constructor is private. All fields are final, so
 * a binding keeps pointing at the same view objects for its whole lifetime.
 */
public final class PromoOfferItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is filled by bind from the view with the matching id in the layout,
   * and it is non-null once construction returns.
   */
  @NonNull
  public final Barrier barrierPromoOffer2;

  @NonNull
  public final CustomSpinnerTextButton btnPromoOfferChange;

  @NonNull
  public final ConstraintLayout clImageContainer;

  @NonNull
  public final ConstraintLayout clPromoOfferHeader;

  @NonNull
  public final ImageView ivPromoOffer;

  @NonNull
  public final ImageView ivUnlimited;

  /**
   * llNotUnlimitedView and llUnlimitedView are separate sections. bind requires both to exist in
   * the layout, whichever one the caller ends up showing.
   */
  @NonNull
  public final LinearLayout llNotUnlimitedView;

  @NonNull
  public final LinearLayout llPromoOffer;

  @NonNull
  public final LinearLayout llPromoOfferWarning;

  @NonNull
  public final LinearLayout llUnlimitedView;

  @NonNull
  public final MaterialCardView mcPromoMainHolder;

  @NonNull
  public final TextView tvOfferPoints;

  @NonNull
  public final TextView tvPromoOfferCodeLabel;

  @NonNull
  public final TextView tvPromoOfferCodeValue;

  @NonNull
  public final TextView tvPromoOfferConditions;

  @NonNull
  public final TextView tvPromoOfferDate;

  @NonNull
  public final TextView tvPromoOfferDescription;

  @NonNull
  public final TextView tvPromoOfferLastDays;

  @NonNull
  public final TextView tvPromoOfferTitle;

  @NonNull
  public final TextView tvUnlimitedPromoOfferDescription;

  @NonNull
  public final TextView tvUnlimitedPromoOfferTitle;

  /**
   * Stores the views exactly as bind passes them and does no lookups or checks itself. Arguments
   * of the same type, such as the many TextViews, must stay in this order, or fields would point
   * at the wrong views.
   */
  private PromoOfferItemBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierPromoOffer2, @NonNull CustomSpinnerTextButton btnPromoOfferChange,
      @NonNull ConstraintLayout clImageContainer, @NonNull ConstraintLayout clPromoOfferHeader,
      @NonNull ImageView ivPromoOffer, @NonNull ImageView ivUnlimited,
      @NonNull LinearLayout llNotUnlimitedView, @NonNull LinearLayout llPromoOffer,
      @NonNull LinearLayout llPromoOfferWarning, @NonNull LinearLayout llUnlimitedView,
      @NonNull MaterialCardView mcPromoMainHolder, @NonNull TextView tvOfferPoints,
      @NonNull TextView tvPromoOfferCodeLabel, @NonNull TextView tvPromoOfferCodeValue,
      @NonNull TextView tvPromoOfferConditions, @NonNull TextView tvPromoOfferDate,
      @NonNull TextView tvPromoOfferDescription, @NonNull TextView tvPromoOfferLastDays,
      @NonNull TextView tvPromoOfferTitle, @NonNull TextView tvUnlimitedPromoOfferDescription,
      @NonNull TextView tvUnlimitedPromoOfferTitle) {
    this.rootView = rootView;
    this.barrierPromoOffer2 = barrierPromoOffer2;
    this.btnPromoOfferChange = btnPromoOfferChange;
    this.clImageContainer = clImageContainer;
    this.clPromoOfferHeader = clPromoOfferHeader;
    this.ivPromoOffer = ivPromoOffer;
    this.ivUnlimited = ivUnlimited;
    this.llNotUnlimitedView = llNotUnlimitedView;
    this.llPromoOffer = llPromoOffer;
    this.llPromoOfferWarning = llPromoOfferWarning;
    this.llUnlimitedView = llUnlimitedView;
    this.mcPromoMainHolder = mcPromoMainHolder;
    this.tvOfferPoints = tvOfferPoints;
    this.tvPromoOfferCodeLabel = tvPromoOfferCodeLabel;
    this.tvPromoOfferCodeValue = tvPromoOfferCodeValue;
    this.tvPromoOfferConditions = tvPromoOfferConditions;
    this.tvPromoOfferDate = tvPromoOfferDate;
    this.tvPromoOfferDescription = tvPromoOfferDescription;
    this.tvPromoOfferLastDays = tvPromoOfferLastDays;
    this.tvPromoOfferTitle = tvPromoOfferTitle;
    this.tvUnlimitedPromoOfferDescription = tvUnlimitedPromoOfferDescription;
    this.tvUnlimitedPromoOfferTitle = tvUnlimitedPromoOfferTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams. Use the three-argument overload when the view is meant for a known container.
   */
  @NonNull
  public static PromoOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns this item's own root rather than the
    // parent. The parent, when given, is still used to build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.promo_offer_item, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a lookup fails, the exception is thrown with the
    // view already added to the parent.
    return bind(root);
  }

  @NonNull
  public static PromoOfferItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so the value left in id on a break is the one that
    // failed. For example, if iv_unlimited were absent, the first five lookups succeed, id holds
    // R.id.iv_unlimited, the exception names it, and the later ids are never checked.
    missingId: {
      id = R.id.barrier_promo_offer_2;
      Barrier barrierPromoOffer2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPromoOffer2 == null) {
        break missingId;
      }

      id = R.id.btn_promo_offer_change;
      CustomSpinnerTextButton btnPromoOfferChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPromoOfferChange == null) {
        break missingId;
      }

      id = R.id.cl_image_container;
      ConstraintLayout clImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImageContainer == null) {
        break missingId;
      }

      id = R.id.cl_promo_offer_header;
      ConstraintLayout clPromoOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (clPromoOfferHeader == null) {
        break missingId;
      }

      id = R.id.iv_promo_offer;
      ImageView ivPromoOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoOffer == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.ll_not_unlimited_view;
      LinearLayout llNotUnlimitedView = ViewBindings.findChildViewById(rootView, id);
      if (llNotUnlimitedView == null) {
        break missingId;
      }

      id = R.id.ll_promo_offer;
      LinearLayout llPromoOffer = ViewBindings.findChildViewById(rootView, id);
      if (llPromoOffer == null) {
        break missingId;
      }

      id = R.id.ll_promo_offer_warning;
      LinearLayout llPromoOfferWarning = ViewBindings.findChildViewById(rootView, id);
      if (llPromoOfferWarning == null) {
        break missingId;
      }

      id = R.id.ll_unlimited_view;
      LinearLayout llUnlimitedView = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedView == null) {
        break missingId;
      }

      id = R.id.mc_promo_main_holder;
      MaterialCardView mcPromoMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (mcPromoMainHolder == null) {
        break missingId;
      }

      id = R.id.tv_offer_points;
      TextView tvOfferPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferPoints == null) {
        break missingId;
      }

      id = R.id.tv_promo_offer_code_label;
      TextView tvPromoOfferCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOfferCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_promo_offer_code_value;
      TextView tvPromoOfferCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOfferCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_promo_offer_conditions;
      TextView tvPromoOfferConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOfferConditions == null) {
        break missingId;
      }

      id = R.id.tv_promo_offer_date;
      TextView tvPromoOfferDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOfferDate == null) {
        break missingId;
      }

      id = R.id.tv_promo_offer_description;
      TextView tvPromoOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_promo_offer_last_days;
      TextView tvPromoOfferLastDays = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOfferLastDays == null) {
        break missingId;
      }

      id = R.id.tv_promo_offer_title;
      TextView tvPromoOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOfferTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_promo_offer_description;
      TextView tvUnlimitedPromoOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedPromoOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_promo_offer_title;
      TextView tvUnlimitedPromoOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedPromoOfferTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child was found. A root of another type
      // therefore surfaces as a ClassCastException, not as the missing-view message.
      return new PromoOfferItemBinding((FrameLayout) rootView, barrierPromoOffer2,
          btnPromoOfferChange, clImageContainer, clPromoOfferHeader, ivPromoOffer, ivUnlimited,
          llNotUnlimitedView, llPromoOffer, llPromoOfferWarning, llUnlimitedView, mcPromoMainHolder,
          tvOfferPoints, tvPromoOfferCodeLabel, tvPromoOfferCodeValue, tvPromoOfferConditions,
          tvPromoOfferDate, tvPromoOfferDescription, tvPromoOfferLastDays, tvPromoOfferTitle,
          tvUnlimitedPromoOfferDescription, tvUnlimitedPromoOfferTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
