/*
 * Wraps the item_location_section_letter layout, a ConstraintLayout root with one required
 * TextView, tv_location_letter_text. inflate creates the view tree and forwards its root to bind,
 * which returns the holder or throws naming the missing id.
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

public final class ItemLocationSectionLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLocationLetterText;

  private ItemLocationSectionLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLocationLetterText) {
    this.rootView = rootView;
    this.tvLocationLetterText = tvLocationLetterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attachment; the root then carries no layout
   * params from a container.
   */
  @NonNull
  public static ItemLocationSectionLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationSectionLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_section_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationSectionLetterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView for this id, so the TextView may sit
      // at any depth inside the root.
      id = R.id.tv_location_letter_text;
      TextView tvLocationLetterText = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLetterText == null) {
        break missingId;
      }

      return new ItemLocationSectionLetterBinding((ConstraintLayout) rootView,
          tvLocationLetterText);
    }
    // Reached only after the break; getResourceName gives a name of the form
    // package:id/tv_location_letter_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
