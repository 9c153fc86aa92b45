/*
 * Holds a typed reference to the single RecyclerView of the shop-by-categories layout, next to its
 * root ConstraintLayout. inflate creates the layout and hands the root to bind. bind finds the
 * list by id or throws, naming the missing resource.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class FragmentShopByCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecyclerView;

  private FragmentShopByCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecyclerView) {
    this.rootView = rootView;
    this.rvRecyclerView = rvRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopByCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopByCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_by_categories, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopByCategoriesBinding bind(@NonNull View rootView) {
    // Left unassigned until a lookup fails. The only break out of the block comes after the
    // assignment, so id is always set on the throw path.
    int id;
    missingId: {
      // The id is passed inline here instead of being stored first, unlike the multi-view bind
      // methods.
      RecyclerView rvRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rv_recyclerView);
      if (rvRecyclerView == null) {
        // Set only on the failure path, right before the break, which is all the error message
        // needs.
        id = R.id.rv_recyclerView;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentShopByCategoriesBinding((ConstraintLayout) rootView, rvRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
