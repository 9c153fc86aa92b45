/*
 * Wraps the bottom_black_button_layout_margin_normal_x2 layout: a ConstraintLayout root that
 * serves as the bar, a custom spinner text button and a divider. The inflate methods inflate the
 * layout and pass the root to bind. bind casts the root for the bar, then looks up the button and
 * then the divider. Each failed lookup throws at once, so the binding is built only when both
 * exist.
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
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;

public final class BottomBlackButtonLayoutMarginNormalX2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, both taken from the view given to bind.
   */
  @NonNull
  public final ConstraintLayout bottomNavigationBar;

  /**
   * The button type is the app's own CustomSpinnerTextButton, so the lookup below needs a child of
   * that class under bt_bottom.
   */
  @NonNull
  public final CustomSpinnerTextButton btBottom;

  @NonNull
  public final View divider;

  private BottomBlackButtonLayoutMarginNormalX2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavigationBar, @NonNull CustomSpinnerTextButton btBottom,
      @NonNull View divider) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.btBottom = btBottom;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBlackButtonLayoutMarginNormalX2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBlackButtonLayoutMarginNormalX2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only shapes the layout params; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_black_button_layout_margin_normal_x2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBlackButtonLayoutMarginNormalX2Binding bind(@NonNull View rootView) {
    // The root plays the bar role, so it is cast rather than looked up; a non-ConstraintLayout
    // root fails here with ClassCastException.
    ConstraintLayout bottomNavigationBar = (ConstraintLayout) rootView;

    // Each lookup throws at once on failure, so when both children are absent the message names
    // bt_bottom, never divider.
    int id = R.id.bt_bottom;
    CustomSpinnerTextButton btBottom = ViewBindings.findChildViewById(rootView, id);
    if (btBottom == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reassigned so that the error below names the divider's resource, not the button's.
    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BottomBlackButtonLayoutMarginNormalX2Binding((ConstraintLayout) rootView,
        bottomNavigationBar, btBottom, divider);
  }
}
