/*
 * Follows the same binding pattern as the click-and-collect item, but for the
 * custom_store_item_view layout. inflate builds the tree and passes its root to bind, which looks
 * up each required view by id in order and throws a NullPointerException naming the first id it
 * cannot find. The finished object exposes only final references to those views, plus the root
 * through getRoot.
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

public final class CustomStoreItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableServicesTitleTv;

  @NonNull
  public final TextView exceptionalOpeningsAndClosuresTitleTv;

  @NonNull
  public final ImageView ivArrowGoToStore;

  /**
   * Holds the cast root itself rather than a child found by id, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout llIndicatorDayLayout;

  @NonNull
  public final ImageView openCloseIconIndicator;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAttentionMessage;

  @NonNull
  public final TextView tvAvailableServices;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExceptionalClosures;

  @NonNull
  public final TextView tvExceptionalOpening;

  @NonNull
  public final TextView tvOpenUntil;

  @NonNull
  public final TextView tvStoreTitle;

  /**
   * Stores the references unchecked. bind is the only caller and passes only views it has found.
   */
  private CustomStoreItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableServicesTitleTv,
      @NonNull TextView exceptionalOpeningsAndClosuresTitleTv,
      @NonNull ImageView ivArrowGoToStore, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout llIndicatorDayLayout, @NonNull ImageView openCloseIconIndicator,
      @NonNull TextView tvAddress, @NonNull TextView tvAttentionMessage,
      @NonNull TextView tvAvailableServices, @NonNull TextView tvDistance,
      @NonNull TextView tvExceptionalClosures, @NonNull TextView tvExceptionalOpening,
      @NonNull TextView tvOpenUntil, @NonNull TextView tvStoreTitle) {
    this.rootView = rootView;
    this.availableServicesTitleTv = availableServicesTitleTv;
    this.exceptionalOpeningsAndClosuresTitleTv = exceptionalOpeningsAndClosuresTitleTv;
    this.ivArrowGoToStore = ivArrowGoToStore;
    this.linearLayout = linearLayout;
    this.llIndicatorDayLayout = llIndicatorDayLayout;
    this.openCloseIconIndicator = openCloseIconIndicator;
    this.tvAddress = tvAddress;
    this.tvAttentionMessage = tvAttentionMessage;
    this.tvAvailableServices = tvAvailableServices;
    this.tvDistance = tvDistance;
    this.tvExceptionalClosures = tvExceptionalClosures;
    this.tvExceptionalOpening = tvExceptionalOpening;
    this.tvOpenUntil = tvOpenUntil;
    this.tvStoreTitle = tvStoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add getRoot() to a container.
   */
  @NonNull
  public static CustomStoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's root, not the parent, is returned. The parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.custom_store_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStoreItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so breaking out of this block carries the failing id to
    // the message built after it.
    missingId: {
      id = R.id.available_services_title_tv;
      TextView availableServicesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (availableServicesTitleTv == null) {
        break missingId;
      }

      id = R.id.exceptional_openings_and_closures_title_tv;
      TextView exceptionalOpeningsAndClosuresTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (exceptionalOpeningsAndClosuresTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_arrow_go_to_store;
      ImageView ivArrowGoToStore = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGoToStore == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast to ConstraintLayout, so a root of another type
      // throws ClassCastException after the first three lookups have succeeded.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.ll_indicator_day_layout;
      LinearLayout llIndicatorDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorDayLayout == null) {
        break missingId;
      }

      id = R.id.open_close_icon_indicator;
      ImageView openCloseIconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openCloseIconIndicator == null) {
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

      id = R.id.tv_available_services;
      TextView tvAvailableServices = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableServices == null) {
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

      id = R.id.tv_store_title;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView and linearLayout are the same object,
      // passed twice.
      return new CustomStoreItemViewBinding((ConstraintLayout) rootView, availableServicesTitleTv,
          exceptionalOpeningsAndClosuresTitleTv, ivArrowGoToStore, linearLayout,
          llIndicatorDayLayout, openCloseIconIndicator, tvAddress, tvAttentionMessage,
          tvAvailableServices, tvDistance, tvExceptionalClosures, tvExceptionalOpening, tvOpenUntil,
          tvStoreTitle);
    }
    // For example, if tv_available_services is absent, the break happens there with id set to
    // R.id.tv_available_services, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
