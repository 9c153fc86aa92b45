/*
 * Holds typed references to the views of the store_service_item layout: a CardView root with an
 * image child and a text child. Both inflate overloads inflate the layout, optionally attach it,
 * and pass the root to bind. bind looks up each child by ID, casts the root and builds the
 * immutable holder; getRoot returns that same CardView. Callers either inflate fresh views or bind
 * a view that was inflated elsewhere.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class StoreServiceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivStoreService;

  @NonNull
  public final CardView storeItemContainer;

  @NonNull
  public final AppCompatTextView tvStoreServiceName;

  private StoreServiceItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivStoreService,
      @NonNull CardView storeItemContainer, @NonNull AppCompatTextView tvStoreServiceName) {
    this.rootView = rootView;
    this.ivStoreService = ivStoreService;
    this.storeItemContainer = storeItemContainer;
    this.tvStoreServiceName = tvStoreServiceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned root as the
    // inflated CardView, because inflating with attach true returns the parent instead. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.store_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreServiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so after a break the message names the first child that
    // was not found. For example, if the image is found but the text is not, id is
    // R.id.tv_store_service_name.
    missingId: {
      id = R.id.iv_store_service;
      AppCompatImageView ivStoreService = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreService == null) {
        break missingId;
      }

      // storeItemContainer is the root itself, so it and getRoot share one CardView. A root of any
      // other type throws ClassCastException here, but only after the image lookup has succeeded.
      CardView storeItemContainer = (CardView) rootView;

      id = R.id.tv_store_service_name;
      AppCompatTextView tvStoreServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreServiceName == null) {
        break missingId;
      }

      return new StoreServiceItemBinding((CardView) rootView, ivStoreService, storeItemContainer,
          tvStoreServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
