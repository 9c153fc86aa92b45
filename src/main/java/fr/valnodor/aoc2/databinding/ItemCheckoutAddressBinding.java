/*
 * Gives typed access to the views of the item_checkout_address layout so callers need no repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves the
 * included address element and hands it to ItemCheckoutAddressElementBinding.bind, so one call
 * returns both bindings. The root is stored twice, as rootView and as clCheckoutDeliveryAddress,
 * and both fields point to the same ConstraintLayout.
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

public final class ItemCheckoutAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheckoutDeliveryAddress;

  @NonNull
  public final ItemCheckoutAddressElementBinding inSelectedAddressElement;

  private ItemCheckoutAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckoutDeliveryAddress,
      @NonNull ItemCheckoutAddressElementBinding inSelectedAddressElement) {
    this.rootView = rootView;
    this.clCheckoutDeliveryAddress = clCheckoutDeliveryAddress;
    this.inSelectedAddressElement = inSelectedAddressElement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes take effect only once some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while the
    // attach step stays here; attachToParent true needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_checkout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clCheckoutDeliveryAddress = (ConstraintLayout) rootView;

      id = R.id.in_selected_address_element;
      View inSelectedAddressElement = ViewBindings.findChildViewById(rootView, id);
      if (inSelectedAddressElement == null) {
        break missingId;
      }
      // The nested bind checks the included element's own required views and throws with that
      // element's missing id, not with in_selected_address_element.
      ItemCheckoutAddressElementBinding binding_inSelectedAddressElement = ItemCheckoutAddressElementBinding.bind(inSelectedAddressElement);

      return new ItemCheckoutAddressBinding((ConstraintLayout) rootView, clCheckoutDeliveryAddress,
          binding_inSelectedAddressElement);
    }
    // Reached only through the break, so id still holds the id whose lookup failed, here
    // R.id.in_selected_address_element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
