/*
 * Wraps the inflated shades layout for product details, whose root ConstraintLayout doubles as the
 * shade-selector container, and exposes the tile view, the shade selector and a plain view as
 * fields. inflate builds the view tree and passes it to bind, which finds each child by id and
 * throws if any is absent.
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
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeSelector;
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView;

public final class ProductDetailsShadesViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainShadeSelectorContainer;

  @NonNull
  public final ProductTileView ptvMainProductDetailsTileView;

  @NonNull
  public final ShadeSelector ssGridShadeSelector;

  @NonNull
  public final View vShade;

  private ProductDetailsShadesViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainShadeSelectorContainer,
      @NonNull ProductTileView ptvMainProductDetailsTileView,
      @NonNull ShadeSelector ssGridShadeSelector, @NonNull View vShade) {
    this.rootView = rootView;
    this.clMainShadeSelectorContainer = clMainShadeSelectorContainer;
    this.ptvMainProductDetailsTileView = ptvMainProductDetailsTileView;
    this.ssGridShadeSelector = ssGridShadeSelector;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsShadesViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsShadesViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the inflated layout; attaching with attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.product_details_shades_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsShadesViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clMainShadeSelectorContainer = (ConstraintLayout) rootView;

      id = R.id.ptv_main_product_details_tile_view;
      ProductTileView ptvMainProductDetailsTileView = ViewBindings.findChildViewById(rootView, id);
      if (ptvMainProductDetailsTileView == null) {
        break missingId;
      }

      id = R.id.ss_grid_shade_selector;
      ShadeSelector ssGridShadeSelector = ViewBindings.findChildViewById(rootView, id);
      if (ssGridShadeSelector == null) {
        break missingId;
      }

      id = R.id.v_shade;
      // Typed as plain View, so any view class under v_shade is accepted here; only its absence
      // fails.
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      return new ProductDetailsShadesViewLayoutBinding((ConstraintLayout) rootView,
          clMainShadeSelectorContainer, ptvMainProductDetailsTileView, ssGridShadeSelector, vShade);
    }
    // id still holds whichever of the three ids was not found, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
