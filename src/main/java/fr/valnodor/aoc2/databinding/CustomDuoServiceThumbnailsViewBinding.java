/*
 * Binds the custom_duo_service_thumbnails_view layout: two ServiceThumbnailView children inside a
 * ConstraintLayout root. bind looks up the first thumbnail and then the second by id. If either is
 * absent, it throws a NullPointerException naming the first absent one. The inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and then call bind.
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
import fr.valnodor.aoc2.ui.custom.services.thumbnailservice.ServiceThumbnailView;

public final class CustomDuoServiceThumbnailsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ServiceThumbnailView btvBasketThumbnail1;

  @NonNull
  public final ServiceThumbnailView btvBasketThumbnail2;

  private CustomDuoServiceThumbnailsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServiceThumbnailView btvBasketThumbnail1,
      @NonNull ServiceThumbnailView btvBasketThumbnail2) {
    this.rootView = rootView;
    this.btvBasketThumbnail1 = btvBasketThumbnail1;
    this.btvBasketThumbnail2 = btvBasketThumbnail2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDuoServiceThumbnailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDuoServiceThumbnailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root on the layout rather than the parent; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.custom_duo_service_thumbnails_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDuoServiceThumbnailsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first thumbnail is checked before the second, so when both are missing the message names
    // btv_basket_thumbnail_1.
    missingId: {
      id = R.id.btv_basket_thumbnail_1;
      ServiceThumbnailView btvBasketThumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (btvBasketThumbnail1 == null) {
        break missingId;
      }

      id = R.id.btv_basket_thumbnail_2;
      ServiceThumbnailView btvBasketThumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (btvBasketThumbnail2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // thumbnails were found.
      return new CustomDuoServiceThumbnailsViewBinding((ConstraintLayout) rootView,
          btvBasketThumbnail1, btvBasketThumbnail2);
    }
    // id holds whichever thumbnail lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
