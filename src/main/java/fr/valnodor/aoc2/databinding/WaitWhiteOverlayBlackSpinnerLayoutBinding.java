/*
 * Binds the white wait layout, whose root LinearLayout is the only exposed view, reachable through
 * getRoot and llBlackProgressBarContainer alike. Both inflate overloads end in bind. bind needs a
 * non-null LinearLayout root and performs no id lookups, so no missing-view error can arise here.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;

public final class WaitWhiteOverlayBlackSpinnerLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llBlackProgressBarContainer;

  private WaitWhiteOverlayBlackSpinnerLayoutBinding(LinearLayout rootView,
      LinearLayout llBlackProgressBarContainer) {
    this.rootView = rootView;
    this.llBlackProgressBarContainer = llBlackProgressBarContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WaitWhiteOverlayBlackSpinnerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WaitWhiteOverlayBlackSpinnerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wait_white_overlay_black_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitWhiteOverlayBlackSpinnerLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException, not with a missing-view error.
    LinearLayout llBlackProgressBarContainer = (LinearLayout) rootView;

    return new WaitWhiteOverlayBlackSpinnerLayoutBinding((LinearLayout) rootView,
        llBlackProgressBarContainer);
  }
}
