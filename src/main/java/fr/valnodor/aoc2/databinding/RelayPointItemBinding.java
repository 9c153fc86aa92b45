/*
 * Binds the relay_point_item layout, a ConstraintLayout root holding one collection point custom
 * view. inflate builds the tree and bind looks up that child, throwing a NullPointerException with
 * its resource name if it is absent.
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
import fr.valnodor.aoc2.ui.custom.storepopin.CollectionPointItemCustomView;

public final class RelayPointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollectionPointItemCustomView collectionItemView;

  private RelayPointItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollectionPointItemCustomView collectionItemView) {
    this.rootView = rootView;
    this.collectionItemView = collectionItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelayPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelayPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards through addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.relay_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelayPointItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.collection_item_view;
      CollectionPointItemCustomView collectionItemView = ViewBindings.findChildViewById(rootView, id);
      if (collectionItemView == null) {
        break missingId;
      }

      // The root is cast only after the child was found. A root of another type therefore fails
      // with a ClassCastException, not with the missing-view message below.
      return new RelayPointItemBinding((ConstraintLayout) rootView, collectionItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
