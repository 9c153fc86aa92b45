/*
 * Holds typed references to the full-screen product image layout: an included toolbar binding and
 * a SubsamplingScaleImageView. inflate inflates the layout unattached, adds it to the parent only
 * on request, and binds it. bind resolves both views by id under the root and throws a
 * NullPointerException naming the first id it cannot find.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import fr.valnodor.aoc2.R;

public final class ActivityProductImageFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainWhiteToolbarBinding inCustomBlackTb;

  @NonNull
  public final SubsamplingScaleImageView ivImageFullScreen;

  private ActivityProductImageFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainWhiteToolbarBinding inCustomBlackTb,
      @NonNull SubsamplingScaleImageView ivImageFullScreen) {
    this.rootView = rootView;
    this.inCustomBlackTb = inCustomBlackTb;
    this.ivImageFullScreen = ivImageFullScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductImageFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductImageFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true the parent must
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_product_image_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductImageFullScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup leaves id set to the id it searched for. A null result breaks out of the block
    // so the error message can name that id.
    missingId: {
      id = R.id.in_custom_black_tb;
      View inCustomBlackTb = ViewBindings.findChildViewById(rootView, id);
      if (inCustomBlackTb == null) {
        break missingId;
      }
      MainWhiteToolbarBinding binding_inCustomBlackTb = MainWhiteToolbarBinding.bind(inCustomBlackTb);

      id = R.id.iv_image_full_screen;
      SubsamplingScaleImageView ivImageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFullScreen == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type fails with a
      // ClassCastException.
      return new ActivityProductImageFullScreenBinding((ConstraintLayout) rootView,
          binding_inCustomBlackTb, ivImageFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
