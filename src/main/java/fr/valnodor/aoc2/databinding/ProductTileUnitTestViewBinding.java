/*
 * Wraps the product_tile_unit_test_view layout, whose ConstraintLayout root carries one
 * ProductTileView found under ptl_product. Both inflate methods end in bind, which returns the
 * binding or throws with the missing id's resource name.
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
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView;

public final class ProductTileUnitTestViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProductTileView ptlProduct;

  private ProductTileUnitTestViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProductTileView ptlProduct) {
    this.rootView = rootView;
    this.ptlProduct = ptlProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTileUnitTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTileUnitTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params, and addView attaches the
    // view. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.product_tile_unit_test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTileUnitTestViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ptl_product;
      // Only views under rootView are searched. ProductsListItemProductBinding looks up the same
      // ptl_product id in its own layout.
      ProductTileView ptlProduct = ViewBindings.findChildViewById(rootView, id);
      if (ptlProduct == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ProductTileUnitTestViewBinding((ConstraintLayout) rootView, ptlProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
