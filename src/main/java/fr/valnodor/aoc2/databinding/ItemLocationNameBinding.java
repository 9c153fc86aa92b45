/*
 * Wraps the item_location_name layout: a ConstraintLayout root that also serves as clContainer,
 * and the TextView tv_location_text. bind checks the root's type first and then looks up the text
 * view, so the returned holder has both fields set.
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

public final class ItemLocationNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView under a second public name, so setting properties on one changes the
   * other.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvLocationText;

  private ItemLocationNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvLocationText) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvLocationText = tvLocationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true triggers addView below and so needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_location_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationNameBinding bind(@NonNull View rootView) {
    // The root view doubles as the container view.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    // Because the container cast happens above, a root that is not a ConstraintLayout throws
    // ClassCastException before tv_location_text is ever looked up.
    int id;
    missingId: {
      id = R.id.tv_location_text;
      TextView tvLocationText = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationText == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; both casts yield the same object as
      // clContainer.
      return new ItemLocationNameBinding((ConstraintLayout) rootView, clContainer, tvLocationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
