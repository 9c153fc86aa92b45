/*
 * Wraps the credit card selection screen: a card list, an empty-state block with an image and two
 * texts, two spinner text buttons, a divider and two further texts. inflate builds the layout
 * unattached and passes its root to bind. bind checks each child by id in a fixed order and throws
 * at the first missing one, naming its resource. The root view also serves as
 * clCheckoutAddressesMain, so getRoot and that field return one and the same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;

public final class FragmentCreditCardsSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout clCheckoutAddressesMain;

  @NonNull
  public final ConstraintLayout clCreditCardsList;

  @NonNull
  public final ConstraintLayout clNoCardsContainer;

  @NonNull
  public final CustomSpinnerTextButton cstbCreditCardsValidation;

  @NonNull
  public final CustomSpinnerTextButton ctaAddCard;

  @NonNull
  public final ImageView imgCbEmpty;

  @NonNull
  public final RecyclerView rvCreditCards;

  @NonNull
  public final MaterialDivider spCheckoutAddresses2;

  @NonNull
  public final TextView spCreditCardPhrase;

  @NonNull
  public final TextView tvCreditCardAdd;

  @NonNull
  public final TextView txtNoCb;

  @NonNull
  public final TextView txtNoCbDescrip;

  private FragmentCreditCardsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckoutAddressesMain,
      @NonNull ConstraintLayout clCreditCardsList, @NonNull ConstraintLayout clNoCardsContainer,
      @NonNull CustomSpinnerTextButton cstbCreditCardsValidation,
      @NonNull CustomSpinnerTextButton ctaAddCard, @NonNull ImageView imgCbEmpty,
      @NonNull RecyclerView rvCreditCards, @NonNull MaterialDivider spCheckoutAddresses2,
      @NonNull TextView spCreditCardPhrase, @NonNull TextView tvCreditCardAdd,
      @NonNull TextView txtNoCb, @NonNull TextView txtNoCbDescrip) {
    this.rootView = rootView;
    this.clCheckoutAddressesMain = clCheckoutAddressesMain;
    this.clCreditCardsList = clCreditCardsList;
    this.clNoCardsContainer = clNoCardsContainer;
    this.cstbCreditCardsValidation = cstbCreditCardsValidation;
    this.ctaAddCard = ctaAddCard;
    this.imgCbEmpty = imgCbEmpty;
    this.rvCreditCards = rvCreditCards;
    this.spCheckoutAddresses2 = spCheckoutAddresses2;
    this.spCreditCardPhrase = spCreditCardPhrase;
    this.tvCreditCardAdd = tvCreditCardAdd;
    this.txtNoCb = txtNoCb;
    this.txtNoCbDescrip = txtNoCbDescrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps only the layout params the inflater can produce without a
   * container.
   */
  @NonNull
  public static FragmentCreditCardsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the addView below, after
    // parent has been used for layout params.
    View root = inflater.inflate(R.layout.fragment_credit_cards_selection, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardsSelectionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // A break from this labelled block jumps past the return to the throw, with id set to the view
    // that was not found.
    missingId: {
      // Cast rather than looked up, so there is no null check. A root of another type throws
      // ClassCastException here, before any child is searched.
      ConstraintLayout clCheckoutAddressesMain = (ConstraintLayout) rootView;

      // Every step stores the id before its lookup, so a null result can break at once with the
      // right id already in place for the message.
      id = R.id.cl_credit_cards_list;
      ConstraintLayout clCreditCardsList = ViewBindings.findChildViewById(rootView, id);
      if (clCreditCardsList == null) {
        break missingId;
      }

      id = R.id.cl_no_cards_container;
      ConstraintLayout clNoCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNoCardsContainer == null) {
        break missingId;
      }

      id = R.id.cstb_credit_cards_validation;
      CustomSpinnerTextButton cstbCreditCardsValidation = ViewBindings.findChildViewById(rootView, id);
      if (cstbCreditCardsValidation == null) {
        break missingId;
      }

      id = R.id.cta_add_card;
      CustomSpinnerTextButton ctaAddCard = ViewBindings.findChildViewById(rootView, id);
      if (ctaAddCard == null) {
        break missingId;
      }

      id = R.id.img_cb_empty;
      ImageView imgCbEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgCbEmpty == null) {
        break missingId;
      }

      id = R.id.rv_credit_cards;
      RecyclerView rvCreditCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCreditCards == null) {
        break missingId;
      }

      id = R.id.sp_checkout_addresses2;
      MaterialDivider spCheckoutAddresses2 = ViewBindings.findChildViewById(rootView, id);
      if (spCheckoutAddresses2 == null) {
        break missingId;
      }

      id = R.id.sp_credit_card_phrase;
      TextView spCreditCardPhrase = ViewBindings.findChildViewById(rootView, id);
      if (spCreditCardPhrase == null) {
        break missingId;
      }

      id = R.id.tv_credit_card_add;
      TextView tvCreditCardAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardAdd == null) {
        break missingId;
      }

      id = R.id.txt_no_cb;
      TextView txtNoCb = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCb == null) {
        break missingId;
      }

      id = R.id.txt_no_cb_descrip;
      TextView txtNoCbDescrip = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCbDescrip == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, which yields the same instance already
      // held as clCheckoutAddressesMain.
      return new FragmentCreditCardsSelectionBinding((ConstraintLayout) rootView,
          clCheckoutAddressesMain, clCreditCardsList, clNoCardsContainer,
          cstbCreditCardsValidation, ctaAddCard, imgCbEmpty, rvCreditCards, spCheckoutAddresses2,
          spCreditCardPhrase, tvCreditCardAdd, txtNoCb, txtNoCbDescrip);
    }
    // Example: if only txt_no_cb_descrip is absent, the ten lookups before it succeed, and id
    // equals R.id.txt_no_cb_descrip when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A single missing child ends bind with this exception,
    // even if every other view was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
