/*
 * Binds the swipe_card_view_template_b layout, which pairs the root ConstraintLayout, exposed as
 * cardBackgroundBlocker, with a ProductTileView and a call-to-action TextView. inflate produces
 * the view tree and bind looks up the two children by id. bind throws NullPointerException naming
 * the first child it cannot find, and otherwise returns a binding with all fields set.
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
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView;

public final class SwipeCardViewTemplateBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardBackgroundBlocker;

  @NonNull
  public final ProductTileView ptvProductTitleView;

  @NonNull
  public final TextView tvCallToAction;

  /**
   * Private; bind is the only caller and supplies the root twice, as rootView and as
   * cardBackgroundBlocker.
   */
  private SwipeCardViewTemplateBBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardBackgroundBlocker,
      @NonNull ProductTileView ptvProductTitleView, @NonNull TextView tvCallToAction) {
    this.rootView = rootView;
    this.cardBackgroundBlocker = cardBackgroundBlocker;
    this.ptvProductTitleView = ptvProductTitleView;
    this.tvCallToAction = tvCallToAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardViewTemplateBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardViewTemplateBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's LayoutParams while
    // keeping the root as the return value that bind needs.
    View root = inflater.inflate(R.layout.swipe_card_view_template_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardViewTemplateBBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself, cast without a lookup; if the root is of another type, this throws
      // ClassCastException.
      ConstraintLayout cardBackgroundBlocker = (ConstraintLayout) rootView;

      id = R.id.ptv_product_title_view;
      ProductTileView ptvProductTitleView = ViewBindings.findChildViewById(rootView, id);
      // If the product tile is missing, the break leaves id at ptv_product_title_view and
      // tv_call_to_action is never searched.
      if (ptvProductTitleView == null) {
        break missingId;
      }

      id = R.id.tv_call_to_action;
      TextView tvCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCallToAction == null) {
        break missingId;
      }

      return new SwipeCardViewTemplateBBinding((ConstraintLayout) rootView, cardBackgroundBlocker,
          ptvProductTitleView, tvCallToAction);
    }
    // Runs only after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
