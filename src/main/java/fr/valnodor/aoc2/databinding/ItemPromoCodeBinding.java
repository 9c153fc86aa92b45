/*
 * Binds the item_promo_code layout and holds its five children, found by id under a
 * ConstraintLayout root: a delete button image, a Guideline, a name text, a status image and a
 * status text. inflate builds the tree and hands the root to bind. bind searches for the children
 * in that order and builds the holder through the private constructor only if all are found;
 * otherwise it throws, naming the first missing id. The root is exposed only through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deletePromoCodeButton;

  /**
   * A Guideline is a view too, so it is found by id like the others and must be present in the
   * tree for binding to succeed.
   */
  @NonNull
  public final Guideline promoCodeGuideline;

  @NonNull
  public final TextView promoCodeNameTextView;

  @NonNull
  public final ImageView promoCodeStatus;

  @NonNull
  public final TextView promoCodeStatusText;

  /**
   * Private, so every instance comes from bind with all five views already confirmed non-null.
   */
  private ItemPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deletePromoCodeButton, @NonNull Guideline promoCodeGuideline,
      @NonNull TextView promoCodeNameTextView, @NonNull ImageView promoCodeStatus,
      @NonNull TextView promoCodeStatusText) {
    this.rootView = rootView;
    this.deletePromoCodeButton = deletePromoCodeButton;
    this.promoCodeGuideline = promoCodeGuideline;
    this.promoCodeNameTextView = promoCodeNameTextView;
    this.promoCodeStatus = promoCodeStatus;
    this.promoCodeStatusText = promoCodeStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent, so attaching is done by hand below to
    // keep root as the layout's top view.
    View root = inflater.inflate(R.layout.item_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every search so that whichever search fails leaves its own id behind
      // for the message.
      id = R.id.deletePromoCodeButton;
      ImageView deletePromoCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePromoCodeButton == null) {
        break missingId;
      }

      id = R.id.promo_code_guideline;
      // findChildViewById returns null when no view under rootView carries this id, which breaks
      // out to the throw.
      Guideline promoCodeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeGuideline == null) {
        break missingId;
      }

      id = R.id.promo_code_name_text_view;
      TextView promoCodeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeNameTextView == null) {
        break missingId;
      }

      id = R.id.promo_code_status;
      ImageView promoCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeStatus == null) {
        break missingId;
      }

      id = R.id.promo_code_status_text;
      TextView promoCodeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeStatusText == null) {
        break missingId;
      }

      // All five lookups succeeded at this point, so every constructor argument is non-null.
      return new ItemPromoCodeBinding((ConstraintLayout) rootView, deletePromoCodeButton,
          promoCodeGuideline, promoCodeNameTextView, promoCodeStatus, promoCodeStatusText);
    }
    // Maps the numeric id to its package-qualified resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
