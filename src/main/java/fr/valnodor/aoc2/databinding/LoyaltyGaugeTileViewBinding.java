/*
 * Holds typed references to the loyalty gauge tile views under a LinearLayout root. inflate
 * creates the loyalty_gauge_tile_view layout and passes its root to bind. bind finds each required
 * child by id in a fixed order, wraps the three included layouts in their own bindings as each is
 * found, and throws a NullPointerException naming the first id it cannot find. A binding is
 * returned only when all six children are present.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.basket.basketoffer.BasketEnrollmentAndPromotionTileView;

/**
 * Binding for loyalty_gauge_tile_view: the gauge logos, the two gauges, the offers counter and the
 * enrollment tile.
 */
public final class LoyaltyGaugeTileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BasketEnrollmentAndPromotionTileView enrollmentView;

  @NonNull
  public final ImageView ivLogoUnlimited;

  @NonNull
  public final ImageView ivLogoUnlimitedDe;

  /**
   * This field and the two gauge fields hold bindings of included layouts, not views; their views
   * are reached through those bindings.
   */
  @NonNull
  public final MyOffersCounterBinding myOffersCounterView;

  @NonNull
  public final SubscriptionGaugeBinding subscriptionGauge;

  @NonNull
  public final UnlimitedGaugeBinding unlimitedGauge;

  private LoyaltyGaugeTileViewBinding(@NonNull LinearLayout rootView,
      @NonNull BasketEnrollmentAndPromotionTileView enrollmentView,
      @NonNull ImageView ivLogoUnlimited, @NonNull ImageView ivLogoUnlimitedDe,
      @NonNull MyOffersCounterBinding myOffersCounterView,
      @NonNull SubscriptionGaugeBinding subscriptionGauge,
      @NonNull UnlimitedGaugeBinding unlimitedGauge) {
    this.rootView = rootView;
    this.enrollmentView = enrollmentView;
    this.ivLogoUnlimited = ivLogoUnlimited;
    this.ivLogoUnlimitedDe = ivLogoUnlimitedDe;
    this.myOffersCounterView = myOffersCounterView;
    this.subscriptionGauge = subscriptionGauge;
    this.unlimitedGauge = unlimitedGauge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyGaugeTileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyGaugeTileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only gives layout parameters; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.loyalty_gauge_tile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyGaugeTileViewBinding bind(@NonNull View rootView) {
    int id;
    // A break exits this block to the throw below, and id then holds the view that was missing.
    missingId: {
      id = R.id.enrollment_view;
      BasketEnrollmentAndPromotionTileView enrollmentView = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentView == null) {
        break missingId;
      }

      id = R.id.iv_logo_unlimited;
      ImageView ivLogoUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoUnlimited == null) {
        break missingId;
      }

      id = R.id.iv_logo_unlimited_de;
      ImageView ivLogoUnlimitedDe = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoUnlimitedDe == null) {
        break missingId;
      }

      // The offers counter is an included layout, so the View found here is only the include's
      // root and is wrapped on the next step.
      id = R.id.my_offers_counter_view;
      View myOffersCounterView = ViewBindings.findChildViewById(rootView, id);
      if (myOffersCounterView == null) {
        break missingId;
      }
      // MyOffersCounterBinding.bind runs before the gauge lookups, so a view missing inside the
      // counter throws before those ids are checked.
      MyOffersCounterBinding binding_myOffersCounterView = MyOffersCounterBinding.bind(myOffersCounterView);

      id = R.id.subscription_gauge;
      View subscriptionGauge = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionGauge == null) {
        break missingId;
      }
      SubscriptionGaugeBinding binding_subscriptionGauge = SubscriptionGaugeBinding.bind(subscriptionGauge);

      id = R.id.unlimited_gauge;
      View unlimitedGauge = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedGauge == null) {
        break missingId;
      }
      UnlimitedGaugeBinding binding_unlimitedGauge = UnlimitedGaugeBinding.bind(unlimitedGauge);

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new LoyaltyGaugeTileViewBinding((LinearLayout) rootView, enrollmentView,
          ivLogoUnlimited, ivLogoUnlimitedDe, binding_myOffersCounterView,
          binding_subscriptionGauge, binding_unlimitedGauge);
    }
    // For example, if no unlimited_gauge view exists, id is R.id.unlimited_gauge and the message
    // ends with its package:id/unlimited_gauge name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
