/*
 * Binds the reward_item_warning layout to typed fields: a ConstraintLayout root with an alert
 * icon, a separator view and a text view. inflate builds the tree, optionally adds it to a parent,
 * and passes the root to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first absent id.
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

public final class RewardItemWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  /**
   * Typed as a plain View, so a view of any class with id rewards_separator satisfies the lookup.
   */
  @NonNull
  public final View rewardsSeparator;

  /**
   * Uses the id name tv_reward_tile, the same as in reward_item. Each lookup is scoped to this
   * binding's own root view.
   */
  @NonNull
  public final TextView tvRewardTile;

  private RewardItemWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlertIcon, @NonNull View rewardsSeparator,
      @NonNull TextView tvRewardTile) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.rewardsSeparator = rewardsSeparator;
    this.tvRewardTile = tvRewardTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardItemWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root. The optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reward_item_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.rewards_separator;
      View rewardsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rewardsSeparator == null) {
        break missingId;
      }

      id = R.id.tv_reward_tile;
      TextView tvRewardTile = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTile == null) {
        break missingId;
      }

      // Constructed only after all three lookups pass. The cast of the root to ConstraintLayout
      // happens here, last.
      return new RewardItemWarningBinding((ConstraintLayout) rootView, ivAlertIcon, rewardsSeparator,
          tvRewardTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
