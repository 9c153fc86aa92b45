/*
 * Holds direct references to the views of the swipe_card_view_b_count_down layout, so callers can
 * set the countdown, titles, description and overlay without repeated lookups. Both inflate
 * overloads end in bind, which finds each required child by id and throws if one is absent, so a
 * returned binding has every field non-null. The root ConstraintLayout is exposed twice, through
 * getRoot() and through the public card field, and both refer to the same object.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.countdown.CountDownView;
import fr.valnodor.aoc2.ui.custom.negativetoppaddingtextview.NegativePaddingTextView;

public final class SwipeCardViewBCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final CountDownView cdvCountDownValue;

  @NonNull
  public final ConstraintLayout clContainerCountDown;

  @NonNull
  public final TextView tvStoreTitleInCountDownContainer;

  @NonNull
  public final NegativePaddingTextView tvSubtitleInCountDownContainer;

  @NonNull
  public final TextView tvTextDescriptionInCountDownContainer;

  @NonNull
  public final View vOpacityOverlay;

  /**
   * Private, so instances come only from bind, and only after every view lookup has succeeded.
   */
  private SwipeCardViewBCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull CountDownView cdvCountDownValue,
      @NonNull ConstraintLayout clContainerCountDown,
      @NonNull TextView tvStoreTitleInCountDownContainer,
      @NonNull NegativePaddingTextView tvSubtitleInCountDownContainer,
      @NonNull TextView tvTextDescriptionInCountDownContainer, @NonNull View vOpacityOverlay) {
    this.rootView = rootView;
    this.card = card;
    this.cdvCountDownValue = cdvCountDownValue;
    this.clContainerCountDown = clContainerCountDown;
    this.tvStoreTitleInCountDownContainer = tvStoreTitleInCountDownContainer;
    this.tvSubtitleInCountDownContainer = tvSubtitleInCountDownContainer;
    this.tvTextDescriptionInCountDownContainer = tvTextDescriptionInCountDownContainer;
    this.vOpacityOverlay = vOpacityOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardViewBCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardViewBCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card root and not the parent, which
    // bind needs. The parent is still passed so the root gets its LayoutParams type. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.swipe_card_view_b_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardViewBCountDownBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched, so
    // the exception names the first missing view in lookup order. For example, if
    // cdv_count_down_value is found but cl_container_count_down is not, the message reports
    // cl_container_count_down.
    missingId: {
      // The card is the root view itself, not a child, and the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.cdv_count_down_value;
      // findChildViewById searches only the root's descendants and returns null when no view has
      // this id.
      CountDownView cdvCountDownValue = ViewBindings.findChildViewById(rootView, id);
      if (cdvCountDownValue == null) {
        break missingId;
      }

      id = R.id.cl_container_count_down;
      ConstraintLayout clContainerCountDown = ViewBindings.findChildViewById(rootView, id);
      if (clContainerCountDown == null) {
        break missingId;
      }

      id = R.id.tv_store_title_in_count_down_container;
      TextView tvStoreTitleInCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitleInCountDownContainer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_in_count_down_container;
      NegativePaddingTextView tvSubtitleInCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleInCountDownContainer == null) {
        break missingId;
      }

      id = R.id.tv_text_description_in_count_down_container;
      TextView tvTextDescriptionInCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDescriptionInCountDownContainer == null) {
        break missingId;
      }

      id = R.id.v_opacity_overlay;
      View vOpacityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOpacityOverlay == null) {
        break missingId;
      }

      return new SwipeCardViewBCountDownBinding((ConstraintLayout) rootView, card, cdvCountDownValue,
          clContainerCountDown, tvStoreTitleInCountDownContainer, tvSubtitleInCountDownContainer,
          tvTextDescriptionInCountDownContainer, vOpacityOverlay);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
