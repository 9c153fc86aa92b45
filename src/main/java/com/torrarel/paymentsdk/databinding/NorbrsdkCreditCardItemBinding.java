/*
 * Holds typed references to a saved card row's views: the security code input, the card image, its
 * name and its number. inflate builds the layout unattached and adds it to the parent only when
 * asked. bind then looks up each required child, and the first one missing aborts with a
 * NullPointerException naming its resource. All references are final and set once by the private
 * constructor.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

/**
 * Binds one saved card row; the root must be a CardView or the cast throws.
 */
public final class NorbrsdkCreditCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText cardItemCvvInput;

  @NonNull
  public final ImageView creditCardItemImg;

  @NonNull
  public final TextView creditCardItemName;

  @NonNull
  public final TextView creditCardItemNumber;

  private NorbrsdkCreditCardItemBinding(@NonNull CardView rootView,
      @NonNull EditText cardItemCvvInput, @NonNull ImageView creditCardItemImg,
      @NonNull TextView creditCardItemName, @NonNull TextView creditCardItemNumber) {
    this.rootView = rootView;
    this.cardItemCvvInput = cardItemCvvInput;
    this.creditCardItemImg = creditCardItemImg;
    this.creditCardItemName = creditCardItemName;
    this.creditCardItemNumber = creditCardItemNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkCreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkCreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is added by hand
    // below when asked.
    View root = inflater.inflate(R.layout.norbrsdk_credit_card_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkCreditCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the shared error path below, where id
    // still holds the id of the failed lookup.
    missingId: {
      EditText cardItemCvvInput = ViewBindings.findChildViewById(rootView, id = R.id.card_item_cvv_input);
      if (cardItemCvvInput == null) {
        break missingId;
      }

      ImageView creditCardItemImg = ViewBindings.findChildViewById(rootView, id = R.id.credit_card_item_img);
      if (creditCardItemImg == null) {
        break missingId;
      }

      TextView creditCardItemName = ViewBindings.findChildViewById(rootView, id = R.id.credit_card_item_name);
      if (creditCardItemName == null) {
        break missingId;
      }

      TextView creditCardItemNumber = ViewBindings.findChildViewById(rootView, id = R.id.credit_card_item_number);
      if (creditCardItemNumber == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new NorbrsdkCreditCardItemBinding((CardView) rootView, cardItemCvvInput,
          creditCardItemImg, creditCardItemName, creditCardItemNumber);
    }
    // id is always assigned here, because each break follows the assignment made in its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
