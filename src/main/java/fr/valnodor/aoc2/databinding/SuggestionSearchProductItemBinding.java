/*
 * Holds typed references to the views of the suggestion_search_product_item layout, so callers
 * reach its price, label, brand, name and image views without repeated lookups. Both inflate
 * overloads end in bind, which finds each required child by id, stops at the first absent one and
 * throws, and otherwise builds the immutable holder. The root ConstraintLayout is exposed twice,
 * through getRoot() and as suggestionSearchProductContainer, and both are the same object.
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

public final class SuggestionSearchProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualPriceTv;

  @NonNull
  public final TextView fromLabelTv;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final TextView suggestionProductBrandName;

  @NonNull
  public final ImageView suggestionProductImage;

  @NonNull
  public final TextView suggestionProductName;

  /**
   * Not a separate child: bind assigns the root view itself here, so this is the same instance
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout suggestionSearchProductContainer;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private SuggestionSearchProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualPriceTv, @NonNull TextView fromLabelTv,
      @NonNull TextView originalPriceTv, @NonNull TextView suggestionProductBrandName,
      @NonNull ImageView suggestionProductImage, @NonNull TextView suggestionProductName,
      @NonNull ConstraintLayout suggestionSearchProductContainer) {
    this.rootView = rootView;
    this.actualPriceTv = actualPriceTv;
    this.fromLabelTv = fromLabelTv;
    this.originalPriceTv = originalPriceTv;
    this.suggestionProductBrandName = suggestionProductBrandName;
    this.suggestionProductImage = suggestionProductImage;
    this.suggestionProductName = suggestionProductName;
    this.suggestionSearchProductContainer = suggestionSearchProductContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionSearchProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionSearchProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachment is done by hand on the next
    // step; passing attachToParent as true needs a non-null parent because parent.addView is
    // called on it.
    View root = inflater.inflate(R.layout.suggestion_search_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionSearchProductItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view: if
    // actualPriceTv is found but fromLabelTv is not, the exception names fromLabelTv and the later
    // ids are never checked.
    missingId: {
      id = R.id.actualPriceTv;
      TextView actualPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (actualPriceTv == null) {
        break missingId;
      }

      id = R.id.fromLabelTv;
      TextView fromLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fromLabelTv == null) {
        break missingId;
      }

      id = R.id.originalPriceTv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.suggestion_product_brand_name;
      TextView suggestionProductBrandName = ViewBindings.findChildViewById(rootView, id);
      if (suggestionProductBrandName == null) {
        break missingId;
      }

      id = R.id.suggestion_product_image;
      ImageView suggestionProductImage = ViewBindings.findChildViewById(rootView, id);
      if (suggestionProductImage == null) {
        break missingId;
      }

      id = R.id.suggestion_product_name;
      TextView suggestionProductName = ViewBindings.findChildViewById(rootView, id);
      if (suggestionProductName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-id error.
      ConstraintLayout suggestionSearchProductContainer = (ConstraintLayout) rootView;

      return new SuggestionSearchProductItemBinding((ConstraintLayout) rootView, actualPriceTv,
          fromLabelTv, originalPriceTv, suggestionProductBrandName, suggestionProductImage,
          suggestionProductName, suggestionSearchProductContainer);
    }
    // Reached only through a break, so id always holds a value set inside the block;
    // getResourceName turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
