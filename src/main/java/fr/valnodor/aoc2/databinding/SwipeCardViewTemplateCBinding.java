/*
 * Holds typed references for the swipe_card_view_template_c layout: the root ConstraintLayout used
 * as cardBackgroundBlocker, three ImageViews, a ProgressBar and three TextViews. inflate loads the
 * layout and always finishes with bind. bind searches for the seven children in declaration order
 * and throws as soon as one is absent. Callers can then use every field without null checks, and
 * getRoot() returns the same ConstraintLayout as cardBackgroundBlocker.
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

public final class SwipeCardViewTemplateCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardBackgroundBlocker;

  @NonNull
  public final ImageView ivCardImage;

  /**
   * Here the card title is an ImageView, so the layout's iv_card_title view must be an ImageView
   * or a subclass.
   */
  @NonNull
  public final ImageView ivCardTitle;

  @NonNull
  public final ImageView ivCrossRemoveCard;

  @NonNull
  public final ProgressBar spinnerCallToAction;

  @NonNull
  public final TextView tvCallToAction;

  @NonNull
  public final TextView tvTextDescription;

  @NonNull
  public final TextView tvTitleDescription;

  /**
   * Only bind calls this, and only once all seven lookups have returned a view.
   */
  private SwipeCardViewTemplateCBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardBackgroundBlocker, @NonNull ImageView ivCardImage,
      @NonNull ImageView ivCardTitle, @NonNull ImageView ivCrossRemoveCard,
      @NonNull ProgressBar spinnerCallToAction, @NonNull TextView tvCallToAction,
      @NonNull TextView tvTextDescription, @NonNull TextView tvTitleDescription) {
    this.rootView = rootView;
    this.cardBackgroundBlocker = cardBackgroundBlocker;
    this.ivCardImage = ivCardImage;
    this.ivCardTitle = ivCardTitle;
    this.ivCrossRemoveCard = ivCrossRemoveCard;
    this.spinnerCallToAction = spinnerCallToAction;
    this.tvCallToAction = tvCallToAction;
    this.tvTextDescription = tvTextDescription;
    this.tvTitleDescription = tvTitleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardViewTemplateCBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither placed in a
    // container nor given container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardViewTemplateCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is bound. addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_card_view_template_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardViewTemplateCBinding bind(@NonNull View rootView) {
    int id;
    // If iv_card_image and iv_card_title both resolve but iv_cross_remove_card does not, control
    // breaks here with id equal to R.id.iv_cross_remove_card, and the four later lookups are
    // skipped.
    missingId: {
      // No lookup is needed: the background blocker is the root, and the cast fails if the root is
      // not a ConstraintLayout.
      ConstraintLayout cardBackgroundBlocker = (ConstraintLayout) rootView;

      id = R.id.iv_card_image;
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.iv_card_title;
      ImageView ivCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTitle == null) {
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

      return new SwipeCardViewTemplateCBinding((ConstraintLayout) rootView, cardBackgroundBlocker,
          ivCardImage, ivCardTitle, ivCrossRemoveCard, spinnerCallToAction, tvCallToAction,
          tvTextDescription, tvTitleDescription);
    }
    // Turns the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
