/*
 * Wraps the products_list_item_loader layout, a ConstraintLayout root holding one ProgressBar.
 * Both inflate methods end in bind, which returns the binding or throws with the missing id's
 * resource name.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ProductsListItemLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar prProductsListProgressBar;

  private ProductsListItemLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar prProductsListProgressBar) {
    this.rootView = rootView;
    this.prProductsListProgressBar = prProductsListProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only shapes the layout params, and the view is added
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.products_list_item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pr_products_list_progress_bar;
      // This is the only required child, so the error can only name pr_products_list_progress_bar.
      ProgressBar prProductsListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (prProductsListProgressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ProductsListItemLoaderBinding((ConstraintLayout) rootView,
          prProductsListProgressBar);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
