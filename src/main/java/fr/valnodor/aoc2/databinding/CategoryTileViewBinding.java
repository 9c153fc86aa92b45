/*
 * Wraps the category_tile_view layout, whose CardView root holds a category image and a category
 * text. The inflate methods inflate the layout and pass the root to bind. bind looks up the image,
 * then the text, and builds the holder only if both exist. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class CategoryTileViewBinding implements ViewBinding {
  /**
   * Top of the tree, exposed through getRoot as a CardView so callers can use card methods without
   * a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCategoryImage;

  @NonNull
  public final TextView tvCategoryText;

  /**
   * Private so that instances come only from bind with both children resolved.
   */
  private CategoryTileViewBinding(@NonNull CardView rootView,
      @NonNull ImageView ivCategoryImage, @NonNull TextView tvCategoryText) {
    this.rootView = rootView;
    this.ivCategoryImage = ivCategoryImage;
    this.tvCategoryText = tvCategoryText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.category_tile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTileViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Searched first, so if both children are absent the error names iv_category_image.
      id = R.id.iv_category_image;
      ImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      id = R.id.tv_category_text;
      TextView tvCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryText == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, after both lookups
      // succeed.
      return new CategoryTileViewBinding((CardView) rootView, ivCategoryImage, tvCategoryText);
    }
    // id is left at the failed lookup's value; e.g. a missing text gives R.id.tv_category_text,
    // reported by its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
