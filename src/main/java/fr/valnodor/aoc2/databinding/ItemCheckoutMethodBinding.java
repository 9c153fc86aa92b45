/*
 * Gives typed access to the delivery method item: title, subtitle and price text, a details
 * container, and a DeliveryConflictsView. bind casts the root first, then checks its five children
 * in the order the fields are declared, and stops at the first one absent. The
 * DeliveryConflictsView is kept as a view, not as a nested binding, so its inner views are not
 * checked here. rootView and clDeliveryMethodMainView are the same ConstraintLayout.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.newcheckout.customview.DeliveryConflictsView;

public final class ItemCheckoutMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeliveryMethodMainView;

  /**
   * Held as the custom view itself, so no nested bind runs for it and its children are not checked
   * by this class.
   */
  @NonNull
  public final DeliveryConflictsView deliveryConflictsInclude;

  @NonNull
  public final LinearLayout deliveryMethodDetailsContainer;

  @NonNull
  public final TextView deliveryMethodPrice;

  @NonNull
  public final TextView deliveryMethodSubTitle;

  @NonNull
  public final TextView deliveryMethodTitle;

  private ItemCheckoutMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeliveryMethodMainView,
      @NonNull DeliveryConflictsView deliveryConflictsInclude,
      @NonNull LinearLayout deliveryMethodDetailsContainer, @NonNull TextView deliveryMethodPrice,
      @NonNull TextView deliveryMethodSubTitle, @NonNull TextView deliveryMethodTitle) {
    this.rootView = rootView;
    this.clDeliveryMethodMainView = clDeliveryMethodMainView;
    this.deliveryConflictsInclude = deliveryConflictsInclude;
    this.deliveryMethodDetailsContainer = deliveryMethodDetailsContainer;
    this.deliveryMethodPrice = deliveryMethodPrice;
    this.deliveryMethodSubTitle = deliveryMethodSubTitle;
    this.deliveryMethodTitle = deliveryMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes apply only once a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a parent only supplies layout params; addView is then called
    // only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_checkout_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clDeliveryMethodMainView = (ConstraintLayout) rootView;

      // id is set before each lookup so the error path can name the view that failed; if both this
      // view and deliveryMethodTitle are missing, only deliveryConflictsInclude is reported.
      id = R.id.deliveryConflictsInclude;
      // The view found under this id is taken as a DeliveryConflictsView; a view of another class
      // there throws ClassCastException, not the missing-view error.
      DeliveryConflictsView deliveryConflictsInclude = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsInclude == null) {
        break missingId;
      }

      id = R.id.deliveryMethodDetailsContainer;
      LinearLayout deliveryMethodDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodDetailsContainer == null) {
        break missingId;
      }

      id = R.id.deliveryMethodPrice;
      TextView deliveryMethodPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodPrice == null) {
        break missingId;
      }

      id = R.id.deliveryMethodSubTitle;
      TextView deliveryMethodSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodSubTitle == null) {
        break missingId;
      }

      // Last check; reaching the return below means all five children were found.
      id = R.id.deliveryMethodTitle;
      TextView deliveryMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodTitle == null) {
        break missingId;
      }

      // The root goes in twice, as the private rootView and as clDeliveryMethodMainView.
      return new ItemCheckoutMethodBinding((ConstraintLayout) rootView, clDeliveryMethodMainView,
          deliveryConflictsInclude, deliveryMethodDetailsContainer, deliveryMethodPrice,
          deliveryMethodSubTitle, deliveryMethodTitle);
    }
    // getResourceName returns a package:id/entry name, which the NullPointerException message
    // carries so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
