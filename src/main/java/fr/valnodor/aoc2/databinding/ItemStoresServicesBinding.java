/*
 * Binds the stores-services item, exposing the custom StoresServiceThumbnailView found under a
 * ConstraintLayout root. Callers either inflate, which creates the tree and then binds it, or call
 * bind on a view already inflated from the same layout. bind finds the child by id and throws with
 * the resource name when it is absent.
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
import fr.valnodor.aoc2.ui.custom.services.thumbnailservice.StoresServiceThumbnailView;

public final class ItemStoresServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoresServiceThumbnailView storeServiceCustomView;

  private ItemStoresServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoresServiceThumbnailView storeServiceCustomView) {
    this.rootView = rootView;
    this.storeServiceCustomView = storeServiceCustomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoresServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoresServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stores_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoresServicesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.store_service_custom_view;
      // findChildViewById searches the descendants of rootView. The generic result is cast to
      // StoresServiceThumbnailView on assignment, so a view with this id but a different class
      // throws a ClassCastException.
      StoresServiceThumbnailView storeServiceCustomView = ViewBindings.findChildViewById(rootView, id);
      if (storeServiceCustomView == null) {
        break missingId;
      }

      return new ItemStoresServicesBinding((ConstraintLayout) rootView, storeServiceCustomView);
    }
    // Reached only through the break above. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
