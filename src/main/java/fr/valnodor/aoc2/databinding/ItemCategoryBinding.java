/*
 * Inflates the item_category layout, or binds an existing view, and exposes its single
 * CategoryTileView as ctlCategory. Both inflate overloads end in bind. bind looks up ctl_category
 * and requires a ConstraintLayout root.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.tiles.CategoryTileView;

/**
 * A binding is created only after ctl_category is found, so ctlCategory is non-null for every
 * instance.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ctlCategory is typed as the app's CategoryTileView. The child with ID ctl_category must be of
   * that type for the assignment in bind to hold.
   */
  @NonNull
  public final CategoryTileView ctlCategory;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryTileView ctlCategory) {
    this.rootView = rootView;
    this.ctlCategory = ctlCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the item root, and parent only provides layout params.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A null result means no ctl_category child, which jumps to the exception after the block.
      CategoryTileView ctlCategory = ViewBindings.findChildViewById(rootView, R.id.ctl_category);
      if (ctlCategory == null) {
        id = R.id.ctl_category;
        break missingId;
      }
      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemCategoryBinding((ConstraintLayout) rootView, ctlCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
