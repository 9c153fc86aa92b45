/*
 * Wraps one inflated product-details delivery-zone layout and exposes its root plus 25 named child
 * views as final fields, so callers do not look views up by id themselves. The two inflate
 * overloads turn the layout resource into a view tree and hand it to bind. bind resolves each id
 * under the root in a fixed order, reuses the root itself as one of the containers, and builds the
 * instance only after every lookup has succeeded. If any view is missing, bind throws instead of
 * returning a partly filled binding.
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

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class ProductDetailsDeliveryZoneViewLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it refers to the same object as
   * llProductDeliveryZoneContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNotifyMeHome;

  @NonNull
  public final ConstraintLayout clFreeReturnDeliveryZoneContainer;

  @NonNull
  public final ConstraintLayout clHomeDeliveryZoneContainer;

  @NonNull
  public final ConstraintLayout clPaymentDeliveryZoneContainer;

  @NonNull
  public final ConstraintLayout clStoreDeliveryZoneContainer;

  @NonNull
  public final LinearLayout fbStoreDeliveryStatusContainer;

  @NonNull
  public final ImageView ivDeliveryAvailabilityHome;

  @NonNull
  public final ImageView ivDeliveryAvailabilityStore;

  @NonNull
  public final ImageView ivFreeReturn;

  @NonNull
  public final ImageView ivHomeDelivery;

  @NonNull
  public final ImageView ivPaymentDeliveryZone;

  @NonNull
  public final ImageView ivStoreDelivery;

  @NonNull
  public final LinearLayout llHomeDeliveryStatusContainer;

  @NonNull
  public final LinearLayout llNotifyMeDeliveryContainer;

  /**
   * Not found by id: bind fills this with the root view cast to LinearLayout, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout llProductDeliveryZoneContainer;

  @NonNull
  public final MaterialButton selectChangeNotifymeStoreButton;

  @NonNull
  public final TextView tvFreeReturnTitle;

  @NonNull
  public final TextView tvFromDateHomeDelivery;

  @NonNull
  public final TextView tvFromDateStoreDelivery;

  @NonNull
  public final TextView tvHomeDeliveryAvailabilityFlag;

  @NonNull
  public final TextView tvHomeDeliveryTitle;

  @NonNull
  public final TextView tvPaymentDeliveryZoneTitle;

  @NonNull
  public final TextView tvReturnDelay;

  @NonNull
  public final TextView tvStoreDeliveryAvailabilityFlag;

  @NonNull
  public final TextView tvStoreDeliveryTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field of a
   * constructed binding is non-null.
   */
  private ProductDetailsDeliveryZoneViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonNotifyMeHome,
      @NonNull ConstraintLayout clFreeReturnDeliveryZoneContainer,
      @NonNull ConstraintLayout clHomeDeliveryZoneContainer,
      @NonNull ConstraintLayout clPaymentDeliveryZoneContainer,
      @NonNull ConstraintLayout clStoreDeliveryZoneContainer,
      @NonNull LinearLayout fbStoreDeliveryStatusContainer,
      @NonNull ImageView ivDeliveryAvailabilityHome, @NonNull ImageView ivDeliveryAvailabilityStore,
      @NonNull ImageView ivFreeReturn, @NonNull ImageView ivHomeDelivery,
      @NonNull ImageView ivPaymentDeliveryZone, @NonNull ImageView ivStoreDelivery,
      @NonNull LinearLayout llHomeDeliveryStatusContainer,
      @NonNull LinearLayout llNotifyMeDeliveryContainer,
      @NonNull LinearLayout llProductDeliveryZoneContainer,
      @NonNull MaterialButton selectChangeNotifymeStoreButton,
      @NonNull TextView tvFreeReturnTitle, @NonNull TextView tvFromDateHomeDelivery,
      @NonNull TextView tvFromDateStoreDelivery,
      @NonNull TextView tvHomeDeliveryAvailabilityFlag,
      @NonNull TextView tvHomeDeliveryTitle, @NonNull TextView tvPaymentDeliveryZoneTitle,
      @NonNull TextView tvReturnDelay, @NonNull TextView tvStoreDeliveryAvailabilityFlag,
      @NonNull TextView tvStoreDeliveryTitle) {
    this.rootView = rootView;
    this.buttonNotifyMeHome = buttonNotifyMeHome;
    this.clFreeReturnDeliveryZoneContainer = clFreeReturnDeliveryZoneContainer;
    this.clHomeDeliveryZoneContainer = clHomeDeliveryZoneContainer;
    this.clPaymentDeliveryZoneContainer = clPaymentDeliveryZoneContainer;
    this.clStoreDeliveryZoneContainer = clStoreDeliveryZoneContainer;
    this.fbStoreDeliveryStatusContainer = fbStoreDeliveryStatusContainer;
    this.ivDeliveryAvailabilityHome = ivDeliveryAvailabilityHome;
    this.ivDeliveryAvailabilityStore = ivDeliveryAvailabilityStore;
    this.ivFreeReturn = ivFreeReturn;
    this.ivHomeDelivery = ivHomeDelivery;
    this.ivPaymentDeliveryZone = ivPaymentDeliveryZone;
    this.ivStoreDelivery = ivStoreDelivery;
    this.llHomeDeliveryStatusContainer = llHomeDeliveryStatusContainer;
    this.llNotifyMeDeliveryContainer = llNotifyMeDeliveryContainer;
    this.llProductDeliveryZoneContainer = llProductDeliveryZoneContainer;
    this.selectChangeNotifymeStoreButton = selectChangeNotifymeStoreButton;
    this.tvFreeReturnTitle = tvFreeReturnTitle;
    this.tvFromDateHomeDelivery = tvFromDateHomeDelivery;
    this.tvFromDateStoreDelivery = tvFromDateStoreDelivery;
    this.tvHomeDeliveryAvailabilityFlag = tvHomeDeliveryAvailabilityFlag;
    this.tvHomeDeliveryTitle = tvHomeDeliveryTitle;
    this.tvPaymentDeliveryZoneTitle = tvPaymentDeliveryZoneTitle;
    this.tvReturnDelay = tvReturnDelay;
    this.tvStoreDeliveryAvailabilityFlag = tvStoreDeliveryAvailabilityFlag;
    this.tvStoreDeliveryTitle = tvStoreDeliveryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The outermost view of the layout; the public fields are views inside it, or the root itself.
    return rootView;
  }

  @NonNull
  public static ProductDetailsDeliveryZoneViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsDeliveryZoneViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. The parent is still
    // passed, so LayoutInflater can build matching layout params for the root. Attaching later by
    // hand keeps root pointing at the inflated layout rather than at the parent that inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.product_details_delivery_zone_view_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the layout, so a layout that lacks one of the ids fails here with the missing-id
    // exception.
    return bind(root);
  }

  @NonNull
  public static ProductDetailsDeliveryZoneViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so when a break leaves the block it still
    // names the view that was not found.
    int id;
    // Every break jumps past the normal return to the error path below; the only way to leave this
    // block without an exception is the return at its end.
    missingId: {
      id = R.id.button_notify_me_home;
      // findChildViewById yields null when no view with this id sits under rootView. The result is
      // assigned to the declared type, so a view of another class under this id fails with
      // ClassCastException, not with the missing-id message.
      MaterialButton buttonNotifyMeHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifyMeHome == null) {
        break missingId;
      }

      id = R.id.cl_free_return_delivery_zone_container;
      ConstraintLayout clFreeReturnDeliveryZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFreeReturnDeliveryZoneContainer == null) {
        break missingId;
      }

      id = R.id.cl_home_delivery_zone_container;
      ConstraintLayout clHomeDeliveryZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHomeDeliveryZoneContainer == null) {
        break missingId;
      }

      id = R.id.cl_payment_delivery_zone_container;
      ConstraintLayout clPaymentDeliveryZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentDeliveryZoneContainer == null) {
        break missingId;
      }

      id = R.id.cl_store_delivery_zone_container;
      ConstraintLayout clStoreDeliveryZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStoreDeliveryZoneContainer == null) {
        break missingId;
      }

      id = R.id.fb_store_delivery_status_container;
      LinearLayout fbStoreDeliveryStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (fbStoreDeliveryStatusContainer == null) {
        break missingId;
      }

      id = R.id.iv_delivery_availability_home;
      ImageView ivDeliveryAvailabilityHome = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryAvailabilityHome == null) {
        break missingId;
      }

      id = R.id.iv_delivery_availability_store;
      ImageView ivDeliveryAvailabilityStore = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryAvailabilityStore == null) {
        break missingId;
      }

      id = R.id.iv_free_return;
      ImageView ivFreeReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeReturn == null) {
        break missingId;
      }

      id = R.id.iv_home_delivery;
      ImageView ivHomeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDelivery == null) {
        break missingId;
      }

      id = R.id.iv_payment_delivery_zone;
      ImageView ivPaymentDeliveryZone = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentDeliveryZone == null) {
        break missingId;
      }

      id = R.id.iv_store_delivery;
      ImageView ivStoreDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreDelivery == null) {
        break missingId;
      }

      id = R.id.ll_home_delivery_status_container;
      LinearLayout llHomeDeliveryStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeDeliveryStatusContainer == null) {
        break missingId;
      }

      id = R.id.ll_notify_me_delivery_container;
      LinearLayout llNotifyMeDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyMeDeliveryContainer == null) {
        break missingId;
      }

      // The root doubles as this container. The cast throws ClassCastException if the root is not
      // a LinearLayout, and because it sits mid-sequence, that happens only after the fourteen
      // lookups above have succeeded.
      LinearLayout llProductDeliveryZoneContainer = (LinearLayout) rootView;

      id = R.id.select_change_notifyme_store_button;
      MaterialButton selectChangeNotifymeStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (selectChangeNotifymeStoreButton == null) {
        break missingId;
      }

      id = R.id.tv_free_return_title;
      TextView tvFreeReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeReturnTitle == null) {
        break missingId;
      }

      id = R.id.tv_from_date_home_delivery;
      TextView tvFromDateHomeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDateHomeDelivery == null) {
        break missingId;
      }

      id = R.id.tv_from_date_store_delivery;
      TextView tvFromDateStoreDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDateStoreDelivery == null) {
        break missingId;
      }

      id = R.id.tv_home_delivery_availability_flag;
      TextView tvHomeDeliveryAvailabilityFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDeliveryAvailabilityFlag == null) {
        break missingId;
      }

      id = R.id.tv_home_delivery_title;
      TextView tvHomeDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_delivery_zone_title;
      TextView tvPaymentDeliveryZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDeliveryZoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_delay;
      TextView tvReturnDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnDelay == null) {
        break missingId;
      }

      id = R.id.tv_store_delivery_availability_flag;
      TextView tvStoreDeliveryAvailabilityFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDeliveryAvailabilityFlag == null) {
        break missingId;
      }

      // Last of the 24 id lookups; reaching the return below means every one of them found a view.
      id = R.id.tv_store_delivery_title;
      TextView tvStoreDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDeliveryTitle == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and
      // llProductDeliveryZoneContainer end up as the same object.
      return new ProductDetailsDeliveryZoneViewLayoutBinding((LinearLayout) rootView,
          buttonNotifyMeHome, clFreeReturnDeliveryZoneContainer, clHomeDeliveryZoneContainer,
          clPaymentDeliveryZoneContainer, clStoreDeliveryZoneContainer,
          fbStoreDeliveryStatusContainer, ivDeliveryAvailabilityHome, ivDeliveryAvailabilityStore,
          ivFreeReturn, ivHomeDelivery, ivPaymentDeliveryZone, ivStoreDelivery,
          llHomeDeliveryStatusContainer, llNotifyMeDeliveryContainer, llProductDeliveryZoneContainer,
          selectChangeNotifymeStoreButton, tvFreeReturnTitle, tvFromDateHomeDelivery,
          tvFromDateStoreDelivery, tvHomeDeliveryAvailabilityFlag, tvHomeDeliveryTitle,
          tvPaymentDeliveryZoneTitle, tvReturnDelay, tvStoreDeliveryAvailabilityFlag,
          tvStoreDeliveryTitle);
    }
    // Only reached through a break, so id is the first id in the lookup order that was not found.
    // For example, if everything up to tv_payment_delivery_zone_title resolves but tv_return_delay
    // does not, getResourceName gives the full name of tv_return_delay for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means inflate and bind never hand back a binding with
    // missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
