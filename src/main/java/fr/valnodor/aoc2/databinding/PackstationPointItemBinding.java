/*
 * Binds the packstation_point_item layout, whose ConstraintLayout root holds a
 * PackStationItemCustomView, and exposes that child as a field. inflate loads the layout, adds it
 * to a parent when asked, and passes the root to bind. bind finds the child by id, or throws a
 * NullPointerException that names the missing id.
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
import fr.valnodor.aoc2.ui.custom.storepopin.PackStationItemCustomView;

public final class PackstationPointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PackStationItemCustomView packstationItemView;

  private PackstationPointItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PackStationItemCustomView packstationItemView) {
    this.rootView = rootView;
    this.packstationItemView = packstationItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackstationPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackstationPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false the inflater returns the layout root itself. The addView call
    // afterwards attaches it once when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.packstation_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackstationPointItemBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, so it can be named in the error.
    int id;
    // There is only one lookup, so id is assigned only on the failure branch.
    missingId: {
      PackStationItemCustomView packstationItemView = ViewBindings.findChildViewById(rootView, R.id.packstation_item_view);
      if (packstationItemView == null) {
        id = R.id.packstation_item_view;
        break missingId;
      }
      // The root is cast only after the child has been found; a root of any other type throws
      // ClassCastException here.
      return new PackstationPointItemBinding((ConstraintLayout) rootView, packstationItemView);
    }
    // For example, if the layout had no packstation_item_view, the message is the prefix followed
    // by that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
