/*
 * Binds the item_brand_top_list layout and exposes its RecyclerView as rvTopBrandsList. inflate
 * creates the tree and delegates to bind. bind finds the list by ID and requires a
 * ConstraintLayout root. The binding assigns no adapter or layout manager; callers set those on
 * rvTopBrandsList themselves.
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

/**
 * Holds a nested list inside a single item. Any configuration of rvTopBrandsList happens outside
 * this class.
 */
public final class ItemBrandTopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTopBrandsList;

  private ItemBrandTopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTopBrandsList) {
    this.rootView = rootView;
    this.rvTopBrandsList = rvTopBrandsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandTopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than parent, while parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_brand_top_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandTopListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Only a view with ID rv_top_brands_list under rootView is accepted; a null here triggers
      // the error path.
      RecyclerView rvTopBrandsList = ViewBindings.findChildViewById(rootView, R.id.rv_top_brands_list);
      if (rvTopBrandsList == null) {
        id = R.id.rv_top_brands_list;
        break missingId;
      }
      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBrandTopListBinding((ConstraintLayout) rootView, rvTopBrandsList);
    }
    // The resource name, rather than the raw ID number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
