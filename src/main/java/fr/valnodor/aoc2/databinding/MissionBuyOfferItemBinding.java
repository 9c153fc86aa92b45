/*
 * Holds typed references to the views of a mission buy-offer item, which is rooted at a
 * FrameLayout. The inflate overloads build the tree and pass it to bind. bind looks up fourteen
 * required children by ID in a fixed order and builds the binding only when all are present. The
 * first absent ID stops the search and is reported by name in a NullPointerException. Unlike a
 * binding whose root is also a named field, this one exposes the root only through getRoot.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.valnodor.aoc2.R;

public final class MissionBuyOfferItemBinding implements ViewBinding {
  /**
   * The root FrameLayout has no public field of its own; callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clImageContainer;

  @NonNull
  public final ImageView ivMissionBuyOffer;

  @NonNull
  public final ImageView ivMissionBuyOfferActive;

  @NonNull
  public final ImageView ivMissionBuyOfferConditionsInfo;

  @NonNull
  public final ImageView ivUnlimited;

  @NonNull
  public final LinearLayout llUnlimitedView;

  @NonNull
  public final MaterialCardView mcMissionBuyOfferMainHolder;

  @NonNull
  public final TextView tvMissionBuyConditions;

  @NonNull
  public final TextView tvMissionBuyConditionsNotMet;

  @NonNull
  public final TextView tvMissionBuyOfferActive;

  @NonNull
  public final TextView tvMissionBuyOfferDate;

  @NonNull
  public final TextView tvMissionBuyOfferPoints;

  @NonNull
  public final TextView tvUnlimitedMissionBuyOfferDescription;

  @NonNull
  public final TextView tvUnlimitedMissionBuyOfferTitle;

  @NonNull
  public final ViewFlipper vfMissionBuyOffer;

  /**
   * The constructor is private so that bind is the only caller; every argument reaching it has
   * passed a null check.
   */
  private MissionBuyOfferItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clImageContainer, @NonNull ImageView ivMissionBuyOffer,
      @NonNull ImageView ivMissionBuyOfferActive,
      @NonNull ImageView ivMissionBuyOfferConditionsInfo, @NonNull ImageView ivUnlimited,
      @NonNull LinearLayout llUnlimitedView, @NonNull MaterialCardView mcMissionBuyOfferMainHolder,
      @NonNull TextView tvMissionBuyConditions, @NonNull TextView tvMissionBuyConditionsNotMet,
      @NonNull TextView tvMissionBuyOfferActive, @NonNull TextView tvMissionBuyOfferDate,
      @NonNull TextView tvMissionBuyOfferPoints,
      @NonNull TextView tvUnlimitedMissionBuyOfferDescription,
      @NonNull TextView tvUnlimitedMissionBuyOfferTitle, @NonNull ViewFlipper vfMissionBuyOffer) {
    this.rootView = rootView;
    this.clImageContainer = clImageContainer;
    this.ivMissionBuyOffer = ivMissionBuyOffer;
    this.ivMissionBuyOfferActive = ivMissionBuyOfferActive;
    this.ivMissionBuyOfferConditionsInfo = ivMissionBuyOfferConditionsInfo;
    this.ivUnlimited = ivUnlimited;
    this.llUnlimitedView = llUnlimitedView;
    this.mcMissionBuyOfferMainHolder = mcMissionBuyOfferMainHolder;
    this.tvMissionBuyConditions = tvMissionBuyConditions;
    this.tvMissionBuyConditionsNotMet = tvMissionBuyConditionsNotMet;
    this.tvMissionBuyOfferActive = tvMissionBuyOfferActive;
    this.tvMissionBuyOfferDate = tvMissionBuyOfferDate;
    this.tvMissionBuyOfferPoints = tvMissionBuyOfferPoints;
    this.tvUnlimitedMissionBuyOfferDescription = tvUnlimitedMissionBuyOfferDescription;
    this.tvUnlimitedMissionBuyOfferTitle = tvUnlimitedMissionBuyOfferTitle;
    this.vfMissionBuyOffer = vfMissionBuyOffer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that holds all the bound views, for the caller to place in a parent
    // or list.
    return rootView;
  }

  @NonNull
  public static MissionBuyOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout parameters for the root, so its layout_
    // attributes do not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionBuyOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs with attachToRoot false so that the inflated root, not the parent, is
    // returned and then bound; attaching happens separately below.
    View root = inflater.inflate(R.layout.mission_buy_offer_item, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionBuyOfferItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labelled block skips the constructor call and goes straight to the throw,
    // so each lookup ends either with the next lookup or with the error.
    missingId: {
      // Each lookup first stores its ID in id so that the throw can report exactly which view was
      // absent; e.g. if the first twelve are found and tv_unlimited_mission_buy_offer_description
      // is not, the message names that ID.
      id = R.id.cl_image_container;
      // The lookup searches the descendants of the root and returns null when nothing matches,
      // which is the only case the following check catches.
      ConstraintLayout clImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_mission_buy_offer;
      ImageView ivMissionBuyOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionBuyOffer == null) {
        break missingId;
      }

      id = R.id.iv_mission_buy_offer_active;
      ImageView ivMissionBuyOfferActive = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionBuyOfferActive == null) {
        break missingId;
      }

      id = R.id.iv_mission_buy_offer_conditions_info;
      ImageView ivMissionBuyOfferConditionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionBuyOfferConditionsInfo == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.ll_unlimited_view;
      LinearLayout llUnlimitedView = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedView == null) {
        break missingId;
      }

      id = R.id.mc_mission_buy_offer_main_holder;
      // The result is cast to the declared type at this assignment, so a view with this ID but
      // another class fails with ClassCastException, not with the missing-view message.
      MaterialCardView mcMissionBuyOfferMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (mcMissionBuyOfferMainHolder == null) {
        break missingId;
      }

      id = R.id.tv_mission_buy_conditions;
      TextView tvMissionBuyConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionBuyConditions == null) {
        break missingId;
      }

      id = R.id.tv_mission_buy_conditions_not_met;
      TextView tvMissionBuyConditionsNotMet = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionBuyConditionsNotMet == null) {
        break missingId;
      }

      id = R.id.tv_mission_buy_offer_active;
      TextView tvMissionBuyOfferActive = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionBuyOfferActive == null) {
        break missingId;
      }

      id = R.id.tv_mission_buy_offer_date;
      TextView tvMissionBuyOfferDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionBuyOfferDate == null) {
        break missingId;
      }

      id = R.id.tv_mission_buy_offer_points;
      TextView tvMissionBuyOfferPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionBuyOfferPoints == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_mission_buy_offer_description;
      TextView tvUnlimitedMissionBuyOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedMissionBuyOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_mission_buy_offer_title;
      TextView tvUnlimitedMissionBuyOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedMissionBuyOfferTitle == null) {
        break missingId;
      }

      id = R.id.vf_mission_buy_offer;
      // This is the last lookup, so when several IDs are missing only the earliest in this
      // sequence appears in the error.
      ViewFlipper vfMissionBuyOffer = ViewBindings.findChildViewById(rootView, id);
      if (vfMissionBuyOffer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found, so a root of
      // another type is detected last, with ClassCastException.
      return new MissionBuyOfferItemBinding((FrameLayout) rootView, clImageContainer,
          ivMissionBuyOffer, ivMissionBuyOfferActive, ivMissionBuyOfferConditionsInfo,
          ivUnlimited, llUnlimitedView, mcMissionBuyOfferMainHolder, tvMissionBuyConditions,
          tvMissionBuyConditionsNotMet, tvMissionBuyOfferActive, tvMissionBuyOfferDate,
          tvMissionBuyOfferPoints, tvUnlimitedMissionBuyOfferDescription,
          tvUnlimitedMissionBuyOfferTitle, vfMissionBuyOffer);
    }
    // This line is reached only through a break, so id holds the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
