/*
 * Gives typed access to the item_checkout_credit_card layout, whose root ConstraintLayout holds
 * one included payment method element. bind finds that element and passes it to
 * ItemPaymentMethodBinding.bind. A successful call therefore returns this binding with the nested
 * binding ready in inCreditCardElement. rootView and clCheckoutCreditCard refer to the same view.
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

public final class ItemCheckoutCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheckoutCreditCard;

  @NonNull
  public final ItemPaymentMethodBinding inCreditCardElement;

  private ItemCheckoutCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckoutCreditCard,
      @NonNull ItemPaymentMethodBinding inCreditCardElement) {
    this.rootView = rootView;
    this.clCheckoutCreditCard = clCheckoutCreditCard;
    this.inCreditCardElement = inCreditCardElement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes take effect only when it is later added to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_checkout_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutCreditCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout clCheckoutCreditCard = (ConstraintLayout) rootView;

      id = R.id.in_credit_card_element;
      View inCreditCardElement = ViewBindings.findChildViewById(rootView, id);
      if (inCreditCardElement == null) {
        break missingId;
      }
      // The nested bind enforces the payment method layout's own required views and throws with
      // its own missing id.
      ItemPaymentMethodBinding binding_inCreditCardElement = ItemPaymentMethodBinding.bind(inCreditCardElement);

      return new ItemCheckoutCreditCardBinding((ConstraintLayout) rootView, clCheckoutCreditCard,
          binding_inCreditCardElement);
    }
    // Reached only via the break, so id is R.id.in_credit_card_element, the only lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
