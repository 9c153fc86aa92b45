/*
 * Binds the search_suggestion_layout views by inflating the layout into a required parent and then
 * binding that parent, so getRoot is the caller's ViewGroup. The suggestion list and its container
 * are both looked up as children, in that order, and the first one missing causes a
 * NullPointerException carrying its resource name.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SearchSuggestionLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvSuggestionSearchList;

  @NonNull
  public final ConstraintLayout searchSuggestionsContainer;

  private SearchSuggestionLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvSuggestionSearchList,
      @NonNull ConstraintLayout searchSuggestionsContainer) {
    this.rootView = rootView;
    this.rvSuggestionSearchList = rvSuggestionSearchList;
    this.searchSuggestionsContainer = searchSuggestionsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the annotation alone does not stop a null parent at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_suggestion_layout, parent);
    // Binding the parent works only because the inflate call above has already added the layout's
    // views under it.
    return bind(parent);
  }

  @NonNull
  public static SearchSuggestionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_suggestion_search_list;
      RecyclerView rvSuggestionSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestionSearchList == null) {
        break missingId;
      }

      id = R.id.search_suggestions_container;
      ConstraintLayout searchSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionsContainer == null) {
        break missingId;
      }

      return new SearchSuggestionLayoutBinding(rootView, rvSuggestionSearchList,
          searchSuggestionsContainer);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
