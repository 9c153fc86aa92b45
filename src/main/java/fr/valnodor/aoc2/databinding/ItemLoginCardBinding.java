/*
 * Wraps the item_login_card layout: a ConstraintLayout root, also exposed as loginCardContainer,
 * holding an image view and title and subtitle text views. Both inflate overloads end in bind.
 * bind casts the root, then looks up the image, subtitle and title in that order, and builds the
 * holder only when all three exist.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemLoginCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout loginCardContainer;

  @NonNull
  public final ImageView loginCardImageView;

  @NonNull
  public final TextView loginCardSubTitleTextView;

  @NonNull
  public final TextView loginCardTitleTextView;

  private ItemLoginCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginCardContainer, @NonNull ImageView loginCardImageView,
      @NonNull TextView loginCardSubTitleTextView, @NonNull TextView loginCardTitleTextView) {
    this.rootView = rootView;
    this.loginCardContainer = loginCardContainer;
    this.loginCardImageView = loginCardImageView;
    this.loginCardSubTitleTextView = loginCardSubTitleTextView;
    this.loginCardTitleTextView = loginCardTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after inflation rather than by the inflater, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_login_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginCardBinding bind(@NonNull View rootView) {
    // The root view doubles as the container view.
    ConstraintLayout loginCardContainer = (ConstraintLayout) rootView;

    // Lookup order is image, subtitle, title. With both text views missing, the error names
    // loginCardSubTitleTextView because its check breaks out first.
    int id;
    missingId: {
      id = R.id.loginCardImageView;
      ImageView loginCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginCardImageView == null) {
        break missingId;
      }

      id = R.id.loginCardSubTitleTextView;
      TextView loginCardSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginCardSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.loginCardTitleTextView;
      TextView loginCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginCardTitleTextView == null) {
        break missingId;
      }

      // Reached only when none of the three lookups returned null, so every field passed here is
      // non-null.
      return new ItemLoginCardBinding((ConstraintLayout) rootView, loginCardContainer,
          loginCardImageView, loginCardSubTitleTextView, loginCardTitleTextView);
    }
    // id holds the last value assigned before the break, which is the id of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
