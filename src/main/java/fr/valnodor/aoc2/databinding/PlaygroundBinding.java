/*
 * Binds the _playground layout, a ConstraintLayout that contains a SimpleRatingBar from the
 * simpleratingbar library, and exposes that bar as ratingForeground. Both inflate overloads end in
 * bind. bind looks up the bar by id among the root's descendants and returns the binding. If the
 * bar is absent, bind throws a NullPointerException that names the id.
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

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.R;

public final class PlaygroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleRatingBar ratingForeground;

  private PlaygroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRatingBar ratingForeground) {
    this.rootView = rootView;
    this.ratingForeground = ratingForeground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaygroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaygroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout._playground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaygroundBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, so it can be named in the error.
    int id;
    missingId: {
      // A view with this id but a different class throws ClassCastException at this assignment
      // instead of taking the missing-id path.
      SimpleRatingBar ratingForeground = ViewBindings.findChildViewById(rootView, R.id.rating_foreground);
      if (ratingForeground == null) {
        id = R.id.rating_foreground;
        break missingId;
      }
      // The root is cast last, so a missing child is reported before a wrongly typed root.
      return new PlaygroundBinding((ConstraintLayout) rootView, ratingForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
