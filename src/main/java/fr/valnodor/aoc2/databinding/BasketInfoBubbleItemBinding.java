/*
 * Binds the basket info bubble layout, a card with an image and a text view under a
 * ConstraintLayout root, to typed non-null fields. inflate loads the layout and hands its root to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first ID it cannot find. The root is cast to ConstraintLayout only once all three are found.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class BasketInfoBubbleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBasketInfoBubble;

  @NonNull
  public final ImageView ivBasketInfoBubble;

  @NonNull
  public final TextView tvBasketInfoBubble;

  private BasketInfoBubbleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBasketInfoBubble, @NonNull ImageView ivBasketInfoBubble,
      @NonNull TextView tvBasketInfoBubble) {
    this.rootView = rootView;
    this.cvBasketInfoBubble = cvBasketInfoBubble;
    this.ivBasketInfoBubble = ivBasketInfoBubble;
    this.tvBasketInfoBubble = tvBasketInfoBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root has no container layout params and is not attached.
   */
  @NonNull
  public static BasketInfoBubbleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketInfoBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens in the check
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.basket_info_bubble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketInfoBubbleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.cv_basket_info_bubble;
      CardView cvBasketInfoBubble = ViewBindings.findChildViewById(rootView, id);
      if (cvBasketInfoBubble == null) {
        break missingId;
      }

      id = R.id.iv_basket_info_bubble;
      ImageView ivBasketInfoBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBasketInfoBubble == null) {
        break missingId;
      }

      // Last lookup: if this succeeds, all three fields can be filled.
      id = R.id.tv_basket_info_bubble;
      TextView tvBasketInfoBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketInfoBubble == null) {
        break missingId;
      }

      // The cast runs last, so a wrong root type surfaces as a ClassCastException only when every
      // child exists.
      return new BasketInfoBubbleItemBinding((ConstraintLayout) rootView, cvBasketInfoBubble,
          ivBasketInfoBubble, tvBasketInfoBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
