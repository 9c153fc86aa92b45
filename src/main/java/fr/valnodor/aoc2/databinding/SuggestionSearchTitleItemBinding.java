/*
 * Binds the suggestion_search_title_item layout, holding its two text views and the root
 * ConstraintLayout. inflate inflates detached, optionally adds the root to the parent, then hands
 * it to bind; bind looks up both children in a fixed order and throws a NullPointerException
 * naming the first one missing.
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

public final class SuggestionSearchTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView removeLink;

  @NonNull
  public final TextView suggestionSearchTitle;

  private SuggestionSearchTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView removeLink, @NonNull TextView suggestionSearchTitle) {
    this.rootView = rootView;
    this.removeLink = removeLink;
    this.suggestionSearchTitle = suggestionSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionSearchTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionSearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only gives layout params; a
    // true flag needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.suggestion_search_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionSearchTitleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is reassigned before each lookup, so the break leaves it on the missing view: with
    // remove_link present and suggestion_search_title absent, the message names
    // suggestion_search_title.
    missingId: {
      id = R.id.remove_link;
      TextView removeLink = ViewBindings.findChildViewById(rootView, id);
      if (removeLink == null) {
        break missingId;
      }

      id = R.id.suggestion_search_title;
      TextView suggestionSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSearchTitle == null) {
        break missingId;
      }

      // The root is cast, not searched, so a non-ConstraintLayout root throws ClassCastException
      // here even after both lookups succeeded.
      return new SuggestionSearchTitleItemBinding((ConstraintLayout) rootView, removeLink,
          suggestionSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
