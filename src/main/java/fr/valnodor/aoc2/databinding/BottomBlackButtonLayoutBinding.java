/*
 * Wraps the bottom_black_button_layout layout, whose ConstraintLayout root doubles as the bar
 * itself, together with its single MaterialButton. The inflate methods inflate the layout and hand
 * the root to bind. bind takes the bar straight from the root and looks up only the button,
 * throwing NullPointerException with the id's name if it is absent.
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

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class BottomBlackButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind fills both this field and rootView from the one view passed
   * in.
   */
  @NonNull
  public final ConstraintLayout bottomNavigationBar;

  @NonNull
  public final MaterialButton btBottom;

  private BottomBlackButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavigationBar, @NonNull MaterialButton btBottom) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.btBottom = btBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBlackButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBlackButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_black_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBlackButtonLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the bar, so it is taken by cast instead of by a child lookup; a root of
    // any other type throws ClassCastException before the button is searched.
    ConstraintLayout bottomNavigationBar = (ConstraintLayout) rootView;

    int id = R.id.bt_bottom;
    MaterialButton btBottom = ViewBindings.findChildViewById(rootView, id);
    if (btBottom == null) {
      // Turns the numeric id into its package:type/entry resource name so the message says which
      // view was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BottomBlackButtonLayoutBinding((ConstraintLayout) rootView, bottomNavigationBar,
        btBottom);
  }
}
