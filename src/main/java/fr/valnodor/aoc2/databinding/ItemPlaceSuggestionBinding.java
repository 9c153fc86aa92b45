/*
 * Binds the item_place_suggestion layout. inflate builds the tree, bind finds an icon and two text
 * views under its ConstraintLayout root, and the private constructor stores them as final fields.
 * A missing id stops binding with an exception that names it, so a returned object always holds
 * all three views.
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

public final class ItemPlaceSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuggestionPlaceIcon;

  @NonNull
  public final TextView tvSuggestionCountry;

  @NonNull
  public final TextView tvSuggestionName;

  /**
   * Reached only through bind, after each lookup returned non-null.
   */
  private ItemPlaceSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSuggestionPlaceIcon, @NonNull TextView tvSuggestionCountry,
      @NonNull TextView tvSuggestionName) {
    this.rootView = rootView;
    this.ivSuggestionPlaceIcon = ivSuggestionPlaceIcon;
    this.tvSuggestionCountry = tvSuggestionCountry;
    this.tvSuggestionName = tvSuggestionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params but does not attach here, so the returned
    // view is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.item_place_suggestion, parent, false);
    // parent must be non-null when attachToParent is true, because it is added to directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceSuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves it naming the missing view. For
      // example, if only tv_suggestion_name is absent, the first two searches succeed and id ends
      // as R.id.tv_suggestion_name.
      id = R.id.iv_suggestion_place_icon;
      ImageView ivSuggestionPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestionPlaceIcon == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_country;
      TextView tvSuggestionCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionCountry == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_name;
      TextView tvSuggestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionName == null) {
        break missingId;
      }

      return new ItemPlaceSuggestionBinding((ConstraintLayout) rootView, ivSuggestionPlaceIcon,
          tvSuggestionCountry, tvSuggestionName);
    }
    // getResourceName gives the package-qualified name of id, so the message shows a readable name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
