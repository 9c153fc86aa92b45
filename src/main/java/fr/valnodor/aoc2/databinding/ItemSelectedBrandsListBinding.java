/*
 * Binds the selected-brands list item: the root ConstraintLayout is exposed twice, through getRoot
 * and as clContainer, and a LinearLayout child found by id is exposed as selectedBrandsContainer.
 * Both inflate overloads create the tree from the layout resource and delegate to bind, where the
 * cast and the lookup happen.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemSelectedBrandsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout selectedBrandsContainer;

  private ItemSelectedBrandsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull LinearLayout selectedBrandsContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.selectedBrandsContainer = selectedBrandsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedBrandsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedBrandsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selected_brands_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedBrandsListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // clContainer is the root itself, not a lookup, so it needs no id and cannot be reported as
      // missing. A root that is not a ConstraintLayout fails here with a ClassCastException before
      // the child search runs.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.selected_brands_container;
      LinearLayout selectedBrandsContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrandsContainer == null) {
        // Leaving the labeled block skips the return and reaches the throw, with id still holding
        // the id of the LinearLayout that was not found.
        break missingId;
      }

      return new ItemSelectedBrandsListBinding((ConstraintLayout) rootView, clContainer,
          selectedBrandsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
