/*
 * Binds the search_layout views into an existing container rather than a standalone root: inflate
 * requires a parent, inflates the layout directly into it, and then binds the parent itself. As a
 * result getRoot returns the parent passed in, not a view created from the layout, and the fields
 * point at children the layout added to it. bind checks five ids in order and stops at the first
 * that is absent, throwing a NullPointerException with its resource name; on success the private
 * constructor receives all five, so no field is null.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backButtonContainer;

  @NonNull
  public final LinearLayout dummyLl;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final SearchBarView svSearchBar;

  private SearchLayoutBinding(@NonNull View rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout backButtonContainer, @NonNull LinearLayout dummyLl,
      @NonNull LinearLayout searchBarContainer, @NonNull SearchBarView svSearchBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.dummyLl = dummyLl;
    this.searchBarContainer = searchBarContainer;
    this.svSearchBar = svSearchBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here, with
    // a message naming the argument, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent; its return value is not needed
    // because binding then runs on parent.
    inflater.inflate(R.layout.search_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // which the throw below reports.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_container;
      LinearLayout backButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (backButtonContainer == null) {
        break missingId;
      }

      id = R.id.dummy_ll;
      LinearLayout dummyLl = ViewBindings.findChildViewById(rootView, id);
      if (dummyLl == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.sv_search_bar;
      SearchBarView svSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (svSearchBar == null) {
        break missingId;
      }

      return new SearchLayoutBinding(rootView, backButton, backButtonContainer, dummyLl,
          searchBarContainer, svSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
