/*
 * Binds the norbrsdk_bottomsheet_select_bank layout, giving typed access to a plain view, a
 * confirm RelativeLayout with its text, a close ImageButton with its title, and the RecyclerView
 * for the bank list. inflate builds the tree and passes it to bind. bind resolves the six children
 * in declaration order and either returns a fully populated instance or throws a
 * NullPointerException naming the first absent id.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

public final class NorbrsdkBottomsheetSelectBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a widget of any class with this id is accepted here.
   */
  @NonNull
  public final View TorraRelSdkView;

  @NonNull
  public final RelativeLayout btnConfirmChoice;

  @NonNull
  public final ImageButton closeBankChoiceModal;

  @NonNull
  public final TextView closeBankTitle;

  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final TextView textConfirmChoice;

  private NorbrsdkBottomsheetSelectBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull View TorraRelSdkView, @NonNull RelativeLayout btnConfirmChoice,
      @NonNull ImageButton closeBankChoiceModal, @NonNull TextView closeBankTitle,
      @NonNull RecyclerView rvBankList, @NonNull TextView textConfirmChoice) {
    this.rootView = rootView;
    this.TorraRelSdkView = TorraRelSdkView;
    this.btnConfirmChoice = btnConfirmChoice;
    this.closeBankChoiceModal = closeBankChoiceModal;
    this.closeBankTitle = closeBankTitle;
    this.rvBankList = rvBankList;
    this.textConfirmChoice = textConfirmChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkBottomsheetSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkBottomsheetSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView attaches the root afterwards and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.norbrsdk_bottomsheet_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkBottomsheetSelectBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks to the code after the block, with id holding the failed lookup; for
    // example, if the RecyclerView is missing, the lookups after it are skipped and the message
    // names rv_bank_list.
    missingId: {
      id = R.id.TorraRel_sdk_view;
      View TorraRelSdkView = ViewBindings.findChildViewById(rootView, id);
      if (TorraRelSdkView == null) {
        break missingId;
      }

      id = R.id.btn_confirm_choice;
      RelativeLayout btnConfirmChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmChoice == null) {
        break missingId;
      }

      id = R.id.close_bank_choice_modal;
      ImageButton closeBankChoiceModal = ViewBindings.findChildViewById(rootView, id);
      if (closeBankChoiceModal == null) {
        break missingId;
      }

      id = R.id.close_bank_title;
      TextView closeBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (closeBankTitle == null) {
        break missingId;
      }

      id = R.id.rv_bank_list;
      // The RecyclerView is only bound here; this class sets no adapter or layout manager on it,
      // so a caller has to supply them.
      RecyclerView rvBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvBankList == null) {
        break missingId;
      }

      id = R.id.text_confirm_choice;
      TextView textConfirmChoice = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmChoice == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share a
      // type (two TextViews), so a swap would still compile.
      return new NorbrsdkBottomsheetSelectBankBinding((ConstraintLayout) rootView, TorraRelSdkView,
          btnConfirmChoice, closeBankChoiceModal, closeBankTitle, rvBankList, textConfirmChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
