/*
 * Binds the swipe_card_view_b_locked layout, whose root ConstraintLayout serves as the card and
 * must contain one required child, the opacity overlay. Both inflate overloads build the view tree
 * and hand it to bind, which throws NullPointerException if the overlay is missing.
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

public final class SwipeCardViewBLockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final View vOpacityOverlay;

  private SwipeCardViewBLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull View vOpacityOverlay) {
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
  public static SwipeCardViewBLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardViewBLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the card root is returned; attaching is done afterwards
    // with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_card_view_b_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardViewBLockedBinding bind(@NonNull View rootView) {
    // With a single lookup, the missing-id check is written inline instead of in a labelled block.
    // card and rootView end up as the same object, and the cast fails if the root is not a
    // ConstraintLayout.
    ConstraintLayout card = (ConstraintLayout) rootView;

    int id = R.id.v_opacity_overlay;
    View vOpacityOverlay = ViewBindings.findChildViewById(rootView, id);
    if (vOpacityOverlay == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SwipeCardViewBLockedBinding((ConstraintLayout) rootView, card, vOpacityOverlay);
  }
}
