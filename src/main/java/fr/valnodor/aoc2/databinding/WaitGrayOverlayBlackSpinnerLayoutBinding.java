/*
 * Wraps the wait layout whose root LinearLayout holds a ProgressBar, giving typed access to both.
 * Either inflate overload builds the view tree and hands the root to bind. bind looks up the
 * ProgressBar and either returns a binding or throws an exception that names the missing id.
 * llBlackProgressBarContainer and getRoot return the same object.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class WaitGrayOverlayBlackSpinnerLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llBlackProgressBarContainer;

  public final ProgressBar pbProgress;

  private WaitGrayOverlayBlackSpinnerLayoutBinding(LinearLayout rootView,
      LinearLayout llBlackProgressBarContainer, ProgressBar pbProgress) {
    this.rootView = rootView;
    this.llBlackProgressBarContainer = llBlackProgressBarContainer;
    this.pbProgress = pbProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WaitGrayOverlayBlackSpinnerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WaitGrayOverlayBlackSpinnerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout parameters without adding
    // the view; adding happens next, and only on request.
    View root = inflater.inflate(R.layout.wait_gray_overlay_black_spinner_layout, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes null with
    // false, so null never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitGrayOverlayBlackSpinnerLayoutBinding bind(View rootView) {
    LinearLayout llBlackProgressBarContainer = (LinearLayout) rootView;

    int id;
    // On a null lookup, break leaves id holding the failing resource id, so the code after the
    // block can name it in the exception.
    missingId: {
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id = R.id.pb_progress);
      if (pbProgress == null) {
        break missingId;
      }

      return new WaitGrayOverlayBlackSpinnerLayoutBinding((LinearLayout) rootView,
          llBlackProgressBarContainer, pbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
