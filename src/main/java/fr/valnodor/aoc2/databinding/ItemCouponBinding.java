/*
 * Gives typed access to the coupon item, a ConstraintLayout holding the coupon text and a delete
 * icon. inflate builds the tree and passes it to bind. bind casts the root, then checks the two
 * children in order and stops at the first one missing. clCouponContainer and rootView are the
 * same view.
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

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponContainer;

  @NonNull
  public final ImageView ivCouponDelete;

  @NonNull
  public final TextView tvCouponText;

  private ItemCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponContainer, @NonNull ImageView ivCouponDelete,
      @NonNull TextView tvCouponText) {
    this.rootView = rootView;
    this.clCouponContainer = clCouponContainer;
    this.ivCouponDelete = ivCouponDelete;
    this.tvCouponText = tvCouponText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes apply only once a caller adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // first.
      ConstraintLayout clCouponContainer = (ConstraintLayout) rootView;

      // id is updated before each lookup so the error path names the failing one; if both children
      // are missing, the message names iv_coupon_delete.
      id = R.id.iv_coupon_delete;
      ImageView ivCouponDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponDelete == null) {
        break missingId;
      }

      // A view of another class under this id throws ClassCastException rather than the
      // missing-view error.
      id = R.id.tv_coupon_text;
      TextView tvCouponText = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clCouponContainer.
      return new ItemCouponBinding((ConstraintLayout) rootView, clCouponContainer, ivCouponDelete,
          tvCouponText);
    }
    // The message carries a package:id/entry name, for example ending in id/tv_coupon_text when
    // only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
