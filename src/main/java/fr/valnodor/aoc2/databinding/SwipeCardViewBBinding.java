/*
 * Binds the swipe_card_view_b layout, exposing the root ConstraintLayout, also as card, and the
 * v_opacity_overlay child. inflate inflates detached, optionally adds the root to the parent, and
 * calls bind, which throws a NullPointerException naming the overlay id when that child is
 * missing.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SwipeCardViewBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final View vOpacityOverlay;

  private SwipeCardViewBBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout card,
      @NonNull View vOpacityOverlay) {
    this.rootView = rootView;
    this.card = card;
    this.vOpacityOverlay = vOpacityOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardViewBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardViewBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.swipe_card_view_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardViewBBinding bind(@NonNull View rootView) {
    // card is the root itself, cast rather than looked up, so it is the same object getRoot()
    // returns.
    ConstraintLayout card = (ConstraintLayout) rootView;

    // Typed as plain View, so only the absence of this id fails, not its class; the message gives
    // its resource name.
    View vOpacityOverlay = ViewBindings.findChildViewById(rootView, R.id.v_opacity_overlay);
    if (vOpacityOverlay == null) {
      String missingId = rootView.getResources().getResourceName(R.id.v_opacity_overlay);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SwipeCardViewBBinding((ConstraintLayout) rootView, card, vOpacityOverlay);
  }
}
