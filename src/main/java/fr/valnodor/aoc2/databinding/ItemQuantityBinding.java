/*
 * Binds the item_quantity layout. The ConstraintLayout root doubles as clQuantityContainer, and a
 * check image and a quantity text are found under it by id. inflate creates the tree and passes
 * its root to bind. bind either returns a holder with all fields set or throws, naming the first
 * missing id.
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

public final class ItemQuantityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, assigned directly in bind without a search.
   */
  @NonNull
  public final ConstraintLayout clQuantityContainer;

  @NonNull
  public final ImageView ivCurrentQuantityCheck;

  @NonNull
  public final TextView tvQuantityItem;

  private ItemQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQuantityContainer, @NonNull ImageView ivCurrentQuantityCheck,
      @NonNull TextView tvQuantityItem) {
    this.rootView = rootView;
    this.clQuantityContainer = clQuantityContainer;
    this.ivCurrentQuantityCheck = ivCurrentQuantityCheck;
    this.tvQuantityItem = tvQuantityItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation, so root is this layout's own top view. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuantityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout clQuantityContainer = (ConstraintLayout) rootView;

      // The check image is searched before the text, so if both are missing the exception names
      // iv_current_quantity_check.
      id = R.id.iv_current_quantity_check;
      ImageView ivCurrentQuantityCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentQuantityCheck == null) {
        break missingId;
      }

      id = R.id.tv_quantity_item;
      TextView tvQuantityItem = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityItem == null) {
        break missingId;
      }

      // Reached only when both searches found their view.
      return new ItemQuantityBinding((ConstraintLayout) rootView, clQuantityContainer,
          ivCurrentQuantityCheck, tvQuantityItem);
    }
    // Converts the id left by the failed search into its full resource name, such as one ending in
    // id/tv_quantity_item, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
