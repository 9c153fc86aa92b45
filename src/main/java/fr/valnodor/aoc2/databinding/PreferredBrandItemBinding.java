/*
 * Collects sixteen child views of the preferred_brand_item layout, whose root is a FrameLayout,
 * into final typed fields. inflate loads the layout without letting the inflater attach it, adds
 * the root to a parent when asked, and passes it to bind. bind looks up the children one by one in
 * a fixed order and stops at the first one that is missing. It reports that view's resource name
 * in a NullPointerException. The constructor runs only when every lookup has succeeded.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class PreferredBrandItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView activeImageView;

  @NonNull
  public final TextView activeTextView;

  /**
   * A ConstraintLayout Barrier is a View subclass, so it is looked up by id like the visible
   * widgets.
   */
  @NonNull
  public final Barrier barrierPreferredBrand;

  /**
   * Typed as the Material library button, so callers can use its API without casting.
   */
  @NonNull
  public final MaterialButton btnPreferredBrandChange;

  @NonNull
  public final ImageView conditionsInfoImageView;

  @NonNull
  public final TextView conditionsNotMetTextView;

  @NonNull
  public final ImageView ivPreferredBrand;

  @NonNull
  public final ImageView ivUnlimited;

  @NonNull
  public final LinearLayout llPreferredBrandHeader;

  @NonNull
  public final ImageView modifyPrefBrandImageView;

  @NonNull
  public final ViewFlipper preferredBrandBtnViewFlipper;

  @NonNull
  public final TextView tvPreferredBrandConditions;

  @NonNull
  public final TextView tvPreferredBrandDate;

  @NonNull
  public final TextView tvPreferredBrandDescription;

  @NonNull
  public final TextView tvPreferredBrandMainTitle;

  @NonNull
  public final TextView tvPreferredBrandName;

  /**
   * The constructor is private, so instances come only from bind, which passes every argument
   * non-null.
   */
  private PreferredBrandItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView activeImageView, @NonNull TextView activeTextView,
      @NonNull Barrier barrierPreferredBrand, @NonNull MaterialButton btnPreferredBrandChange,
      @NonNull ImageView conditionsInfoImageView, @NonNull TextView conditionsNotMetTextView,
      @NonNull ImageView ivPreferredBrand, @NonNull ImageView ivUnlimited,
      @NonNull LinearLayout llPreferredBrandHeader, @NonNull ImageView modifyPrefBrandImageView,
      @NonNull ViewFlipper preferredBrandBtnViewFlipper,
      @NonNull TextView tvPreferredBrandConditions, @NonNull TextView tvPreferredBrandDate,
      @NonNull TextView tvPreferredBrandDescription, @NonNull TextView tvPreferredBrandMainTitle,
      @NonNull TextView tvPreferredBrandName) {
    this.rootView = rootView;
    this.activeImageView = activeImageView;
    this.activeTextView = activeTextView;
    this.barrierPreferredBrand = barrierPreferredBrand;
    this.btnPreferredBrandChange = btnPreferredBrandChange;
    this.conditionsInfoImageView = conditionsInfoImageView;
    this.conditionsNotMetTextView = conditionsNotMetTextView;
    this.ivPreferredBrand = ivPreferredBrand;
    this.ivUnlimited = ivUnlimited;
    this.llPreferredBrandHeader = llPreferredBrandHeader;
    this.modifyPrefBrandImageView = modifyPrefBrandImageView;
    this.preferredBrandBtnViewFlipper = preferredBrandBtnViewFlipper;
    this.tvPreferredBrandConditions = tvPreferredBrandConditions;
    this.tvPreferredBrandDate = tvPreferredBrandDate;
    this.tvPreferredBrandDescription = tvPreferredBrandDescription;
    this.tvPreferredBrandMainTitle = tvPreferredBrandMainTitle;
    this.tvPreferredBrandName = tvPreferredBrandName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferredBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferredBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout root itself. If the inflater attached the
    // view instead, it would return the parent, and bind would search the wrong view and cast the
    // wrong root.
    View root = inflater.inflate(R.layout.preferred_brand_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind also works on a view inflated elsewhere, as long as its root is a FrameLayout that
    // contains all sixteen ids.
    return bind(root);
  }

  @NonNull
  public static PreferredBrandItemBinding bind(@NonNull View rootView) {
    // id holds the first view that was not found, so it can be named in the error.
    int id;
    // Each failed lookup sets id and breaks out of this labeled block to the throw. A binding is
    // returned from inside the block only when every view was found.
    missingId: {
      // Lookups search the root's descendants, and their order here decides which id the error
      // names when several views are absent.
      ImageView activeImageView = ViewBindings.findChildViewById(rootView, R.id.active_image_view);
      if (activeImageView == null) {
        id = R.id.active_image_view;
        break missingId;
      }

      TextView activeTextView = ViewBindings.findChildViewById(rootView, R.id.active_text_view);
      if (activeTextView == null) {
        id = R.id.active_text_view;
        break missingId;
      }

      // The Barrier is required like the widgets; if it is absent, binding stops just as it would
      // for a missing widget.
      Barrier barrierPreferredBrand = ViewBindings.findChildViewById(rootView, R.id.barrier_preferred_brand);
      if (barrierPreferredBrand == null) {
        id = R.id.barrier_preferred_brand;
        break missingId;
      }

      // For example, if only btn_preferred_brand_change were absent, the first three lookups
      // succeed, id is set to that id, and the remaining twelve lookups are skipped.
      MaterialButton btnPreferredBrandChange = ViewBindings.findChildViewById(rootView, R.id.btn_preferred_brand_change);
      if (btnPreferredBrandChange == null) {
        id = R.id.btn_preferred_brand_change;
        break missingId;
      }

      ImageView conditionsInfoImageView = ViewBindings.findChildViewById(rootView, R.id.conditions_info_image_view);
      if (conditionsInfoImageView == null) {
        id = R.id.conditions_info_image_view;
        break missingId;
      }

      TextView conditionsNotMetTextView = ViewBindings.findChildViewById(rootView, R.id.conditions_not_met_text_view);
      if (conditionsNotMetTextView == null) {
        id = R.id.conditions_not_met_text_view;
        break missingId;
      }

      ImageView ivPreferredBrand = ViewBindings.findChildViewById(rootView, R.id.iv_preferred_brand);
      if (ivPreferredBrand == null) {
        id = R.id.iv_preferred_brand;
        break missingId;
      }

      // A child whose id matches but whose class differs from the declared type throws
      // ClassCastException here, not the missing-id error.
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, R.id.iv_unlimited);
      if (ivUnlimited == null) {
        id = R.id.iv_unlimited;
        break missingId;
      }

      LinearLayout llPreferredBrandHeader = ViewBindings.findChildViewById(rootView, R.id.ll_preferred_brand_header);
      if (llPreferredBrandHeader == null) {
        id = R.id.ll_preferred_brand_header;
        break missingId;
      }

      ImageView modifyPrefBrandImageView = ViewBindings.findChildViewById(rootView, R.id.modify_pref_brand_image_view);
      if (modifyPrefBrandImageView == null) {
        id = R.id.modify_pref_brand_image_view;
        break missingId;
      }

      // The ViewFlipper is looked up by its own id only; no field is created for its children
      // here.
      ViewFlipper preferredBrandBtnViewFlipper = ViewBindings.findChildViewById(rootView, R.id.preferred_brand_btn_view_flipper);
      if (preferredBrandBtnViewFlipper == null) {
        id = R.id.preferred_brand_btn_view_flipper;
        break missingId;
      }

      TextView tvPreferredBrandConditions = ViewBindings.findChildViewById(rootView, R.id.tv_preferred_brand_conditions);
      if (tvPreferredBrandConditions == null) {
        id = R.id.tv_preferred_brand_conditions;
        break missingId;
      }

      TextView tvPreferredBrandDate = ViewBindings.findChildViewById(rootView, R.id.tv_preferred_brand_date);
      if (tvPreferredBrandDate == null) {
        id = R.id.tv_preferred_brand_date;
        break missingId;
      }

      TextView tvPreferredBrandDescription = ViewBindings.findChildViewById(rootView, R.id.tv_preferred_brand_description);
      if (tvPreferredBrandDescription == null) {
        id = R.id.tv_preferred_brand_description;
        break missingId;
      }

      TextView tvPreferredBrandMainTitle = ViewBindings.findChildViewById(rootView, R.id.tv_preferred_brand_main_title);
      if (tvPreferredBrandMainTitle == null) {
        id = R.id.tv_preferred_brand_main_title;
        break missingId;
      }

      // This is the last lookup; once it succeeds, every local variable holds a non-null view.
      TextView tvPreferredBrandName = ViewBindings.findChildViewById(rootView, R.id.tv_preferred_brand_name);
      if (tvPreferredBrandName == null) {
        id = R.id.tv_preferred_brand_name;
        break missingId;
      }

      // The root is cast only now, so a root that is not a FrameLayout shows up as a
      // ClassCastException after all children have been found.
      return new PreferredBrandItemBinding((FrameLayout) rootView, activeImageView, activeTextView,
          barrierPreferredBrand, btnPreferredBrandChange, conditionsInfoImageView,
          conditionsNotMetTextView, ivPreferredBrand, ivUnlimited, llPreferredBrandHeader,
          modifyPrefBrandImageView, preferredBrandBtnViewFlipper, tvPreferredBrandConditions,
          tvPreferredBrandDate, tvPreferredBrandDescription, tvPreferredBrandMainTitle,
          tvPreferredBrandName);
    }
    // getResourceName converts the numeric id into package:type/entry form, so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only from here, after the labeled block was left through a break, so
    // it always names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
