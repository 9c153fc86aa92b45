/*
 * Holds typed references to the views of the norbrsdk_ideal_item layout: a select-bank label, an
 * image and a title inside a CardView root. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each child by id and builds the holder only when every one is found;
 * otherwise it throws a NullPointerException naming the first missing id. Callers keep the
 * returned object and read its public fields instead of calling findViewById.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

/**
 * Binds one bank-redirect method row; the root must be a CardView or the cast throws.
 */
public final class NorbrsdkIdealItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnSelectBank;

  @NonNull
  public final ImageView idealItemImg;

  @NonNull
  public final TextView idealItemTitle;

  private NorbrsdkIdealItemBinding(@NonNull CardView rootView, @NonNull TextView btnSelectBank,
      @NonNull ImageView idealItemImg, @NonNull TextView idealItemTitle) {
    this.rootView = rootView;
    this.btnSelectBank = btnSelectBank;
    this.idealItemImg = idealItemImg;
    this.idealItemTitle = idealItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkIdealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkIdealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs; the view is added to the parent by hand on the next lines when
    // asked.
    View root = inflater.inflate(R.layout.norbrsdk_ideal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkIdealItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null one leaves the block with id still holding
    // that lookup's id.
    missingId: {
      TextView btnSelectBank = ViewBindings.findChildViewById(rootView, id = R.id.btn_select_bank);
      if (btnSelectBank == null) {
        break missingId;
      }

      ImageView idealItemImg = ViewBindings.findChildViewById(rootView, id = R.id.ideal_item_img);
      if (idealItemImg == null) {
        break missingId;
      }

      TextView idealItemTitle = ViewBindings.findChildViewById(rootView, id = R.id.ideal_item_title);
      if (idealItemTitle == null) {
        break missingId;
      }

      return new NorbrsdkIdealItemBinding((CardView) rootView, btnSelectBank, idealItemImg,
          idealItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
