/*
 * Binds the unlimited_gauge layout, whose root is a LinearLayout rather than a ConstraintLayout.
 * It gives typed fields for the points progress container, the loyalty icon, the point-text row,
 * the progress bar and five TextViews. The root appears twice, through getRoot() and as
 * llUnlimitedGauge. inflate creates the tree and bind resolves each child by id in a fixed order,
 * throwing NullPointerException with the resource name of the first missing one, so a returned
 * binding has every field set.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class UnlimitedGaugeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPointsProgress;

  @NonNull
  public final ImageView ivLoyaltyIcon;

  @NonNull
  public final LinearLayout llPointTexts;

  /**
   * Not a child: bind stores the root itself here, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llUnlimitedGauge;

  @NonNull
  public final ProgressBar pgLoyaltyPoint;

  @NonNull
  public final TextView tvBasketLoyaltyInfoNextLevel;

  @NonNull
  public final TextView tvBasketLoyaltyInfoPointEarn;

  @NonNull
  public final TextView tvLoyaltyEarnedPoints;

  @NonNull
  public final TextView tvLoyaltyPointsSlash;

  @NonNull
  public final TextView tvLoyaltyReductionPoints;

  /**
   * Private; reached only from bind after all nine lookups and the root cast have succeeded.
   */
  private UnlimitedGaugeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPointsProgress, @NonNull ImageView ivLoyaltyIcon,
      @NonNull LinearLayout llPointTexts, @NonNull LinearLayout llUnlimitedGauge,
      @NonNull ProgressBar pgLoyaltyPoint, @NonNull TextView tvBasketLoyaltyInfoNextLevel,
      @NonNull TextView tvBasketLoyaltyInfoPointEarn, @NonNull TextView tvLoyaltyEarnedPoints,
      @NonNull TextView tvLoyaltyPointsSlash, @NonNull TextView tvLoyaltyReductionPoints) {
    this.rootView = rootView;
    this.clPointsProgress = clPointsProgress;
    this.ivLoyaltyIcon = ivLoyaltyIcon;
    this.llPointTexts = llPointTexts;
    this.llUnlimitedGauge = llUnlimitedGauge;
    this.pgLoyaltyPoint = pgLoyaltyPoint;
    this.tvBasketLoyaltyInfoNextLevel = tvBasketLoyaltyInfoNextLevel;
    this.tvBasketLoyaltyInfoPointEarn = tvBasketLoyaltyInfoPointEarn;
    this.tvLoyaltyEarnedPoints = tvLoyaltyEarnedPoints;
    this.tvLoyaltyPointsSlash = tvLoyaltyPointsSlash;
    this.tvLoyaltyReductionPoints = tvLoyaltyReductionPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlimitedGaugeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlimitedGaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value that bind receives. The parent
    // only shapes LayoutParams and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.unlimited_gauge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlimitedGaugeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to the throw after this block, leaving id set to the
    // id that was searched.
    missingId: {
      id = R.id.cl_points_progress;
      // findChildViewById looks only among the root's descendants, not at the root itself.
      ConstraintLayout clPointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (clPointsProgress == null) {
        break missingId;
      }

      id = R.id.iv_loyalty_icon;
      ImageView ivLoyaltyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoyaltyIcon == null) {
        break missingId;
      }

      id = R.id.ll_point_texts;
      LinearLayout llPointTexts = ViewBindings.findChildViewById(rootView, id);
      if (llPointTexts == null) {
        break missingId;
      }

      // The root cast sits between lookups and needs no null check, because rootView is @NonNull.
      // It runs only after the first three lookups succeed, and it throws ClassCastException if
      // the layout root is not a LinearLayout.
      LinearLayout llUnlimitedGauge = (LinearLayout) rootView;

      id = R.id.pg_loyalty_point;
      // A ProgressBar is required here, so the view with this id must be a ProgressBar or a
      // subclass.
      ProgressBar pgLoyaltyPoint = ViewBindings.findChildViewById(rootView, id);
      if (pgLoyaltyPoint == null) {
        break missingId;
      }

      id = R.id.tv_basket_loyalty_info_next_level;
      TextView tvBasketLoyaltyInfoNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketLoyaltyInfoNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_basket_loyalty_info_point_earn;
      TextView tvBasketLoyaltyInfoPointEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketLoyaltyInfoPointEarn == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_earned_points;
      TextView tvLoyaltyEarnedPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyEarnedPoints == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_points_slash;
      // Required like the others, even though it is a separate TextView between the point values.
      TextView tvLoyaltyPointsSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyPointsSlash == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_reduction_points;
      TextView tvLoyaltyReductionPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyReductionPoints == null) {
        break missingId;
      }

      return new UnlimitedGaugeBinding((LinearLayout) rootView, clPointsProgress, ivLoyaltyIcon,
          llPointTexts, llUnlimitedGauge, pgLoyaltyPoint, tvBasketLoyaltyInfoNextLevel,
          tvBasketLoyaltyInfoPointEarn, tvLoyaltyEarnedPoints, tvLoyaltyPointsSlash,
          tvLoyaltyReductionPoints);
    }
    // For example, if every other view is present but tv_loyalty_reduction_points is not, id still
    // holds that id after the last break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
