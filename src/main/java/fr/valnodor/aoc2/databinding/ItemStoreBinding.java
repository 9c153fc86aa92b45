/*
 * Gives typed access to the views of a store picker row under a ConstraintLayout root. The inflate
 * methods inflate the item_store layout and hand its root to bind. bind looks up every required
 * child by id, in the same order as the constructor parameters, and wraps each of the seven
 * opening-hours includes in an ItemOpeningHoursBinding as soon as it is found. The first lookup
 * that returns null aborts the whole bind with a NullPointerException naming that id. So a row
 * binding either has every field filled or is never built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.newcheckout.customview.DeliveryConflictsView;

/**
 * View binding for R.layout.item_store, one row of the store picker: name, distance, address,
 * delivery method, favorite tag, delivery conflicts and the week's opening hours.
 */
public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final DeliveryConflictsView deliveryConflictsInclude;
  @NonNull
  public final FrameLayout flFavoriteStoreTagContainer;
  @NonNull
  public final ImageView ivCollectionPointIcon;
  @NonNull
  public final LinearLayout llOpeningHoursContainer;
  /**
   * The seven opening-hours rows are separate includes, each bound with ItemOpeningHoursBinding
   * right after its view is found in bind.
   */
  @NonNull
  public final ItemOpeningHoursBinding openingHours1;
  @NonNull
  public final ItemOpeningHoursBinding openingHours2;
  @NonNull
  public final ItemOpeningHoursBinding openingHours3;
  @NonNull
  public final ItemOpeningHoursBinding openingHours4;
  @NonNull
  public final ItemOpeningHoursBinding openingHours5;
  @NonNull
  public final ItemOpeningHoursBinding openingHours6;
  @NonNull
  public final ItemOpeningHoursBinding openingHours7;
  @NonNull
  public final TextView tvCollectionPointAddress;
  @NonNull
  public final TextView tvCollectionPointDeliveryMethod;
  @NonNull
  public final TextView tvCollectionPointDistance;
  @NonNull
  public final TextView tvCollectionPointName;
  @NonNull
  public final TextView tvExceptionalOpeningsAndClosingDays;
  @NonNull
  public final TextView tvSeeHours;
  private ItemStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeliveryConflictsView deliveryConflictsInclude,
      @NonNull FrameLayout flFavoriteStoreTagContainer,
      @NonNull ImageView ivCollectionPointIcon,
      @NonNull LinearLayout llOpeningHoursContainer,
      @NonNull ItemOpeningHoursBinding openingHours1,
      @NonNull ItemOpeningHoursBinding openingHours2,
      @NonNull ItemOpeningHoursBinding openingHours3,
      @NonNull ItemOpeningHoursBinding openingHours4,
      @NonNull ItemOpeningHoursBinding openingHours5,
      @NonNull ItemOpeningHoursBinding openingHours6,
      @NonNull ItemOpeningHoursBinding openingHours7,
      @NonNull TextView tvCollectionPointAddress,
      @NonNull TextView tvCollectionPointDeliveryMethod,
      @NonNull TextView tvCollectionPointDistance,
      @NonNull TextView tvCollectionPointName,
      @NonNull TextView tvExceptionalOpeningsAndClosingDays,
      @NonNull TextView tvSeeHours) {
    this.rootView = rootView;
    this.deliveryConflictsInclude = deliveryConflictsInclude;
    this.flFavoriteStoreTagContainer = flFavoriteStoreTagContainer;
    this.ivCollectionPointIcon = ivCollectionPointIcon;
    this.llOpeningHoursContainer = llOpeningHoursContainer;
    this.openingHours1 = openingHours1;
    this.openingHours2 = openingHours2;
    this.openingHours3 = openingHours3;
    this.openingHours4 = openingHours4;
    this.openingHours5 = openingHours5;
    this.openingHours6 = openingHours6;
    this.openingHours7 = openingHours7;
    this.tvCollectionPointAddress = tvCollectionPointAddress;
    this.tvCollectionPointDeliveryMethod = tvCollectionPointDeliveryMethod;
    this.tvCollectionPointDistance = tvCollectionPointDistance;
    this.tvCollectionPointName = tvCollectionPointName;
    this.tvExceptionalOpeningsAndClosingDays = tvExceptionalOpeningsAndClosingDays;
    this.tvSeeHours = tvSeeHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout parameters; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws; the single-argument
      // inflate passes false and so never attaches.
      parent.addView(root);
    }
    // Any view missing from item_store makes bind throw instead of returning a binding.
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id still holding the
    // view that was not found.
    missingId: {
      // Each step sets id before its lookup so a failure reports the right id; the lookups run top
      // to bottom and stop at the first miss.
      id = R.id.delivery_conflicts_include;
      DeliveryConflictsView deliveryConflictsInclude = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsInclude == null) {
        break missingId;
      }

      id = R.id.fl_favorite_store_tag_container;
      FrameLayout flFavoriteStoreTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFavoriteStoreTagContainer == null) {
        break missingId;
      }

      id = R.id.iv_collection_point_icon;
      ImageView ivCollectionPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionPointIcon == null) {
        break missingId;
      }

      id = R.id.ll_opening_hours_container;
      LinearLayout llOpeningHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningHoursContainer == null) {
        break missingId;
      }

      // Included layouts are found as plain Views and then bound; a missing include breaks out
      // before its bind is attempted.
      id = R.id.opening_hours_1;
      View openingHours1View = ViewBindings.findChildViewById(rootView, id);
      if (openingHours1View == null) {
        break missingId;
      }
      // The nested bind runs right away, before later lookups, so a view missing inside this
      // include throws before the remaining ids are checked.
      ItemOpeningHoursBinding openingHours1 = ItemOpeningHoursBinding.bind(openingHours1View);

      id = R.id.opening_hours_2;
      View openingHours2View = ViewBindings.findChildViewById(rootView, id);
      if (openingHours2View == null) {
        break missingId;
      }
      ItemOpeningHoursBinding openingHours2 = ItemOpeningHoursBinding.bind(openingHours2View);

      id = R.id.opening_hours_3;
      View openingHours3View = ViewBindings.findChildViewById(rootView, id);
      if (openingHours3View == null) {
        break missingId;
      }
      ItemOpeningHoursBinding openingHours3 = ItemOpeningHoursBinding.bind(openingHours3View);

      id = R.id.opening_hours_4;
      View openingHours4View = ViewBindings.findChildViewById(rootView, id);
      if (openingHours4View == null) {
        break missingId;
      }
      ItemOpeningHoursBinding openingHours4 = ItemOpeningHoursBinding.bind(openingHours4View);

      id = R.id.opening_hours_5;
      View openingHours5View = ViewBindings.findChildViewById(rootView, id);
      if (openingHours5View == null) {
        break missingId;
      }
      ItemOpeningHoursBinding openingHours5 = ItemOpeningHoursBinding.bind(openingHours5View);

      id = R.id.opening_hours_6;
      View openingHours6View = ViewBindings.findChildViewById(rootView, id);
      if (openingHours6View == null) {
        break missingId;
      }
      ItemOpeningHoursBinding openingHours6 = ItemOpeningHoursBinding.bind(openingHours6View);

      id = R.id.opening_hours_7;
      View openingHours7View = ViewBindings.findChildViewById(rootView, id);
      if (openingHours7View == null) {
        break missingId;
      }
      // After the seventh row, all opening-hours bindings exist; the text lookups below are still
      // required.
      ItemOpeningHoursBinding openingHours7 = ItemOpeningHoursBinding.bind(openingHours7View);

      id = R.id.tv_collection_point_address;
      TextView tvCollectionPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointAddress == null) {
        break missingId;
      }

      id = R.id.tv_collection_point_delivery_method;
      TextView tvCollectionPointDeliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.tv_collection_point_distance;
      TextView tvCollectionPointDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointDistance == null) {
        break missingId;
      }

      id = R.id.tv_collection_point_name;
      TextView tvCollectionPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointName == null) {
        break missingId;
      }

      id = R.id.tv_exceptional_openings_and_closing_days;
      TextView tvExceptionalOpeningsAndClosingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionalOpeningsAndClosingDays == null) {
        break missingId;
      }

      // tv_see_hours is the last required lookup; reaching the return means all seventeen children
      // were found.
      id = R.id.tv_see_hours;
      TextView tvSeeHours = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeHours == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemStoreBinding((ConstraintLayout) rootView, deliveryConflictsInclude, flFavoriteStoreTagContainer, ivCollectionPointIcon, llOpeningHoursContainer, openingHours1, openingHours2, openingHours3, openingHours4, openingHours5, openingHours6, openingHours7, tvCollectionPointAddress, tvCollectionPointDeliveryMethod, tvCollectionPointDistance, tvCollectionPointName, tvExceptionalOpeningsAndClosingDays, tvSeeHours);
    }
    // Example: if opening_hours_3 is absent, the first two rows were bound and are dropped, id is
    // R.id.opening_hours_3, and getResourceName returns the package:id/opening_hours_3 form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by that resource name, so the
    // exception names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
