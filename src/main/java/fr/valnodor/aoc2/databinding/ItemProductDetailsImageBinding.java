/*
 * Binds the item_product_details_image layout. The ConstraintLayout root serves as both rootView
 * and clMainContainer, and a single SquareImageView is found under it by the id image. bind
 * throws, naming that id, if it is absent, so a returned binding always has a non-null image.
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
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class ItemProductDetailsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainContainer;

  /**
   * The lookup result is assigned to this type, so the layout must place a SquareImageView or
   * subclass under the id image.
   */
  @NonNull
  public final SquareImageView image;

  private ItemProductDetailsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainContainer, @NonNull SquareImageView image) {
    this.rootView = rootView;
    this.clMainContainer = clMainContainer;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so root is the layout's own top view that bind
    // expects.
    View root = inflater.inflate(R.layout.item_product_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is made. The cast throws ClassCastException if the top view is not a
      // ConstraintLayout.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

      id = R.id.image;
      // This is the only search. id was set first so that the exception can name R.id.image.
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemProductDetailsImageBinding((ConstraintLayout) rootView, clMainContainer, image);
    }
    // The message then reads "Missing required view with ID: " followed by a name ending in
    // id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
