/*
 * Wraps the products_list_item_product layout, a LinearLayout root holding one ProductTileView
 * under ptl_product. Inflation and binding both end in bind, which builds the binding or throws
 * naming the missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView;

public final class ProductsListItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductTileView ptlProduct;

  private ProductsListItemProductBinding(@NonNull LinearLayout rootView,
      @NonNull ProductTileView ptlProduct) {
    this.rootView = rootView;
    this.ptlProduct = ptlProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only shapes the layout params, and addView attaches
    // the view when asked. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.products_list_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ptl_product;
      // The id matches the one used by ProductTileUnitTestViewBinding, but each lookup searches
      // only under its own rootView.
      ProductTileView ptlProduct = ViewBindings.findChildViewById(rootView, id);
      if (ptlProduct == null) {
        break missingId;
      }

      // Unlike that test layout, this root must be a LinearLayout, or the cast throws.
      return new ProductsListItemProductBinding((LinearLayout) rootView, ptlProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
