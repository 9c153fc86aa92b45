/*
 * Binds the norbrsdk_add_new_payment_method layout: inflate builds the view tree and hands it to
 * bind, which looks up the image, the title and the inner container under the root card and stores
 * them with the root in final fields. Every instance comes from bind, so each field has been
 * checked non-null first. A missing child ends bind with a NullPointerException that names its
 * resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

public final class NorbrsdkAddNewPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView addNewPaymentMethodTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView mainLayout;

  private NorbrsdkAddNewPaymentMethodBinding(@NonNull CardView rootView,
      @NonNull ImageView addImage, @NonNull TextView addNewPaymentMethodTitle,
      @NonNull ConstraintLayout container, @NonNull CardView mainLayout) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addNewPaymentMethodTitle = addNewPaymentMethodTitle;
    this.container = container;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkAddNewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkAddNewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.norbrsdk_add_new_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkAddNewPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break missingId leaves this block with id still set to the lookup that failed; for
    // example, if addImage is found but the title is not, the exception names
    // add_new_payment_method_title.
    missingId: {
      id = R.id.addImage;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException rather than the missing-view message.
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_new_payment_method_title;
      TextView addNewPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (addNewPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root card is taken directly rather than searched for, so mainLayout and getRoot return
      // the same object.
      CardView mainLayout = (CardView) rootView;

      return new NorbrsdkAddNewPaymentMethodBinding((CardView) rootView, addImage,
          addNewPaymentMethodTitle, container, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
