/*
 * Binds the suggestion_search_category_item layout: a ConstraintLayout root with an image and two
 * text views. Each inflate overload inflates the layout unattached, attaches it to parent when
 * asked, and passes it to bind. bind resolves the three children in a fixed order, then casts the
 * root. It returns an immutable holder whose suggestionSearchCategoryContainer and getRoot are the
 * same view, or throws NullPointerException naming the first child not found.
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

public final class SuggestionSearchCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView suggestionCategoryCount;

  @NonNull
  public final TextView suggestionCategoryName;

  /**
   * This is the same object as rootView, made public.
   */
  @NonNull
  public final ConstraintLayout suggestionSearchCategoryContainer;

  private SuggestionSearchCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView suggestionCategoryCount,
      @NonNull TextView suggestionCategoryName,
      @NonNull ConstraintLayout suggestionSearchCategoryContainer) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.suggestionCategoryCount = suggestionCategoryCount;
    this.suggestionCategoryName = suggestionCategoryName;
    this.suggestionSearchCategoryContainer = suggestionSearchCategoryContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated layout rather than parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.suggestion_search_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionSearchCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in the order imageView3, suggestion_category_count,
      // suggestion_category_name. For example, if the image is missing, neither text is searched
      // for and the message names imageView3.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.suggestion_category_count;
      TextView suggestionCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (suggestionCategoryCount == null) {
        break missingId;
      }

      id = R.id.suggestion_category_name;
      TextView suggestionCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (suggestionCategoryName == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root of another type then throws
      // ClassCastException here.
      ConstraintLayout suggestionSearchCategoryContainer = (ConstraintLayout) rootView;

      return new SuggestionSearchCategoryItemBinding((ConstraintLayout) rootView, imageView3,
          suggestionCategoryCount, suggestionCategoryName, suggestionSearchCategoryContainer);
    }
    // The full resource name of the failed ID is appended to the message, so the exception
    // identifies which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
