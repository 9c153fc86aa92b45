/*
 * Gives typed, non-null access to the views of the add-credit-card form layout: card number,
 * expiry month and year, and CVV inputs with their titles and error texts, the card logos, the
 * permanent-card switch row, and an included bottom-button layout. Both inflate methods end in
 * bind, and a caller may also pass an already inflated root straight to bind. bind looks up every
 * required view by id under the root and calls the private constructor only after all twenty-one
 * lookups succeed, so a live instance never holds a missing view. After that the object only holds
 * final references and returns the root through getRoot.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class FragmentAddCreditCardFormBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardExpiryAndCvvContainer;

  @NonNull
  public final ConstraintLayout cardNumberContainer;

  @NonNull
  public final LinearLayout cardPermanentSwitchContainer;

  @NonNull
  public final EditText etCardCvv;

  @NonNull
  public final EditText etCardExpirationMonth;

  @NonNull
  public final EditText etCardExpirationYear;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final Guideline guidelineCenterVertical;

  /**
   * Unlike the other fields, this holds a nested binding object for an included layout, not a
   * View; the included layout's own views are reached through it.
   */
  @NonNull
  public final BottomBlackButtonLayoutMarginNormalX2Binding inBottomButton;

  @NonNull
  public final ImageView logoAmex;

  @NonNull
  public final ImageView logoMastercard;

  @NonNull
  public final ImageView logoVisa;

  @NonNull
  public final SwitchCompat switchPermanentCard;

  @NonNull
  public final TextView tvCardCvvError;

  @NonNull
  public final TextView tvCardCvvTitle;

  @NonNull
  public final TextView tvCardExpirationDateError;

  @NonNull
  public final TextView tvCardExpirationTitle;

  @NonNull
  public final TextView tvCardNumberError;

  @NonNull
  public final TextView tvCardNumberTitle;

  @NonNull
  public final TextView tvExpirationFieldsSeparator;

  @NonNull
  public final TextView tvSavePermanentCreditCardTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null before calling this.
   */
  private FragmentAddCreditCardFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardExpiryAndCvvContainer,
      @NonNull ConstraintLayout cardNumberContainer,
      @NonNull LinearLayout cardPermanentSwitchContainer, @NonNull EditText etCardCvv,
      @NonNull EditText etCardExpirationMonth, @NonNull EditText etCardExpirationYear,
      @NonNull EditText etCardNumber, @NonNull Guideline guidelineCenterVertical,
      @NonNull BottomBlackButtonLayoutMarginNormalX2Binding inBottomButton,
      @NonNull ImageView logoAmex, @NonNull ImageView logoMastercard, @NonNull ImageView logoVisa,
      @NonNull SwitchCompat switchPermanentCard, @NonNull TextView tvCardCvvError,
      @NonNull TextView tvCardCvvTitle, @NonNull TextView tvCardExpirationDateError,
      @NonNull TextView tvCardExpirationTitle, @NonNull TextView tvCardNumberError,
      @NonNull TextView tvCardNumberTitle, @NonNull TextView tvExpirationFieldsSeparator,
      @NonNull TextView tvSavePermanentCreditCardTitle) {
    this.rootView = rootView;
    this.cardExpiryAndCvvContainer = cardExpiryAndCvvContainer;
    this.cardNumberContainer = cardNumberContainer;
    this.cardPermanentSwitchContainer = cardPermanentSwitchContainer;
    this.etCardCvv = etCardCvv;
    this.etCardExpirationMonth = etCardExpirationMonth;
    this.etCardExpirationYear = etCardExpirationYear;
    this.etCardNumber = etCardNumber;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.inBottomButton = inBottomButton;
    this.logoAmex = logoAmex;
    this.logoMastercard = logoMastercard;
    this.logoVisa = logoVisa;
    this.switchPermanentCard = switchPermanentCard;
    this.tvCardCvvError = tvCardCvvError;
    this.tvCardCvvTitle = tvCardCvvTitle;
    this.tvCardExpirationDateError = tvCardExpirationDateError;
    this.tvCardExpirationTitle = tvCardExpirationTitle;
    this.tvCardNumberError = tvCardNumberError;
    this.tvCardNumberTitle = tvCardNumberTitle;
    this.tvExpirationFieldsSeparator = tvExpirationFieldsSeparator;
    this.tvSavePermanentCreditCardTitle = tvSavePermanentCreditCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCreditCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root have no container to resolve
    // against, so LayoutInflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCreditCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attachToParent is true, so that parent only
    // supplies the root's layout params and the returned View is the layout root itself rather
    // than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_add_credit_card_form, parent, false);
    // A true attachToParent needs a non-null parent, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCreditCardFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path below, with id still holding the failing id; the block's only normal exit is the
    // return, so the code after it runs only on a miss.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.card_expiry_and_cvv_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared type on assignment, so a view with this id but of
      // another class raises a ClassCastException instead of the missing-view error.
      ConstraintLayout cardExpiryAndCvvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryAndCvvContainer == null) {
        break missingId;
      }

      id = R.id.card_number_container;
      ConstraintLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.card_permanent_switch_container;
      LinearLayout cardPermanentSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPermanentSwitchContainer == null) {
        break missingId;
      }

      id = R.id.et_card_cvv;
      EditText etCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (etCardCvv == null) {
        break missingId;
      }

      id = R.id.et_card_expiration_month;
      EditText etCardExpirationMonth = ViewBindings.findChildViewById(rootView, id);
      if (etCardExpirationMonth == null) {
        break missingId;
      }

      id = R.id.et_card_expiration_year;
      EditText etCardExpirationYear = ViewBindings.findChildViewById(rootView, id);
      if (etCardExpirationYear == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.in_bottom_button;
      // Fetched as a plain View because it is the root of an included layout; the next line wraps
      // it in that layout's own binding.
      View inBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (inBottomButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, the views after it in
      // this method are never checked.
      BottomBlackButtonLayoutMarginNormalX2Binding binding_inBottomButton = BottomBlackButtonLayoutMarginNormalX2Binding.bind(inBottomButton);

      id = R.id.logo_amex;
      ImageView logoAmex = ViewBindings.findChildViewById(rootView, id);
      if (logoAmex == null) {
        break missingId;
      }

      id = R.id.logo_mastercard;
      ImageView logoMastercard = ViewBindings.findChildViewById(rootView, id);
      if (logoMastercard == null) {
        break missingId;
      }

      id = R.id.logo_visa;
      ImageView logoVisa = ViewBindings.findChildViewById(rootView, id);
      if (logoVisa == null) {
        break missingId;
      }

      id = R.id.switch_permanent_card;
      SwitchCompat switchPermanentCard = ViewBindings.findChildViewById(rootView, id);
      if (switchPermanentCard == null) {
        break missingId;
      }

      id = R.id.tv_card_cvv_error;
      TextView tvCardCvvError = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCvvError == null) {
        break missingId;
      }

      id = R.id.tv_card_cvv_title;
      TextView tvCardCvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCvvTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_expiration_date_error;
      TextView tvCardExpirationDateError = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpirationDateError == null) {
        break missingId;
      }

      id = R.id.tv_card_expiration_title;
      TextView tvCardExpirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpirationTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_number_error;
      TextView tvCardNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberError == null) {
        break missingId;
      }

      id = R.id.tv_card_number_title;
      TextView tvCardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_expiration_fields_separator;
      TextView tvExpirationFieldsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationFieldsSeparator == null) {
        break missingId;
      }

      id = R.id.tv_save_permanent_credit_card_title;
      TextView tvSavePermanentCreditCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePermanentCreditCardTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, even after every lookup succeeded.
      return new FragmentAddCreditCardFormBinding((ConstraintLayout) rootView,
          cardExpiryAndCvvContainer, cardNumberContainer, cardPermanentSwitchContainer, etCardCvv,
          etCardExpirationMonth, etCardExpirationYear, etCardNumber, guidelineCenterVertical,
          binding_inBottomButton, logoAmex, logoMastercard, logoVisa, switchPermanentCard,
          tvCardCvvError, tvCardCvvTitle, tvCardExpirationDateError, tvCardExpirationTitle,
          tvCardNumberError, tvCardNumberTitle, tvExpirationFieldsSeparator,
          tvSavePermanentCreditCardTitle);
    }
    // Reached only through a break, so id is the first view in lookup order that was not found;
    // getResourceName turns it into the package:type/name form, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither inflate nor bind declares it, and a
    // layout that lacks any of these ids fails at the first bind, naming that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
