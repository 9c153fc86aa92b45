/*
 * Holds typed references to the shop-by-brands layout: a letter scroller and the brand
 * RecyclerView beside it. inflate builds the layout and passes its root to bind. bind looks up
 * both children by id, scroller first, and throws with the resource name of the first one missing.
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
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller;

public final class FragmentShopByBrandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LetterScroller lsLetterScroller;

  @NonNull
  public final RecyclerView rvByBrands;

  private FragmentShopByBrandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LetterScroller lsLetterScroller, @NonNull RecyclerView rvByBrands) {
    this.rootView = rootView;
    this.lsLetterScroller = lsLetterScroller;
    this.rvByBrands = rvByBrands;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopByBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopByBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params, while the view is
    // only added to it when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shop_by_brands, parent, false);
    // parent must be non-null in this case, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopByBrandsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Each lookup sets id first, so a break reaches the throw with the id of the view that was not
    // found.
    missingId: {
      id = R.id.ls_letter_scroller;
      LetterScroller lsLetterScroller = ViewBindings.findChildViewById(rootView, id);
      if (lsLetterScroller == null) {
        break missingId;
      }

      id = R.id.rv_by_brands;
      RecyclerView rvByBrands = ViewBindings.findChildViewById(rootView, id);
      if (rvByBrands == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentShopByBrandsBinding((ConstraintLayout) rootView, lsLetterScroller,
          rvByBrands);
    }
    // For example, a root holding the RecyclerView but no letter scroller fails on the first
    // check, and the message names ls_letter_scroller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
