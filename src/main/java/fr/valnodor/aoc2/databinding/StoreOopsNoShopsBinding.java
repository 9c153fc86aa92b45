/*
 * Binds the store_oops_no_shops layout: the ConstraintLayout root, exposed both privately and as
 * clOopsContainer, plus one required ImageView. bind resolves the image once and returns a binding
 * with every field non-null, or throws with the missing id's resource name.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class StoreOopsNoShopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout clOopsContainer;

  @NonNull
  public final ImageView ivOopsNoShops;

  private StoreOopsNoShopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOopsContainer, @NonNull ImageView ivOopsNoShops) {
    this.rootView = rootView;
    this.clOopsContainer = clOopsContainer;
    this.ivOopsNoShops = ivOopsNoShops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreOopsNoShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreOopsNoShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attaching is done below and, when requested,
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.store_oops_no_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreOopsNoShopsBinding bind(@NonNull View rootView) {
    // The root itself is the container; only the image has to be looked up.
    int id;
    missingId: {
      // This cast comes first, so a wrong root type throws ClassCastException before the image
      // lookup runs.
      ConstraintLayout clOopsContainer = (ConstraintLayout) rootView;

      id = R.id.iv_oops_no_shops;
      // A null result means no view with this id was found under rootView, and the break below
      // sends control to the error.
      ImageView ivOopsNoShops = ViewBindings.findChildViewById(rootView, id);
      if (ivOopsNoShops == null) {
        break missingId;
      }

      return new StoreOopsNoShopsBinding((ConstraintLayout) rootView, clOopsContainer, ivOopsNoShops);
    }
    // Only one lookup can fail, so the message always names iv_oops_no_shops.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
