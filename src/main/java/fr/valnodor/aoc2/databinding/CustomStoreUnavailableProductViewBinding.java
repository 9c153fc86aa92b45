/*
 * Binds the store unavailable-product layout to typed references. The inflate overloads build the
 * view tree from that layout and pass its root to bind. bind looks up five required child views
 * (two images and three text views) and wraps them, with the root, in one object whose fields
 * never change. If any child is absent, bind throws instead of returning a half-filled binding, so
 * every field is non-null once an instance exists.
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

public final class CustomStoreUnavailableProductViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns this same instance, which is what callers add to a
   * parent or set as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUnavailableProductImage;

  @NonNull
  public final TextView tvProductUnavailableTitle;

  @NonNull
  public final TextView tvUnavailableProductMessage;

  @NonNull
  public final TextView tvUnavailableProductName;

  @NonNull
  public final ImageView unavailableProductIconIndicator;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private CustomStoreUnavailableProductViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUnavailableProductImage,
      @NonNull TextView tvProductUnavailableTitle, @NonNull TextView tvUnavailableProductMessage,
      @NonNull TextView tvUnavailableProductName,
      @NonNull ImageView unavailableProductIconIndicator) {
    this.rootView = rootView;
    this.ivUnavailableProductImage = ivUnavailableProductImage;
    this.tvProductUnavailableTitle = tvProductUnavailableTitle;
    this.tvUnavailableProductMessage = tvUnavailableProductMessage;
    this.tvUnavailableProductName = tvUnavailableProductName;
    this.unavailableProductIconIndicator = unavailableProductIconIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStoreUnavailableProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params until
    // the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStoreUnavailableProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params fit it, but attachment is left false and
    // done by hand below. That way the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.custom_store_unavailable_product_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStoreUnavailableProductViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported
    int id;
    // Lookups run in field order and stop at the first miss. If both the title and the message
    // views are absent, only the title's id ends up in the error.
    missingId: {
      id = R.id.iv_unavailable_product_image;
      ImageView ivUnavailableProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUnavailableProductImage == null) {
        break missingId;
      }

      id = R.id.tv_product_unavailable_title;
      TextView tvProductUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnavailableTitle == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_product_message;
      TextView tvUnavailableProductMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableProductMessage == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_product_name;
      TextView tvUnavailableProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableProductName == null) {
        break missingId;
      }

      id = R.id.unavailable_product_icon_indicator;
      ImageView unavailableProductIconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unavailableProductIconIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, only after all five children were found.
      return new CustomStoreUnavailableProductViewBinding((ConstraintLayout) rootView,
          ivUnavailableProductImage, tvProductUnavailableTitle, tvUnavailableProductMessage,
          tvUnavailableProductName, unavailableProductIconIndicator);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
