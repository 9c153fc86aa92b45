/*
 * Gives typed access to the views of the address element layout, which groups an error block, the
 * address text lines and a flipper of action buttons. inflate builds the tree and defers to bind.
 * bind can also be called on its own for a tree inflated elsewhere, which is how
 * ItemCheckoutAddressBinding binds its included element. bind looks up each child in a fixed order
 * and stops at the first one missing; the constructor only stores the references it is given.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemCheckoutAddressElementBinding implements ViewBinding {
  /**
   * Same object as clCheckoutDeliveryAddressElement, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressErrorContainer;

  @NonNull
  public final ImageView addressErrorIcon;

  @NonNull
  public final TextView addressErrorMessage;

  @NonNull
  public final ConstraintLayout clCheckoutDeliveryAddressElement;

  @NonNull
  public final Guideline gCheckoutDeliveryAddress;

  @NonNull
  public final ImageButton ibCheckoutDeliveryAddressEdit;

  /**
   * Typed TextView despite its ib prefix, so code that uses it as an ImageButton will not compile.
   */
  @NonNull
  public final TextView ibCheckoutDeliveryAddressModify;

  @NonNull
  public final TextView tvCheckoutDeliveryAddressFullName;

  @NonNull
  public final TextView tvCheckoutDeliveryAddressPhoneNumber;

  @NonNull
  public final TextView tvCheckoutDeliveryAddressPostalCodeAndCity;

  @NonNull
  public final TextView tvCheckoutDeliveryAddressStreet;

  @NonNull
  public final TextView tvCheckoutDeliveryAddressTitle;

  @NonNull
  public final ViewFlipper vfCheckoutDeliveryAddressButtons;

  private ItemCheckoutAddressElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressErrorContainer, @NonNull ImageView addressErrorIcon,
      @NonNull TextView addressErrorMessage,
      @NonNull ConstraintLayout clCheckoutDeliveryAddressElement,
      @NonNull Guideline gCheckoutDeliveryAddress,
      @NonNull ImageButton ibCheckoutDeliveryAddressEdit,
      @NonNull TextView ibCheckoutDeliveryAddressModify,
      @NonNull TextView tvCheckoutDeliveryAddressFullName,
      @NonNull TextView tvCheckoutDeliveryAddressPhoneNumber,
      @NonNull TextView tvCheckoutDeliveryAddressPostalCodeAndCity,
      @NonNull TextView tvCheckoutDeliveryAddressStreet,
      @NonNull TextView tvCheckoutDeliveryAddressTitle,
      @NonNull ViewFlipper vfCheckoutDeliveryAddressButtons) {
    this.rootView = rootView;
    this.addressErrorContainer = addressErrorContainer;
    this.addressErrorIcon = addressErrorIcon;
    this.addressErrorMessage = addressErrorMessage;
    this.clCheckoutDeliveryAddressElement = clCheckoutDeliveryAddressElement;
    this.gCheckoutDeliveryAddress = gCheckoutDeliveryAddress;
    this.ibCheckoutDeliveryAddressEdit = ibCheckoutDeliveryAddressEdit;
    this.ibCheckoutDeliveryAddressModify = ibCheckoutDeliveryAddressModify;
    this.tvCheckoutDeliveryAddressFullName = tvCheckoutDeliveryAddressFullName;
    this.tvCheckoutDeliveryAddressPhoneNumber = tvCheckoutDeliveryAddressPhoneNumber;
    this.tvCheckoutDeliveryAddressPostalCodeAndCity = tvCheckoutDeliveryAddressPostalCodeAndCity;
    this.tvCheckoutDeliveryAddressStreet = tvCheckoutDeliveryAddressStreet;
    this.tvCheckoutDeliveryAddressTitle = tvCheckoutDeliveryAddressTitle;
    this.vfCheckoutDeliveryAddressButtons = vfCheckoutDeliveryAddressButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutAddressElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes take effect only once it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutAddressElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a parent only supplies layout params; if attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_checkout_address_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutAddressElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label and the String missingId below share a name but live in different namespaces, so
    // they do not clash; break missingId jumps past the block to the error path.
    missingId: {
      // Each id is written before its lookup so that, after a break, it names the first view not
      // found. For example, if addressErrorIcon and the title are both missing, the message names
      // only addressErrorIcon, because checking stops there.
      id = R.id.addressErrorContainer;
      // The lookup returns a view typed by the declared variable, so a view of another class under
      // this id throws ClassCastException instead of taking the break.
      ConstraintLayout addressErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorContainer == null) {
        break missingId;
      }

      id = R.id.addressErrorIcon;
      ImageView addressErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorIcon == null) {
        break missingId;
      }

      id = R.id.addressErrorMessage;
      TextView addressErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorMessage == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this happens only after the three error views were
      // found; a root that is not a ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout clCheckoutDeliveryAddressElement = (ConstraintLayout) rootView;

      id = R.id.g_checkout_delivery_address;
      // A Guideline is an ordinary View in the tree, so it is found like any other child and its
      // absence fails the bind too.
      Guideline gCheckoutDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (gCheckoutDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.ib_checkout_delivery_address_edit;
      ImageButton ibCheckoutDeliveryAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibCheckoutDeliveryAddressEdit == null) {
        break missingId;
      }

      id = R.id.ib_checkout_delivery_address_modify;
      TextView ibCheckoutDeliveryAddressModify = ViewBindings.findChildViewById(rootView, id);
      if (ibCheckoutDeliveryAddressModify == null) {
        break missingId;
      }

      id = R.id.tv_checkout_delivery_address_full_name;
      TextView tvCheckoutDeliveryAddressFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutDeliveryAddressFullName == null) {
        break missingId;
      }

      id = R.id.tv_checkout_delivery_address_phone_number;
      TextView tvCheckoutDeliveryAddressPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutDeliveryAddressPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_checkout_delivery_address_postal_code_and_city;
      TextView tvCheckoutDeliveryAddressPostalCodeAndCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutDeliveryAddressPostalCodeAndCity == null) {
        break missingId;
      }

      id = R.id.tv_checkout_delivery_address_street;
      TextView tvCheckoutDeliveryAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutDeliveryAddressStreet == null) {
        break missingId;
      }

      id = R.id.tv_checkout_delivery_address_title;
      TextView tvCheckoutDeliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutDeliveryAddressTitle == null) {
        break missingId;
      }

      id = R.id.vf_checkout_delivery_address_buttons;
      ViewFlipper vfCheckoutDeliveryAddressButtons = ViewBindings.findChildViewById(rootView, id);
      if (vfCheckoutDeliveryAddressButtons == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root is passed twice, once as the private rootView and
      // once as clCheckoutDeliveryAddressElement.
      return new ItemCheckoutAddressElementBinding((ConstraintLayout) rootView,
          addressErrorContainer, addressErrorIcon, addressErrorMessage,
          clCheckoutDeliveryAddressElement, gCheckoutDeliveryAddress, ibCheckoutDeliveryAddressEdit,
          ibCheckoutDeliveryAddressModify, tvCheckoutDeliveryAddressFullName,
          tvCheckoutDeliveryAddressPhoneNumber, tvCheckoutDeliveryAddressPostalCodeAndCity,
          tvCheckoutDeliveryAddressStreet, tvCheckoutDeliveryAddressTitle,
          vfCheckoutDeliveryAddressButtons);
    }
    // getResourceName yields a name of the form package:id/entry, for example ending in
    // id/addressErrorIcon. Callers that want to handle a missing view must catch
    // NullPointerException, not a resources exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
