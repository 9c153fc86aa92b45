/*
 * Binds the collection points oops layout, which has a ConstraintLayout root holding one required
 * image view. bind casts the root, looks up the image by id beneath it, and then either builds the
 * binding or throws an error naming the missing id. Both inflate overloads end in bind.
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

public final class CollectionPointsOopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not to a child view.
   */
  @NonNull
  public final ConstraintLayout clOopsContainer;

  @NonNull
  public final ImageView ivOopsNoCollectionPoints;

  private CollectionPointsOopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOopsContainer,
      @NonNull ImageView ivOopsNoCollectionPoints) {
    this.rootView = rootView;
    this.clOopsContainer = clOopsContainer;
    this.ivOopsNoCollectionPoints = ivOopsNoCollectionPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionPointsOopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionPointsOopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only shapes its layout params; addView attaches it
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.collection_points_oops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionPointsOopsBinding bind(@NonNull View rootView) {
    ConstraintLayout clOopsContainer = (ConstraintLayout) rootView;

    int id;
    // The labeled block gives one exit for a missing view: break skips the return and falls
    // through to the throw, carrying the id that was not found.
    missingId: {
      ImageView ivOopsNoCollectionPoints = ViewBindings.findChildViewById(rootView, R.id.iv_oops_no_collection_points);
      if (ivOopsNoCollectionPoints == null) {
        id = R.id.iv_oops_no_collection_points;
        break missingId;
      }

      return new CollectionPointsOopsBinding((ConstraintLayout) rootView, clOopsContainer,
          ivOopsNoCollectionPoints);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, and
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
