/*
 * Binds the basket service row, an image, a text item, a separator and a Barrier under a
 * ConstraintLayout root, to typed non-null fields. inflate builds the tree and passes its root to
 * bind. bind looks up the four children in order, throws a NullPointerException naming the first
 * missing ID, and casts the root only after all are found.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class BasketServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView basketServicesImg;

  @NonNull
  public final TextView basketServicesTextItem;

  /**
   * A ConstraintLayout helper view, yet bind requires it like any visible child, so a layout
   * without R.id.bottom_barrier fails to bind.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View vBasketServiceSeparator;

  /**
   * Private; bind calls it only once all four lookups have succeeded.
   */
  private BasketServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView basketServicesImg, @NonNull TextView basketServicesTextItem,
      @NonNull Barrier bottomBarrier, @NonNull View vBasketServiceSeparator) {
    this.rootView = rootView;
    this.basketServicesImg = basketServicesImg;
    this.basketServicesTextItem = basketServicesTextItem;
    this.bottomBarrier = bottomBarrier;
    this.vBasketServiceSeparator = vBasketServiceSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static BasketServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.basket_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketServiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks out of this block with id holding the ID just tried, which the throw below
    // reports.
    missingId: {
      id = R.id.basket_services_img;
      ImageView basketServicesImg = ViewBindings.findChildViewById(rootView, id);
      if (basketServicesImg == null) {
        break missingId;
      }

      id = R.id.basket_services_text_item;
      TextView basketServicesTextItem = ViewBindings.findChildViewById(rootView, id);
      if (basketServicesTextItem == null) {
        break missingId;
      }

      // For example, if the image and text are present but R.id.bottom_barrier is not, the block
      // exits here and the error names the barrier's ID.
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.v_basket_service_separator;
      View vBasketServiceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vBasketServiceSeparator == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root with all four children throws
      // ClassCastException here.
      return new BasketServiceItemBinding((ConstraintLayout) rootView, basketServicesImg,
          basketServicesTextItem, bottomBarrier, vBasketServiceSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
