/*
 * Binds the norbrsdk_credit_card_form layout, exposing the root card, image views, a save switch
 * and sixteen child views in all. Among them are the card number, expiry date and CVV inputs, each
 * as a TextInputEditText and a TextInputLayout. inflate builds the view tree and defers to bind,
 * which takes the root card as cardForm and then resolves the sixteen children in a fixed order.
 * The result is either an instance whose final fields are all non-null or a NullPointerException
 * naming the first id that was not found.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrarel.paymentsdk.R;

public final class NorbrsdkCreditCardFormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView as rootView; it is exposed publicly, while rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final CardView cardForm;

  @NonNull
  public final LinearLayout cardFormItemBody;

  @NonNull
  public final ImageView cardFormItemBtnScanner;

  @NonNull
  public final ImageView cardFormItemFlagImage1;

  @NonNull
  public final ImageView cardFormItemFlagImage2;

  @NonNull
  public final ImageView cardFormItemFlagsImages;

  @NonNull
  public final RelativeLayout cardFormItemHeader;

  @NonNull
  public final ImageView cardFormItemImg;

  /**
   * The three edit text fields hold the typed values; their matching TextInputLayout fields below
   * are separate references, so text is read from these and layout-level state such as errors is
   * set on the others.
   */
  @NonNull
  public final TextInputEditText cardFormItemInputCardCvv;

  @NonNull
  public final TextInputEditText cardFormItemInputCardExpiryDate;

  @NonNull
  public final TextInputEditText cardFormItemInputCardNumber;

  @NonNull
  public final TextInputLayout cardFormItemInputLayoutCardCvv;

  @NonNull
  public final TextInputLayout cardFormItemInputLayoutCardExpiryDate;

  @NonNull
  public final TextInputLayout cardFormItemInputLayoutCardNumber;

  /**
   * SwitchCompat rather than the framework Switch, so a caller reading it or listening to it must
   * use the androidx type.
   */
  @NonNull
  public final SwitchCompat cardFormItemSave;

  @NonNull
  public final TextView cardFormItemTitle;

  /**
   * Bound separately from cardFormItemHeader; both are RelativeLayouts with different ids, so the
   * two fields are distinct references even though they share a type.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Parameter order mirrors the field order and the argument order in bind; with eighteen
   * parameters and many repeated types a swapped pair still compiles, so a new view must be added
   * in the same position in all three places.
   */
  private NorbrsdkCreditCardFormBinding(@NonNull CardView rootView, @NonNull CardView cardForm,
      @NonNull LinearLayout cardFormItemBody, @NonNull ImageView cardFormItemBtnScanner,
      @NonNull ImageView cardFormItemFlagImage1, @NonNull ImageView cardFormItemFlagImage2,
      @NonNull ImageView cardFormItemFlagsImages, @NonNull RelativeLayout cardFormItemHeader,
      @NonNull ImageView cardFormItemImg, @NonNull TextInputEditText cardFormItemInputCardCvv,
      @NonNull TextInputEditText cardFormItemInputCardExpiryDate,
      @NonNull TextInputEditText cardFormItemInputCardNumber,
      @NonNull TextInputLayout cardFormItemInputLayoutCardCvv,
      @NonNull TextInputLayout cardFormItemInputLayoutCardExpiryDate,
      @NonNull TextInputLayout cardFormItemInputLayoutCardNumber,
      @NonNull SwitchCompat cardFormItemSave, @NonNull TextView cardFormItemTitle,
      @NonNull RelativeLayout headerContainer) {
    this.rootView = rootView;
    this.cardForm = cardForm;
    this.cardFormItemBody = cardFormItemBody;
    this.cardFormItemBtnScanner = cardFormItemBtnScanner;
    this.cardFormItemFlagImage1 = cardFormItemFlagImage1;
    this.cardFormItemFlagImage2 = cardFormItemFlagImage2;
    this.cardFormItemFlagsImages = cardFormItemFlagsImages;
    this.cardFormItemHeader = cardFormItemHeader;
    this.cardFormItemImg = cardFormItemImg;
    this.cardFormItemInputCardCvv = cardFormItemInputCardCvv;
    this.cardFormItemInputCardExpiryDate = cardFormItemInputCardExpiryDate;
    this.cardFormItemInputCardNumber = cardFormItemInputCardNumber;
    this.cardFormItemInputLayoutCardCvv = cardFormItemInputLayoutCardCvv;
    this.cardFormItemInputLayoutCardExpiryDate = cardFormItemInputLayoutCardExpiryDate;
    this.cardFormItemInputLayoutCardNumber = cardFormItemInputLayoutCardNumber;
    this.cardFormItemSave = cardFormItemSave;
    this.cardFormItemTitle = cardFormItemTitle;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkCreditCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkCreditCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root card take layout parameters from that
    // parent; addView does the attaching, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.norbrsdk_credit_card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkCreditCardFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break lands after this block with id left at the failed lookup; for example, if the
    // expiry-date edit text is absent, the lookups after it are skipped and the message names
    // card_form_item_input_card_expiryDate.
    missingId: {
      // The root is cast, not searched for, so cardForm and rootView are the same object; a root
      // of another class throws ClassCastException before any child is checked.
      CardView cardForm = (CardView) rootView;

      id = R.id.card_form_item_body;
      // Each variable's type fixes the type inferred for findChildViewById, so a view found with
      // the right id but the wrong class throws ClassCastException at the assignment instead of
      // producing the missing-view message.
      LinearLayout cardFormItemBody = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemBody == null) {
        break missingId;
      }

      id = R.id.card_form_item_btn_scanner;
      ImageView cardFormItemBtnScanner = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemBtnScanner == null) {
        break missingId;
      }

      id = R.id.card_form_item_flagImage1;
      ImageView cardFormItemFlagImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemFlagImage1 == null) {
        break missingId;
      }

      id = R.id.card_form_item_flagImage2;
      ImageView cardFormItemFlagImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemFlagImage2 == null) {
        break missingId;
      }

      id = R.id.card_form_item_flags_images;
      ImageView cardFormItemFlagsImages = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemFlagsImages == null) {
        break missingId;
      }

      id = R.id.card_form_item_header;
      RelativeLayout cardFormItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemHeader == null) {
        break missingId;
      }

      id = R.id.card_form_item_img;
      ImageView cardFormItemImg = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemImg == null) {
        break missingId;
      }

      // Edit texts and their input layouts are looked up by separate ids, so each needs its own id
      // in the layout for the binding to succeed.
      id = R.id.card_form_item_input_cardCvv;
      TextInputEditText cardFormItemInputCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemInputCardCvv == null) {
        break missingId;
      }

      id = R.id.card_form_item_input_card_expiryDate;
      TextInputEditText cardFormItemInputCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemInputCardExpiryDate == null) {
        break missingId;
      }

      id = R.id.card_form_item_input_cardNumber;
      TextInputEditText cardFormItemInputCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemInputCardNumber == null) {
        break missingId;
      }

      id = R.id.card_form_item_inputLayout_cardCvv;
      TextInputLayout cardFormItemInputLayoutCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemInputLayoutCardCvv == null) {
        break missingId;
      }

      id = R.id.card_form_item_inputLayout_cardExpiryDate;
      TextInputLayout cardFormItemInputLayoutCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemInputLayoutCardExpiryDate == null) {
        break missingId;
      }

      id = R.id.card_form_item_inputLayout_cardNumber;
      TextInputLayout cardFormItemInputLayoutCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemInputLayoutCardNumber == null) {
        break missingId;
      }

      id = R.id.card_form_item_save;
      SwitchCompat cardFormItemSave = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemSave == null) {
        break missingId;
      }

      id = R.id.card_form_item_title;
      TextView cardFormItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardFormItemTitle == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Both rootView and cardForm receive the same card; the remaining sixteen arguments follow
      // the constructor's order exactly.
      return new NorbrsdkCreditCardFormBinding((CardView) rootView, cardForm, cardFormItemBody,
          cardFormItemBtnScanner, cardFormItemFlagImage1, cardFormItemFlagImage2,
          cardFormItemFlagsImages, cardFormItemHeader, cardFormItemImg, cardFormItemInputCardCvv,
          cardFormItemInputCardExpiryDate, cardFormItemInputCardNumber,
          cardFormItemInputLayoutCardCvv, cardFormItemInputLayoutCardExpiryDate,
          cardFormItemInputLayoutCardNumber, cardFormItemSave, cardFormItemTitle, headerContainer);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which concat
    // appends to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
