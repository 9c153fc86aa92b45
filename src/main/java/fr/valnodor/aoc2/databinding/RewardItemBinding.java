/*
 * Binds the reward_item layout, a FrameLayout root, to typed fields for a radio indicator image, a
 * square reward image, a holder LinearLayout and four text views. inflate creates the tree and
 * passes its root to bind. bind resolves the seven children in the order the fields are declared
 * and fails with a NullPointerException that names the first missing id. A binding that is
 * returned therefore has no null field, and getRoot gives back the same FrameLayout that bind
 * received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class RewardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRadioReward;

  /**
   * Declared as SquareImageView, so the view with id iv_reward must be that class or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SquareImageView ivReward;

  @NonNull
  public final LinearLayout llRewardMainHolder;

  @NonNull
  public final TextView tvRewardConditions;

  @NonNull
  public final TextView tvRewardDate;

  @NonNull
  public final TextView tvRewardDescription;

  @NonNull
  public final TextView tvRewardTile;

  private RewardItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRadioReward,
      @NonNull SquareImageView ivReward, @NonNull LinearLayout llRewardMainHolder,
      @NonNull TextView tvRewardConditions, @NonNull TextView tvRewardDate,
      @NonNull TextView tvRewardDescription, @NonNull TextView tvRewardTile) {
    this.rootView = rootView;
    this.ivRadioReward = ivRadioReward;
    this.ivReward = ivReward;
    this.llRewardMainHolder = llRewardMainHolder;
    this.tvRewardConditions = tvRewardConditions;
    this.tvRewardDate = tvRewardDate;
    this.tvRewardDescription = tvRewardDescription;
    this.tvRewardTile = tvRewardTile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, which bind
    // needs. The parent, if given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.reward_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order matters for reporting: when several ids are missing, the message names the
    // earliest one in this sequence. For example, iv_radio_reward is named before tv_reward_date.
    missingId: {
      id = R.id.iv_radio_reward;
      ImageView ivRadioReward = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioReward == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      SquareImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ll_reward_main_holder;
      LinearLayout llRewardMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (llRewardMainHolder == null) {
        break missingId;
      }

      id = R.id.tv_reward_conditions;
      TextView tvRewardConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardConditions == null) {
        break missingId;
      }

      id = R.id.tv_reward_date;
      TextView tvRewardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDate == null) {
        break missingId;
      }

      id = R.id.tv_reward_description;
      TextView tvRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDescription == null) {
        break missingId;
      }

      id = R.id.tv_reward_tile;
      TextView tvRewardTile = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTile == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check, so the root type is verified only after all seven
      // children were found.
      return new RewardItemBinding((FrameLayout) rootView, ivRadioReward, ivReward,
          llRewardMainHolder, tvRewardConditions, tvRewardDate, tvRewardDescription, tvRewardTile);
    }
    // Only the break path reaches here, and id then names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
