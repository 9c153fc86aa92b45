/*
 * Binds the swipe_card_locked_overlay layout: a lock icon, call-to-action, store title, subtitle
 * and description views under a root ConstraintLayout that is also exposed as clContainerLocked.
 * inflate inflates detached, optionally adds the root to the parent and calls bind. bind casts the
 * root first, then looks up the five children in a fixed order, and throws a NullPointerException
 * naming the first absent id.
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
import fr.valnodor.aoc2.ui.custom.negativetoppaddingtextview.NegativePaddingTextView;

public final class SwipeCardLockedOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as the private root; there is no separate lookup for it.
   */
  @NonNull
  public final ConstraintLayout clContainerLocked;

  @NonNull
  public final ImageView ivLockedUnlocked;

  @NonNull
  public final TextView tvCallToActionLocked;

  @NonNull
  public final TextView tvStoreTitleInLockedContainer;

  /**
   * Typed as the custom NegativePaddingTextView, so the view under tv_subtitle_in_locked_container
   * must be of that class.
   */
  @NonNull
  public final NegativePaddingTextView tvSubtitleInLockedContainer;

  @NonNull
  public final TextView tvTextDescriptionInLockedContainer;

  private SwipeCardLockedOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerLocked, @NonNull ImageView ivLockedUnlocked,
      @NonNull TextView tvCallToActionLocked, @NonNull TextView tvStoreTitleInLockedContainer,
      @NonNull NegativePaddingTextView tvSubtitleInLockedContainer,
      @NonNull TextView tvTextDescriptionInLockedContainer) {
    this.rootView = rootView;
    this.clContainerLocked = clContainerLocked;
    this.ivLockedUnlocked = ivLockedUnlocked;
    this.tvCallToActionLocked = tvCallToActionLocked;
    this.tvStoreTitleInLockedContainer = tvStoreTitleInLockedContainer;
    this.tvSubtitleInLockedContainer = tvSubtitleInLockedContainer;
    this.tvTextDescriptionInLockedContainer = tvTextDescriptionInLockedContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardLockedOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardLockedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent set to true requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.swipe_card_locked_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardLockedOverlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // For example, with the icon and call-to-action present but the store title missing, id is
    // tv_store_title_in_locked_container at the break, and the subtitle and description are never
    // searched.
    missingId: {
      // The cast runs before id is first assigned; a root of another type throws
      // ClassCastException here, before any break is possible.
      ConstraintLayout clContainerLocked = (ConstraintLayout) rootView;

      id = R.id.iv_locked_unlocked;
      ImageView ivLockedUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLockedUnlocked == null) {
        break missingId;
      }

      id = R.id.tv_call_to_action_locked;
      TextView tvCallToActionLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvCallToActionLocked == null) {
        break missingId;
      }

      id = R.id.tv_store_title_in_locked_container;
      TextView tvStoreTitleInLockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitleInLockedContainer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_in_locked_container;
      // The assignment casts the found view, so a plain TextView under this id throws
      // ClassCastException rather than the missing-view error.
      NegativePaddingTextView tvSubtitleInLockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleInLockedContainer == null) {
        break missingId;
      }

      id = R.id.tv_text_description_in_locked_container;
      TextView tvTextDescriptionInLockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDescriptionInLockedContainer == null) {
        break missingId;
      }

      return new SwipeCardLockedOverlayBinding((ConstraintLayout) rootView, clContainerLocked,
          ivLockedUnlocked, tvCallToActionLocked, tvStoreTitleInLockedContainer,
          tvSubtitleInLockedContainer, tvTextDescriptionInLockedContainer);
    }
    // Only reached by a break, and every break follows an assignment to id, so id here always
    // names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
