/*
 * Binds the search bar layout, whose root TextInputLayout is exposed through getRoot and as
 * tilSearch, with the TextInputEditText child found by id exposed as etSearch. inflate builds the
 * tree and hands it to bind, which finds the edit text first and only then casts the root.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.valnodor.aoc2.R;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout tilSearch;

  private LayoutSearchBarBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull TextInputLayout tilSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tilSearch = tilSearch;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the TextInputLayout itself is returned and passed to
    // bind; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.et_search;
      // The search covers rootView's descendants. If the edit text is absent, the break below
      // leads to the exception naming et_search.
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Because the lookup runs first, a missing edit text is reported before a root of the wrong
      // type would raise a ClassCastException here.
      TextInputLayout tilSearch = (TextInputLayout) rootView;

      return new LayoutSearchBarBinding((TextInputLayout) rootView, etSearch, tilSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
