/*
 * Binds the translucent-gray wait layout, whose root LinearLayout is exposed both through getRoot
 * and as llBlackProgressBarContainer. inflate builds the tree from the layout resource, adds it to
 * parent only on request, and passes the root to bind. bind checks for null and casts, without any
 * child lookup.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;

public final class WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llBlackProgressBarContainer;

  private WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding(LinearLayout rootView,
      LinearLayout llBlackProgressBarContainer) {
    this.rootView = rootView;
    this.llBlackProgressBarContainer = llBlackProgressBarContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding inflate(
      LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result has no parent and the caller must
    // add getRoot itself.
    return inflate(inflater, null, false);
  }

  public static WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wait_translucent_gray_overlay_black_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding bind(View rootView) {
    // The explicit check throws with the message rootView, so the casts below never see null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llBlackProgressBarContainer = (LinearLayout) rootView;

    return new WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding((LinearLayout) rootView,
        llBlackProgressBarContainer);
  }
}
