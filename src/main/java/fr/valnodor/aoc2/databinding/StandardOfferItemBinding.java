/*
 * Wraps the offer-card layout R.layout.standard_offer_item. It either inflates the layout or takes
 * a view that is already inflated, looks up fifteen child views by id, and keeps them in public
 * final fields next to the FrameLayout root. Both inflate overloads end in bind, the single place
 * where views are resolved. bind either returns a binding with every field set or throws, so
 * callers never get a binding with a null field. Instances do not change after construction, and
 * the root is reachable only through getRoot.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.valnodor.aoc2.R;

/**
 * Holds direct references to the card's child views, so callers can fill or style them without
 * repeating id lookups.
 */
public final class StandardOfferItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierStandard;

  @NonNull
  public final MaterialButton btnStandardOffer;

  @NonNull
  public final ConstraintLayout clImageContainer;

  @NonNull
  public final ImageView ivStandardOfferHeader;

  @NonNull
  public final ImageView ivStandardOfferUnlimitedLogo;

  @NonNull
  public final LinearLayout llStandardOfferHeader;

  @NonNull
  public final LinearLayout llStandardOfferWarning;

  @NonNull
  public final MaterialCardView mcStandardMainHolder;

  @NonNull
  public final TextView tvOfferPoints;

  @NonNull
  public final TextView tvStandardOfferConditions;

  @NonNull
  public final TextView tvStandardOfferDate;

  @NonNull
  public final TextView tvStandardOfferDescription;

  @NonNull
  public final TextView tvStandardOfferLastDays;

  @NonNull
  public final TextView tvStandardOfferMainTitle;

  @NonNull
  public final TextView tvStandardOfferSecondaryTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor stores the references without checking them again.
   */
  private StandardOfferItemBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierStandard,
      @NonNull MaterialButton btnStandardOffer, @NonNull ConstraintLayout clImageContainer,
      @NonNull ImageView ivStandardOfferHeader, @NonNull ImageView ivStandardOfferUnlimitedLogo,
      @NonNull LinearLayout llStandardOfferHeader, @NonNull LinearLayout llStandardOfferWarning,
      @NonNull MaterialCardView mcStandardMainHolder, @NonNull TextView tvOfferPoints,
      @NonNull TextView tvStandardOfferConditions, @NonNull TextView tvStandardOfferDate,
      @NonNull TextView tvStandardOfferDescription, @NonNull TextView tvStandardOfferLastDays,
      @NonNull TextView tvStandardOfferMainTitle, @NonNull TextView tvStandardOfferSecondaryTitle) {
    this.rootView = rootView;
    this.barrierStandard = barrierStandard;
    this.btnStandardOffer = btnStandardOffer;
    this.clImageContainer = clImageContainer;
    this.ivStandardOfferHeader = ivStandardOfferHeader;
    this.ivStandardOfferUnlimitedLogo = ivStandardOfferUnlimitedLogo;
    this.llStandardOfferHeader = llStandardOfferHeader;
    this.llStandardOfferWarning = llStandardOfferWarning;
    this.mcStandardMainHolder = mcStandardMainHolder;
    this.tvOfferPoints = tvOfferPoints;
    this.tvStandardOfferConditions = tvStandardOfferConditions;
    this.tvStandardOfferDate = tvStandardOfferDate;
    this.tvStandardOfferDescription = tvStandardOfferDescription;
    this.tvStandardOfferLastDays = tvStandardOfferLastDays;
    this.tvStandardOfferMainTitle = tvStandardOfferMainTitle;
    this.tvStandardOfferSecondaryTitle = tvStandardOfferSecondaryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static StandardOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params suited
    // to that parent while leaving the root detached. The decision to attach then rests with the
    // flag below.
    View root = inflater.inflate(R.layout.standard_offer_item, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added as the parent's last
    // child before its children are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen in bind, so a layout missing any required id fails here with the same
    // exception as a direct call to bind.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in a fixed order and stops at the first one not
   * found. rootView must be a FrameLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static StandardOfferItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, and id still holds
    // the failing lookup's value for the error code below. For example, if tv_offer_points is
    // absent, the first eight lookups succeed, id is set to R.id.tv_offer_points, and the break
    // fires before any later id is tried.
    missingId: {
      id = R.id.barrier_standard;
      // ViewBindings.findChildViewById returns null when no view with this id is found under
      // rootView, and that null is what each check below tests.
      Barrier barrierStandard = ViewBindings.findChildViewById(rootView, id);
      if (barrierStandard == null) {
        break missingId;
      }

      id = R.id.btn_standard_offer;
      MaterialButton btnStandardOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnStandardOffer == null) {
        break missingId;
      }

      id = R.id.cl_image_container;
      ConstraintLayout clImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_standard_offer_header;
      ImageView ivStandardOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivStandardOfferHeader == null) {
        break missingId;
      }

      id = R.id.iv_standard_offer_unlimited_logo;
      ImageView ivStandardOfferUnlimitedLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStandardOfferUnlimitedLogo == null) {
        break missingId;
      }

      id = R.id.ll_standard_offer_header;
      LinearLayout llStandardOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (llStandardOfferHeader == null) {
        break missingId;
      }

      id = R.id.ll_standard_offer_warning;
      LinearLayout llStandardOfferWarning = ViewBindings.findChildViewById(rootView, id);
      if (llStandardOfferWarning == null) {
        break missingId;
      }

      id = R.id.mc_standard_main_holder;
      MaterialCardView mcStandardMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (mcStandardMainHolder == null) {
        break missingId;
      }

      id = R.id.tv_offer_points;
      TextView tvOfferPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferPoints == null) {
        break missingId;
      }

      id = R.id.tv_standard_offer_conditions;
      TextView tvStandardOfferConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardOfferConditions == null) {
        break missingId;
      }

      id = R.id.tv_standard_offer_date;
      TextView tvStandardOfferDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardOfferDate == null) {
        break missingId;
      }

      id = R.id.tv_standard_offer_description;
      TextView tvStandardOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_standard_offer_last_days;
      TextView tvStandardOfferLastDays = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardOfferLastDays == null) {
        break missingId;
      }

      id = R.id.tv_standard_offer_main_title;
      TextView tvStandardOfferMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardOfferMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_standard_offer_secondary_title;
      TextView tvStandardOfferSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardOfferSecondaryTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so every field of the new binding is
      // non-null.
      return new StandardOfferItemBinding((FrameLayout) rootView, barrierStandard, btnStandardOffer,
          clImageContainer, ivStandardOfferHeader, ivStandardOfferUnlimitedLogo,
          llStandardOfferHeader, llStandardOfferWarning, mcStandardMainHolder, tvOfferPoints,
          tvStandardOfferConditions, tvStandardOfferDate, tvStandardOfferDescription,
          tvStandardOfferLastDays, tvStandardOfferMainTitle, tvStandardOfferSecondaryTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // instead of giving an integer. Only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails at bind time rather than later, at the first use
    // of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
