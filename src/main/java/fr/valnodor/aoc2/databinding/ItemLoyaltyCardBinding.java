/*
 * Wraps the item_loyalty_card layout: a ConstraintLayout root, also exposed as
 * loyaltyCardContainer, with an image view and title and subtitle text views inside it. inflate
 * builds the tree and hands its root to bind. bind casts the root first, then finds the image,
 * subtitle and title by id, and throws on the first one that is absent.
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

public final class ItemLoyaltyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so layout changes made through either field affect the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout loyaltyCardContainer;

  @NonNull
  public final ImageView loyaltyCardImageView;

  @NonNull
  public final TextView loyaltyCardSubTitleTextView;

  @NonNull
  public final TextView loyaltyCardTitleTextView;

  private ItemLoyaltyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loyaltyCardContainer, @NonNull ImageView loyaltyCardImageView,
      @NonNull TextView loyaltyCardSubTitleTextView, @NonNull TextView loyaltyCardTitleTextView) {
    this.rootView = rootView;
    this.loyaltyCardContainer = loyaltyCardContainer;
    this.loyaltyCardImageView = loyaltyCardImageView;
    this.loyaltyCardSubTitleTextView = loyaltyCardSubTitleTextView;
    this.loyaltyCardTitleTextView = loyaltyCardTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only lends layout params here. If attachToParent is true, addView
    // attaches the root afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_loyalty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyCardBinding bind(@NonNull View rootView) {
    // The root view doubles as the container view.
    ConstraintLayout loyaltyCardContainer = (ConstraintLayout) rootView;

    // The three checks run in a fixed order, so with the image view missing the message names
    // loyaltyCardImageView even if the text views are missing too.
    int id;
    missingId: {
      id = R.id.loyaltyCardImageView;
      ImageView loyaltyCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardSubTitleTextView;
      TextView loyaltyCardSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardSubTitleTextView == null) {
        break missingId;
      }

      // The title comes last, so it is reported only when the image and subtitle were both found.
      id = R.id.loyaltyCardTitleTextView;
      TextView loyaltyCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTitleTextView == null) {
        break missingId;
      }

      return new ItemLoyaltyCardBinding((ConstraintLayout) rootView, loyaltyCardContainer,
          loyaltyCardImageView, loyaltyCardSubTitleTextView, loyaltyCardTitleTextView);
    }
    // getResourceName maps the stored int id back to its name; only the first missing view is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
