/*
 * Wraps the wait overlay layout whose root LinearLayout is the only exposed view; bind performs no
 * child lookups. Both inflate overloads end in bind. bind rejects a null root, and otherwise it
 * can fail only with a ClassCastException when the root is not a LinearLayout.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;

public final class WaitOverlayLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the one cast root for both.
   */
  public final LinearLayout llBlackProgressBarContainer;

  private WaitOverlayLayoutBinding(LinearLayout rootView,
      LinearLayout llBlackProgressBarContainer) {
    this.rootView = rootView;
    this.llBlackProgressBarContainer = llBlackProgressBarContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WaitOverlayLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WaitOverlayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wait_overlay_layout, parent, false);
    // Needs a non-null parent when true; the one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitOverlayLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llBlackProgressBarContainer = (LinearLayout) rootView;

    return new WaitOverlayLayoutBinding((LinearLayout) rootView, llBlackProgressBarContainer);
  }
}
