/*
 * Gives typed access to the swipe_card_view_template_a layout: the root background blocker, two
 * ImageViews, a ProgressBar and five text views, one of which is a NegativePaddingTextView.
 * inflate builds the tree from the layout and passes it to bind. bind resolves the eight children
 * in a fixed order and stops at the first one it cannot find. A binding therefore exists only when
 * all of them were found, which is why every field can be marked @NonNull.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.negativetoppaddingtextview.NegativePaddingTextView;

public final class SwipeCardViewTemplateABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the layout root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout cardBackgroundBlocker;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final ImageView ivCrossRemoveCard;

  @NonNull
  public final ProgressBar spinnerCallToAction;

  @NonNull
  public final TextView tvCallToAction;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final NegativePaddingTextView tvSubtitle;

  @NonNull
  public final TextView tvTextDescription;

  @NonNull
  public final TextView tvTitleDescription;

  private SwipeCardViewTemplateABinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardBackgroundBlocker, @NonNull ImageView ivCardImage,
      @NonNull ImageView ivCrossRemoveCard, @NonNull ProgressBar spinnerCallToAction,
      @NonNull TextView tvCallToAction, @NonNull TextView tvStoreTitle,
      @NonNull NegativePaddingTextView tvSubtitle, @NonNull TextView tvTextDescription,
      @NonNull TextView tvTitleDescription) {
    this.rootView = rootView;
    this.cardBackgroundBlocker = cardBackgroundBlocker;
    this.ivCardImage = ivCardImage;
    this.ivCrossRemoveCard = ivCrossRemoveCard;
    this.spinnerCallToAction = spinnerCallToAction;
    this.tvCallToAction = tvCallToAction;
    this.tvStoreTitle = tvStoreTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTextDescription = tvTextDescription;
    this.tvTitleDescription = tvTitleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardViewTemplateABinding inflate(@NonNull LayoutInflater inflater) {
    // Loads the layout with no container, so the root is detached and has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardViewTemplateABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the inflated root rather than parent; the
    // parent only supplies LayoutParams. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.swipe_card_view_template_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardViewTemplateABinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the constructor and lands on the throw, with id set to the
    // lookup that failed. Lookups run in field order, so if both tv_store_title and tv_subtitle
    // are missing, only tv_store_title is reported.
    missingId: {
      // Cast rather than looked up; a root of any other type throws ClassCastException here.
      ConstraintLayout cardBackgroundBlocker = (ConstraintLayout) rootView;

      id = R.id.iv_card_image;
      // Searches the descendants of rootView; null means the layout has no view with this id.
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.iv_cross_remove_card;
      ImageView ivCrossRemoveCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossRemoveCard == null) {
        break missingId;
      }

      id = R.id.spinner_call_to_action;
      ProgressBar spinnerCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCallToAction == null) {
        break missingId;
      }

      id = R.id.tv_call_to_action;
      TextView tvCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCallToAction == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      // Typed as NegativePaddingTextView, so the view with this id must be that class in the
      // layout.
      NegativePaddingTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_text_description;
      TextView tvTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDescription == null) {
        break missingId;
      }

      id = R.id.tv_title_description;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      return new SwipeCardViewTemplateABinding((ConstraintLayout) rootView, cardBackgroundBlocker,
          ivCardImage, ivCrossRemoveCard, spinnerCallToAction, tvCallToAction, tvStoreTitle,
          tvSubtitle, tvTextDescription, tvTitleDescription);
    }
    // Converts the failing numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
