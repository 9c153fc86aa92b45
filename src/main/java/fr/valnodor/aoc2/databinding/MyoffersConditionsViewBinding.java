/*
 * Binds the offer-conditions layout, whose ConstraintLayout root is also exposed as
 * clOfferConditions. The inflate overloads produce the tree and pass it to bind. bind casts the
 * root and then looks up five children by ID in order. It either returns a binding with all fields
 * set or throws a NullPointerException naming the first ID it could not find.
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

import com.google.android.material.divider.MaterialDivider;

import fr.valnodor.aoc2.R;

public final class MyoffersConditionsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOfferConditions;

  @NonNull
  public final ImageView ivConditionBack;

  @NonNull
  public final ImageView ivConditionClose;

  @NonNull
  public final MaterialDivider spConditions;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvConditionsLegals;

  /**
   * The constructor is private, so bind is the only caller and has already ensured that no
   * argument is null.
   */
  private MyoffersConditionsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOfferConditions, @NonNull ImageView ivConditionBack,
      @NonNull ImageView ivConditionClose, @NonNull MaterialDivider spConditions,
      @NonNull TextView tvConditions, @NonNull TextView tvConditionsLegals) {
    this.rootView = rootView;
    this.clOfferConditions = clOfferConditions;
    this.ivConditionBack = ivConditionBack;
    this.ivConditionClose = ivConditionClose;
    this.spConditions = spConditions;
    this.tvConditions = tvConditions;
    this.tvConditionsLegals = tvConditionsLegals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyoffersConditionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot be turned into layout parameters and
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyoffersConditionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs without attaching so that bind receives the layout root itself; when
    // requested, attaching is done on the next line.
    View root = inflater.inflate(R.layout.myoffers_conditions_view, parent, false);
    // Passing true with a null parent would fail at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyoffersConditionsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the throw after this block; only a full set of views reaches the
    // constructor.
    missingId: {
      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      ConstraintLayout clOfferConditions = (ConstraintLayout) rootView;

      // Each lookup records its ID first so that a break leaves id on the missing view; e.g. if
      // iv_condition_back is found but iv_condition_close is not, the message names
      // iv_condition_close.
      id = R.id.iv_condition_back;
      ImageView ivConditionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionBack == null) {
        break missingId;
      }

      id = R.id.iv_condition_close;
      ImageView ivConditionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionClose == null) {
        break missingId;
      }

      id = R.id.sp_conditions;
      // The result is cast to MaterialDivider at this assignment, so a view of another class with
      // this ID throws ClassCastException instead of reaching the null check.
      MaterialDivider spConditions = ViewBindings.findChildViewById(rootView, id);
      if (spConditions == null) {
        break missingId;
      }

      id = R.id.tv_conditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tv_conditions_legals;
      TextView tvConditionsLegals = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionsLegals == null) {
        break missingId;
      }

      return new MyoffersConditionsViewBinding((ConstraintLayout) rootView, clOfferConditions,
          ivConditionBack, ivConditionClose, spConditions, tvConditions, tvConditionsLegals);
    }
    // getResourceName turns the failing int ID into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
