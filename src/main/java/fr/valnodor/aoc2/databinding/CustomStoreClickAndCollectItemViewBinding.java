/*
 * Wraps one inflated store item layout in an object whose fields point at its views, so callers
 * reach each view without repeated lookups. Callers either pass a LayoutInflater to inflate, which
 * builds the view tree and hands its root to bind, or pass an existing root straight to bind. bind
 * looks up every required child by resource id in a fixed order. It aborts with a
 * NullPointerException naming the first id it cannot find, so a binding object exists only when
 * every field has been filled.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Every public
 * field is final and is set once by the private constructor, which only bind calls.
 */
public final class CustomStoreClickAndCollectItemViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier helper from the layout. Like every field, bind finds it by id, and
   * it is never null once the binding exists.
   */
  @NonNull
  public final Barrier bCcStoreItemBottomBarrier;

  @NonNull
  public final Barrier barrier;

  /**
   * Not a separate child: bind assigns the cast root itself here, so this field and getRoot()
   * return the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout clCustomStoreClickAndCollectContainer;

  @NonNull
  public final ConstraintLayout clMainInfo;

  @NonNull
  public final TextView exceptionalOpeningsAndClosuresTitleTv;

  @NonNull
  public final ImageView expandWorkingDaysBtn;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing it shows or hides those views together.
   */
  @NonNull
  public final Group groupUnavailableProducts;

  @NonNull
  public final ImageView ivClickAndCollectStore;

  @NonNull
  public final ImageView ivPointingArrowHead;

  @NonNull
  public final LinearLayout llIndicatorDayLayout;

  @NonNull
  public final LinearLayout llStoreUnavailableProductsContainer;

  @NonNull
  public final LinearLayout llUnavailableProductsCountContainer;

  @NonNull
  public final ConstraintLayout openingHoursDaysCl;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAttentionMessage;

  /**
   * The day labels tvDays2 to tvDays7 and the hour labels tvOpeningHours2 to tvOpeningHours7 are
   * bound from the ids tv_days_N and tv_opening_hours_N with matching suffixes. Neither set has a
   * suffix 1.
   */
  @NonNull
  public final TextView tvDays2;

  @NonNull
  public final TextView tvDays3;

  @NonNull
  public final TextView tvDays4;

  @NonNull
  public final TextView tvDays5;

  @NonNull
  public final TextView tvDays6;

  @NonNull
  public final TextView tvDays7;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExceptionalClosures;

  @NonNull
  public final TextView tvExceptionalOpening;

  @NonNull
  public final TextView tvOpenUntil;

  @NonNull
  public final TextView tvOpeningHours2;

  @NonNull
  public final TextView tvOpeningHours3;

  @NonNull
  public final TextView tvOpeningHours4;

  @NonNull
  public final TextView tvOpeningHours5;

  @NonNull
  public final TextView tvOpeningHours6;

  @NonNull
  public final TextView tvOpeningHours7;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvUnavailableProductsCounter;

  @NonNull
  public final ImageView unavailableProductIconIndicator;

  @NonNull
  public final View vUnavailableProductsArrowBackground;

  /**
   * Only stores the references. It neither checks for null nor touches the views, and relies on
   * bind having found every one.
   */
  private CustomStoreClickAndCollectItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bCcStoreItemBottomBarrier, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clCustomStoreClickAndCollectContainer,
      @NonNull ConstraintLayout clMainInfo,
      @NonNull TextView exceptionalOpeningsAndClosuresTitleTv,
      @NonNull ImageView expandWorkingDaysBtn, @NonNull Group groupUnavailableProducts,
      @NonNull ImageView ivClickAndCollectStore, @NonNull ImageView ivPointingArrowHead,
      @NonNull LinearLayout llIndicatorDayLayout,
      @NonNull LinearLayout llStoreUnavailableProductsContainer,
      @NonNull LinearLayout llUnavailableProductsCountContainer,
      @NonNull ConstraintLayout openingHoursDaysCl, @NonNull TextView tvAddress,
      @NonNull TextView tvAttentionMessage, @NonNull TextView tvDays2, @NonNull TextView tvDays3,
      @NonNull TextView tvDays4, @NonNull TextView tvDays5, @NonNull TextView tvDays6,
      @NonNull TextView tvDays7, @NonNull TextView tvDistance,
      @NonNull TextView tvExceptionalClosures, @NonNull TextView tvExceptionalOpening,
      @NonNull TextView tvOpenUntil, @NonNull TextView tvOpeningHours2,
      @NonNull TextView tvOpeningHours3, @NonNull TextView tvOpeningHours4,
      @NonNull TextView tvOpeningHours5, @NonNull TextView tvOpeningHours6,
      @NonNull TextView tvOpeningHours7, @NonNull TextView tvStoreTitle,
      @NonNull TextView tvUnavailableProductsCounter,
      @NonNull ImageView unavailableProductIconIndicator,
      @NonNull View vUnavailableProductsArrowBackground) {
    this.rootView = rootView;
    this.bCcStoreItemBottomBarrier = bCcStoreItemBottomBarrier;
    this.barrier = barrier;
    this.clCustomStoreClickAndCollectContainer = clCustomStoreClickAndCollectContainer;
    this.clMainInfo = clMainInfo;
    this.exceptionalOpeningsAndClosuresTitleTv = exceptionalOpeningsAndClosuresTitleTv;
    this.expandWorkingDaysBtn = expandWorkingDaysBtn;
    this.groupUnavailableProducts = groupUnavailableProducts;
    this.ivClickAndCollectStore = ivClickAndCollectStore;
    this.ivPointingArrowHead = ivPointingArrowHead;
    this.llIndicatorDayLayout = llIndicatorDayLayout;
    this.llStoreUnavailableProductsContainer = llStoreUnavailableProductsContainer;
    this.llUnavailableProductsCountContainer = llUnavailableProductsCountContainer;
    this.openingHoursDaysCl = openingHoursDaysCl;
    this.tvAddress = tvAddress;
    this.tvAttentionMessage = tvAttentionMessage;
    this.tvDays2 = tvDays2;
    this.tvDays3 = tvDays3;
    this.tvDays4 = tvDays4;
    this.tvDays5 = tvDays5;
    this.tvDays6 = tvDays6;
    this.tvDays7 = tvDays7;
    this.tvDistance = tvDistance;
    this.tvExceptionalClosures = tvExceptionalClosures;
    this.tvExceptionalOpening = tvExceptionalOpening;
    this.tvOpenUntil = tvOpenUntil;
    this.tvOpeningHours2 = tvOpeningHours2;
    this.tvOpeningHours3 = tvOpeningHours3;
    this.tvOpeningHours4 = tvOpeningHours4;
    this.tvOpeningHours5 = tvOpeningHours5;
    this.tvOpeningHours6 = tvOpeningHours6;
    this.tvOpeningHours7 = tvOpeningHours7;
    this.tvStoreTitle = tvStoreTitle;
    this.tvUnavailableProductsCounter = tvUnavailableProductsCounter;
    this.unavailableProductIconIndicator = unavailableProductIconIndicator;
    this.vUnavailableProductsArrowBackground = vUnavailableProductsArrowBackground;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout rather than the View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment. The inflated root gets no layout params from a
   * parent, and the caller must add it to a container.
   */
  @NonNull
  public static CustomStoreClickAndCollectItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStoreClickAndCollectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the returned value is the layout's own root
    // rather than the parent. The parent is still passed so that the root's layout params are
    // generated for that parent type.
    View root = inflater.inflate(R.layout.custom_store_click_and_collect_item_view, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing, the new root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static CustomStoreClickAndCollectItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id holding
    // the exact id that failed, and the code after the block turns it into a message. Control
    // never falls off the end of the block, because the block finishes with a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. Example: if tv_days_2 and
      // tv_distance were both absent, the block breaks at tv_days_2, and only that name appears in
      // the exception.
      id = R.id.b_cc_store_item_bottom_barrier;
      Barrier bCcStoreItemBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bCcStoreItemBottomBarrier == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so no id is set or checked here. The
      // cast throws ClassCastException if the root is not a ConstraintLayout, after the two
      // barrier lookups have already succeeded.
      ConstraintLayout clCustomStoreClickAndCollectContainer = (ConstraintLayout) rootView;

      id = R.id.cl_main_info;
      ConstraintLayout clMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMainInfo == null) {
        break missingId;
      }

      id = R.id.exceptional_openings_and_closures_title_tv;
      TextView exceptionalOpeningsAndClosuresTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (exceptionalOpeningsAndClosuresTitleTv == null) {
        break missingId;
      }

      id = R.id.expand_working_days_btn;
      ImageView expandWorkingDaysBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandWorkingDaysBtn == null) {
        break missingId;
      }

      id = R.id.group_unavailable_products;
      Group groupUnavailableProducts = ViewBindings.findChildViewById(rootView, id);
      if (groupUnavailableProducts == null) {
        break missingId;
      }

      id = R.id.iv_click_and_collect_store;
      ImageView ivClickAndCollectStore = ViewBindings.findChildViewById(rootView, id);
      if (ivClickAndCollectStore == null) {
        break missingId;
      }

      id = R.id.iv_pointing_arrow_head;
      ImageView ivPointingArrowHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPointingArrowHead == null) {
        break missingId;
      }

      id = R.id.ll_indicator_day_layout;
      LinearLayout llIndicatorDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorDayLayout == null) {
        break missingId;
      }

      id = R.id.ll_store_unavailable_products_container;
      LinearLayout llStoreUnavailableProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStoreUnavailableProductsContainer == null) {
        break missingId;
      }

      id = R.id.ll_unavailable_products_count_container;
      LinearLayout llUnavailableProductsCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUnavailableProductsCountContainer == null) {
        break missingId;
      }

      id = R.id.opening_hours_days_cl;
      ConstraintLayout openingHoursDaysCl = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursDaysCl == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_attention_message;
      TextView tvAttentionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionMessage == null) {
        break missingId;
      }

      id = R.id.tv_days_2;
      TextView tvDays2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays2 == null) {
        break missingId;
      }

      id = R.id.tv_days_3;
      TextView tvDays3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays3 == null) {
        break missingId;
      }

      id = R.id.tv_days_4;
      TextView tvDays4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays4 == null) {
        break missingId;
      }

      id = R.id.tv_days_5;
      TextView tvDays5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays5 == null) {
        break missingId;
      }

      id = R.id.tv_days_6;
      TextView tvDays6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays6 == null) {
        break missingId;
      }

      id = R.id.tv_days_7;
      TextView tvDays7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays7 == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_exceptional_closures;
      TextView tvExceptionalClosures = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionalClosures == null) {
        break missingId;
      }

      id = R.id.tv_exceptional_opening;
      TextView tvExceptionalOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionalOpening == null) {
        break missingId;
      }

      id = R.id.tv_open_until;
      TextView tvOpenUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenUntil == null) {
        break missingId;
      }

      id = R.id.tv_opening_hours_2;
      TextView tvOpeningHours2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours2 == null) {
        break missingId;
      }

      id = R.id.tv_opening_hours_3;
      TextView tvOpeningHours3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours3 == null) {
        break missingId;
      }

      id = R.id.tv_opening_hours_4;
      TextView tvOpeningHours4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours4 == null) {
        break missingId;
      }

      id = R.id.tv_opening_hours_5;
      TextView tvOpeningHours5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours5 == null) {
        break missingId;
      }

      id = R.id.tv_opening_hours_6;
      TextView tvOpeningHours6 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours6 == null) {
        break missingId;
      }

      id = R.id.tv_opening_hours_7;
      TextView tvOpeningHours7 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours7 == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_products_counter;
      TextView tvUnavailableProductsCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableProductsCounter == null) {
        break missingId;
      }

      id = R.id.unavailable_product_icon_indicator;
      ImageView unavailableProductIconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unavailableProductIconIndicator == null) {
        break missingId;
      }

      id = R.id.v_unavailable_products_arrow_background;
      View vUnavailableProductsArrowBackground = ViewBindings.findChildViewById(rootView, id);
      if (vUnavailableProductsArrowBackground == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // parameter, so the first and fourth constructor arguments are the same object.
      return new CustomStoreClickAndCollectItemViewBinding((ConstraintLayout) rootView,
          bCcStoreItemBottomBarrier, barrier, clCustomStoreClickAndCollectContainer, clMainInfo,
          exceptionalOpeningsAndClosuresTitleTv, expandWorkingDaysBtn, groupUnavailableProducts,
          ivClickAndCollectStore, ivPointingArrowHead, llIndicatorDayLayout,
          llStoreUnavailableProductsContainer, llUnavailableProductsCountContainer,
          openingHoursDaysCl, tvAddress, tvAttentionMessage, tvDays2, tvDays3, tvDays4, tvDays5,
          tvDays6, tvDays7, tvDistance, tvExceptionalClosures, tvExceptionalOpening, tvOpenUntil,
          tvOpeningHours2, tvOpeningHours3, tvOpeningHours4, tvOpeningHours5, tvOpeningHours6,
          tvOpeningHours7, tvStoreTitle, tvUnavailableProductsCounter,
          unavailableProductIconIndicator, vUnavailableProductsArrowBackground);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example with
    // the entry b_cc_store_item_bottom_barrier when the first lookup fails. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no throws clause from callers, and a layout that
    // lacks a required view fails here at bind time instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
