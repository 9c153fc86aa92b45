/*
 * Wraps the translucent-black wait layout and exposes only its root LinearLayout, once through
 * getRoot and once as llWhiteProgressBarContainer. Both inflate overloads inflate without
 * attaching, add the root to parent only on request, and then call bind. bind looks up no
 * children, so it fails only on a null root or on a root that is not a LinearLayout.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;

public final class WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llWhiteProgressBarContainer;

  private WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding(LinearLayout rootView,
      LinearLayout llWhiteProgressBarContainer) {
    this.rootView = rootView;
    this.llWhiteProgressBarContainer = llWhiteProgressBarContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for its layout parameters; attach stays false, so the view is added at
    // most once, by the addView below.
    View root = inflater.inflate(R.layout.wait_translucent_black_overlay_white_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llWhiteProgressBarContainer = (LinearLayout) rootView;

    return new WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding((LinearLayout) rootView,
        llWhiteProgressBarContainer);
  }
}
