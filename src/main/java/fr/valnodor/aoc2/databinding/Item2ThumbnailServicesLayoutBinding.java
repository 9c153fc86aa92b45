/*
 * Inflates or attaches the item_2_thumbnail_services_layout layout and hands back typed references
 * to its ConstraintLayout root and its single DuoThumbnailsView child. Both inflate overloads end
 * in bind, which is the one place where the child lookup and the root cast happen. A caller
 * holding an already-inflated view can therefore call bind directly and get the same checks.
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
import fr.valnodor.aoc2.ui.custom.services.duothumbnailservices.DuoThumbnailsView;

/**
 * Instances come only from bind, because the constructor is private, so every instance has both
 * views present.
 */
public final class Item2ThumbnailServicesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DuoThumbnailsView sbs2Services;

  private Item2ThumbnailServicesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuoThumbnailsView sbs2Services) {
    this.rootView = rootView;
    this.sbs2Services = sbs2Services;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item2ThumbnailServicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item2ThumbnailServicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params suited to that parent. Passing false makes
    // inflate return the item root itself rather than parent; attaching happens by hand just
    // below.
    View root = inflater.inflate(R.layout.item_2_thumbnail_services_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true but parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item2ThumbnailServicesLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      DuoThumbnailsView sbs2Services = ViewBindings.findChildViewById(rootView, R.id.sbs_2_services);
      if (sbs2Services == null) {
        id = R.id.sbs_2_services;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new Item2ThumbnailServicesLayoutBinding((ConstraintLayout) rootView, sbs2Services);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
