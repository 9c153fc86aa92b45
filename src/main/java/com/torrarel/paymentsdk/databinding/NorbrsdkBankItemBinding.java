/*
 * Binds a bank row from norbrsdk_bank_item, exposing its check box and name text under the root
 * ConstraintLayout. bind looks up the check box before the name, so if both are missing the
 * exception names bank_item_check.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

public final class NorbrsdkBankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox bankItemCheck;

  @NonNull
  public final TextView bankItemName;

  /**
   * Private, so bind is the only way in, and every field it passes has already been checked
   * non-null.
   */
  private NorbrsdkBankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox bankItemCheck, @NonNull TextView bankItemName) {
    this.rootView = rootView;
    this.bankItemCheck = bankItemCheck;
    this.bankItemName = bankItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so the root gets no parent layout
    // parameters; with a parent, attaching happens through addView and needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.norbrsdk_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkBankItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bank_item_check;
      CheckBox bankItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (bankItemCheck == null) {
        break missingId;
      }

      id = R.id.bank_item_name;
      TextView bankItemName = ViewBindings.findChildViewById(rootView, id);
      if (bankItemName == null) {
        break missingId;
      }

      // The root itself is not looked up; the cast throws ClassCastException if it is not a
      // ConstraintLayout.
      return new NorbrsdkBankItemBinding((ConstraintLayout) rootView, bankItemCheck, bankItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
