/*
 * Inflates or wraps a payment-method card layout whose CardView root holds two text views and an
 * image view. Both inflate overloads end in bind, which resolves the three children in field
 * order. It then builds the binding, or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

public final class PaymethodItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bottomTextPaymethoditem;

  @NonNull
  public final ImageView imgPaymethoditem;

  @NonNull
  public final CardView paymentMethodItem;

  @NonNull
  public final TextView textFlagNamePaymethoditem;

  private PaymethodItemBinding(@NonNull CardView rootView,
      @NonNull TextView bottomTextPaymethoditem, @NonNull ImageView imgPaymethoditem,
      @NonNull CardView paymentMethodItem, @NonNull TextView textFlagNamePaymethoditem) {
    this.rootView = rootView;
    this.bottomTextPaymethoditem = bottomTextPaymethoditem;
    this.imgPaymethoditem = imgPaymethoditem;
    this.paymentMethodItem = paymentMethodItem;
    this.textFlagNamePaymethoditem = textFlagNamePaymethoditem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards lets bind always receive
    // the card root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.paymethod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymethodItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      TextView bottomTextPaymethoditem = ViewBindings.findChildViewById(rootView, id = R.id.bottom_text_paymethoditem);
      if (bottomTextPaymethoditem == null) {
        break missingId;
      }

      ImageView imgPaymethoditem = ViewBindings.findChildViewById(rootView, id = R.id.img_paymethoditem);
      if (imgPaymethoditem == null) {
        break missingId;
      }

      // paymentMethodItem is the root itself, not a looked-up child, so the layout's top element
      // must be a CardView. It has no id lookup and cannot trigger the missing-view error.
      CardView paymentMethodItem = (CardView) rootView;

      TextView textFlagNamePaymethoditem = ViewBindings.findChildViewById(rootView, id = R.id.text_flag_name_paymethoditem);
      if (textFlagNamePaymethoditem == null) {
        break missingId;
      }

      return new PaymethodItemBinding((CardView) rootView, bottomTextPaymethoditem, imgPaymethoditem,
          paymentMethodItem, textFlagNamePaymethoditem);
    }
    // id holds whichever lookup returned null, because lookups stop at the first miss. For
    // example, if the image is missing, this reports the resource name of img_paymethoditem even
    // when the flag-name text is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
