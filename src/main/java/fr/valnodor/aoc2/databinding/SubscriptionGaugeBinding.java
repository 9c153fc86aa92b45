/*
 * Binds the subscription_gauge layout: a ConstraintLayout root with an image and three text views.
 * The inflate overloads inflate the layout unattached, attach it to parent only if asked, and
 * delegate to bind. bind casts the root, then resolves the four children in a fixed order. The
 * first lookup that returns null stops the build, and its ID is named in a NullPointerException.
 * The finished holder is immutable, and clSubscriptionGauge and getRoot share the root view.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SubscriptionGaugeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout clSubscriptionGauge;

  @NonNull
  public final ImageView ivFidelity;

  @NonNull
  public final TextView tvBasketLoyaltyInfoNextLevel;

  @NonNull
  public final TextView tvWinPointsPrimary;

  @NonNull
  public final TextView tvWinPointsSecondary;

  private SubscriptionGaugeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubscriptionGauge, @NonNull ImageView ivFidelity,
      @NonNull TextView tvBasketLoyaltyInfoNextLevel, @NonNull TextView tvWinPointsPrimary,
      @NonNull TextView tvWinPointsSecondary) {
    this.rootView = rootView;
    this.clSubscriptionGauge = clSubscriptionGauge;
    this.ivFidelity = ivFidelity;
    this.tvBasketLoyaltyInfoNextLevel = tvBasketLoyaltyInfoNextLevel;
    this.tvWinPointsPrimary = tvWinPointsPrimary;
    this.tvWinPointsSecondary = tvWinPointsSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionGaugeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionGaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated layout rather than parent. addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subscription_gauge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionGaugeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any child is checked, so a wrong root type fails with
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout clSubscriptionGauge = (ConstraintLayout) rootView;

      // The children are checked in the order iv_fidelity, tv_basket_loyalty_info_next_level,
      // tv_win_points_primary, tv_win_points_secondary. Only the first one missing is reported.
      id = R.id.iv_fidelity;
      ImageView ivFidelity = ViewBindings.findChildViewById(rootView, id);
      if (ivFidelity == null) {
        break missingId;
      }

      id = R.id.tv_basket_loyalty_info_next_level;
      TextView tvBasketLoyaltyInfoNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketLoyaltyInfoNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_win_points_primary;
      TextView tvWinPointsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPointsPrimary == null) {
        break missingId;
      }

      id = R.id.tv_win_points_secondary;
      TextView tvWinPointsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPointsSecondary == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null views, so every public field
      // is set.
      return new SubscriptionGaugeBinding((ConstraintLayout) rootView, clSubscriptionGauge,
          ivFidelity, tvBasketLoyaltyInfoNextLevel, tvWinPointsPrimary, tvWinPointsSecondary);
    }
    // For example, if the first three are found but tv_win_points_secondary is not, id holds that
    // ID and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
