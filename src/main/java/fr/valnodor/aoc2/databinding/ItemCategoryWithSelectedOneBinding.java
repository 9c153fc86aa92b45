/*
 * Binds the item_category_with_selected_one layout. The root is exposed again as
 * filterItemContainer, along with a label, an arrow ImageView and a text view for selected brand
 * filters. inflate creates the tree and passes its root to bind. bind casts the root first, then
 * looks up filter_label_item, iv_arrow and tv_selected_brands_filters in that order, and throws on
 * the first one absent.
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

/**
 * Two of the fields are TextViews, filterLabelItem and tvSelectedBrandsFilters. They come from
 * different IDs and are never the same view.
 */
public final class ItemCategoryWithSelectedOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * filterItemContainer is the root itself, not a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout filterItemContainer;

  @NonNull
  public final TextView filterLabelItem;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvSelectedBrandsFilters;

  private ItemCategoryWithSelectedOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterItemContainer, @NonNull TextView filterLabelItem,
      @NonNull ImageView ivArrow, @NonNull TextView tvSelectedBrandsFilters) {
    this.rootView = rootView;
    this.filterItemContainer = filterItemContainer;
    this.filterLabelItem = filterLabelItem;
    this.ivArrow = ivArrow;
    this.tvSelectedBrandsFilters = tvSelectedBrandsFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryWithSelectedOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryWithSelectedOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params. false keeps the inflated root, not
    // parent, as the return value.
    View root = inflater.inflate(R.layout.item_category_with_selected_one, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryWithSelectedOneBinding bind(@NonNull View rootView) {
    // The root view doubles as the item container.
    ConstraintLayout filterItemContainer = (ConstraintLayout) rootView;

    // Because the root cast above precedes these lookups, a root that is not a ConstraintLayout
    // fails before any child is checked.
    int id;
    missingId: {
      // Lookup order sets the reported ID. For example, if only iv_arrow and
      // tv_selected_brands_filters are missing, the message names iv_arrow.
      TextView filterLabelItem = ViewBindings.findChildViewById(rootView, R.id.filter_label_item);
      if (filterLabelItem == null) {
        id = R.id.filter_label_item;
        break missingId;
      }
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (ivArrow == null) {
        id = R.id.iv_arrow;
        break missingId;
      }
      // The last required child. Reaching the return below means all three lookups succeeded.
      TextView tvSelectedBrandsFilters = ViewBindings.findChildViewById(rootView, R.id.tv_selected_brands_filters);
      if (tvSelectedBrandsFilters == null) {
        id = R.id.tv_selected_brands_filters;
        break missingId;
      }
      // rootView fills both the root and the container slots, so both fields refer to one view.
      return new ItemCategoryWithSelectedOneBinding((ConstraintLayout) rootView, filterItemContainer,
          filterLabelItem, ivArrow, tvSelectedBrandsFilters);
    }
    // getResourceName turns the integer ID into a readable name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
