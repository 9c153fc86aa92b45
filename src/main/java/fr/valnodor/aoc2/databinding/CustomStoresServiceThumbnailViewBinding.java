/*
 * Binds the store service thumbnail layout. inflate builds the tree from that layout without
 * letting the inflater attach it, optionally adds it to a parent, and passes the root to bind.
 * bind finds the button and the two text views in a fixed order and builds the binding only if all
 * three exist; otherwise it throws a NullPointerException naming the first missing id. Afterwards
 * the public final fields and getRoot give direct access to the widgets without casts.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class CustomStoresServiceThumbnailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btStoreServiceCustomView;

  @NonNull
  public final TextView tvServiceShortDescription;

  @NonNull
  public final TextView tvServiceThumbnailTitle;

  /**
   * Only bind calls this, so every view it receives has already been checked for null.
   */
  private CustomStoresServiceThumbnailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btStoreServiceCustomView,
      @NonNull TextView tvServiceShortDescription, @NonNull TextView tvServiceThumbnailTitle) {
    this.rootView = rootView;
    this.btStoreServiceCustomView = btStoreServiceCustomView;
    this.tvServiceShortDescription = tvServiceShortDescription;
    this.tvServiceThumbnailTitle = tvServiceThumbnailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStoresServiceThumbnailViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStoresServiceThumbnailViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.custom_stores_service_thumbnail_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStoresServiceThumbnailViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.bt_store_service_custom_view;
      MaterialButton btStoreServiceCustomView = ViewBindings.findChildViewById(rootView, id);
      if (btStoreServiceCustomView == null) {
        break missingId;
      }

      id = R.id.tv_service_short_description;
      TextView tvServiceShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceShortDescription == null) {
        break missingId;
      }

      id = R.id.tv_service_thumbnail_title;
      TextView tvServiceThumbnailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceThumbnailTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type fails here with
      // ClassCastException.
      return new CustomStoresServiceThumbnailViewBinding((ConstraintLayout) rootView,
          btStoreServiceCustomView, tvServiceShortDescription, tvServiceThumbnailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
