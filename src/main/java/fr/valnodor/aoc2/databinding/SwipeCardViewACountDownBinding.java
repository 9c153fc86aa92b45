/*
 * Binds the swipe_card_view_a_count_down layout: a CountDownView, a nested count-down container,
 * three text views and an opacity overlay inside a root ConstraintLayout that is also exposed as
 * card. inflate inflates detached, optionally attaches the root to the parent and calls bind. bind
 * casts the root, then looks up the six children in a fixed order; the first one missing ends the
 * labeled block, and its id is reported in a NullPointerException.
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

public final class SwipeCardViewACountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root; clContainerCountDown, by contrast, is a separate child found by id.
   */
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

  private SwipeCardViewACountDownBinding(@NonNull ConstraintLayout rootView,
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
  public static SwipeCardViewACountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardViewACountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here; attaching is manual below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.swipe_card_view_a_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardViewACountDownBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Six lookups follow; for example, if the first five are found and v_opacity_overlay is not,
    // id holds v_opacity_overlay at the break and the message names it.
    missingId: {
      // Cast first, before id is set, so a wrong root type throws ClassCastException instead of
      // reaching the missing-id path.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.cdv_count_down_value;
      // The assignment casts to the custom CountDownView type, as the subtitle lookup below does
      // for NegativePaddingTextView, so a view of another class under these ids throws
      // ClassCastException.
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

      return new SwipeCardViewACountDownBinding((ConstraintLayout) rootView, card,
          cdvCountDownValue, clContainerCountDown, tvStoreTitleInCountDownContainer,
          tvSubtitleInCountDownContainer, tvTextDescriptionInCountDownContainer, vOpacityOverlay);
    }
    // getResourceName resolves the recorded id, always the first one not found, to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
