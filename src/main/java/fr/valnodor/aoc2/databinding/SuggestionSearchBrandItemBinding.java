/*
 * Binds the suggestion_search_brand_item layout: a ConstraintLayout root with an image and two
 * text views. The inflate overloads inflate the layout without attaching, add it to parent if
 * requested, and call bind. bind looks up the three children in order, casting the root only after
 * all of them are found. A missing child produces a NullPointerException naming it.
 * suggestionSearchBrandContainer and getRoot refer to the same root view.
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

public final class SuggestionSearchBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView suggestionBrandCount;

  @NonNull
  public final TextView suggestionBrandName;

  /**
   * This is the root view itself, set from the same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout suggestionSearchBrandContainer;

  private SuggestionSearchBrandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView suggestionBrandCount,
      @NonNull TextView suggestionBrandName,
      @NonNull ConstraintLayout suggestionSearchBrandContainer) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.suggestionBrandCount = suggestionBrandCount;
    this.suggestionBrandName = suggestionBrandName;
    this.suggestionSearchBrandContainer = suggestionSearchBrandContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionSearchBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionSearchBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. Attaching is done by hand
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.suggestion_search_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionSearchBrandItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in the order imageView3, suggestion_brand_count, suggestion_brand_name. If
      // more than one is absent, the first in this order is the one reported.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.suggestion_brand_count;
      TextView suggestionBrandCount = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBrandCount == null) {
        break missingId;
      }

      id = R.id.suggestion_brand_name;
      TextView suggestionBrandName = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBrandName == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a wrong root type
      // would raise ClassCastException.
      ConstraintLayout suggestionSearchBrandContainer = (ConstraintLayout) rootView;

      return new SuggestionSearchBrandItemBinding((ConstraintLayout) rootView, imageView3,
          suggestionBrandCount, suggestionBrandName, suggestionSearchBrandContainer);
    }
    // id still holds the ID of the lookup that returned null. Its full resource name forms the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
