/*
 * Binds the loyalty card dialog layout, which has a LinearLayout root and seven required children.
 * These are the barcode image, the card background frame, the close button, the member name,
 * number, type text and the type image. inflate always routes through bind, which looks each child
 * up by id and throws on the first one missing. The dialog code then fills the views through the
 * public final fields.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class LoyaltyCardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeIv;

  @NonNull
  public final FrameLayout cardViewBg;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView memberCardNumber;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberType;

  @NonNull
  public final ImageView memberTypeImage;

  private LoyaltyCardDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcodeIv,
      @NonNull FrameLayout cardViewBg, @NonNull ImageView closeButton,
      @NonNull TextView memberCardNumber, @NonNull TextView memberName,
      @NonNull TextView memberType, @NonNull ImageView memberTypeImage) {
    this.rootView = rootView;
    this.barcodeIv = barcodeIv;
    this.cardViewBg = cardViewBg;
    this.closeButton = closeButton;
    this.memberCardNumber = memberCardNumber;
    this.memberName = memberName;
    this.memberType = memberType;
    this.memberTypeImage = memberTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind gets the root rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyCardDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The seven lookups run in the order of the fields. When several views are missing, the
      // message always names the earliest one, starting with the barcode image.
      id = R.id.barcode_iv;
      ImageView barcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIv == null) {
        break missingId;
      }

      id = R.id.cardView_bg;
      // cardView_bg must be a FrameLayout. A view of another class with this id throws
      // ClassCastException rather than taking the missing-id path.
      FrameLayout cardViewBg = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBg == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.memberCardNumber;
      TextView memberCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (memberCardNumber == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.memberType;
      TextView memberType = ViewBindings.findChildViewById(rootView, id);
      if (memberType == null) {
        break missingId;
      }

      id = R.id.memberTypeImage;
      ImageView memberTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeImage == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a different root type throws here after all seven
      // lookups have succeeded.
      return new LoyaltyCardDialogBinding((LinearLayout) rootView, barcodeIv, cardViewBg,
          closeButton, memberCardNumber, memberName, memberType, memberTypeImage);
    }
    // For example, if memberType is absent after the first five lookups succeed, id is
    // R.id.memberType and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
