/*
 * Wraps the swipe_card_view_c layout: the root ConstraintLayout, exposed both as getRoot() and as
 * card, plus the v_opacity_overlay child. bind is the only place that creates an instance and it
 * rejects a tree without the overlay, so each inflate call either returns a complete binding or
 * throws.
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

public final class SwipeCardViewCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final View vOpacityOverlay;

  private SwipeCardViewCBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout card,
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
  public static SwipeCardViewCBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardViewCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies LayoutParams; attaching happens below so the card root stays
    // the value passed to bind.
    View root = inflater.inflate(R.layout.swipe_card_view_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardViewCBinding bind(@NonNull View rootView) {
    ConstraintLayout card = (ConstraintLayout) rootView;

    int id = R.id.v_opacity_overlay;
    // Returns null when no descendant of the root has this id; the error then reports that id's
    // resource name.
    View vOpacityOverlay = ViewBindings.findChildViewById(rootView, id);
    if (vOpacityOverlay == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SwipeCardViewCBinding((ConstraintLayout) rootView, card, vOpacityOverlay);
  }
}
