/*
 * Binds the empty-state layout for the stores screen. Both inflate overloads inflate the layout
 * resource and pass the result to bind. bind finds the three required child views by id and stores
 * them with the root in a holder whose fields never change. A layout that lacks a child therefore
 * fails when the binding is created, not when the view is first used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class LayoutStoresEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyStateContent;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final ImageView ivEmptyState;

  private LayoutStoresEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyStateContent, @NonNull TextView emptyStateTitle,
      @NonNull ImageView ivEmptyState) {
    this.rootView = rootView;
    this.emptyStateContent = emptyStateContent;
    this.emptyStateTitle = emptyStateTitle;
    this.ivEmptyState = ivEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoresEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoresEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, and the view is added by hand
    // afterwards. This way bind gets the inflated root itself, not the parent that LayoutInflater
    // returns when it attaches. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_stores_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoresEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyStateContent;
      TextView emptyStateContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContent == null) {
        break missingId;
      }

      id = R.id.emptyStateTitle;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.ivEmptyState;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is any other type throws
      // ClassCastException here.
      return new LayoutStoresEmptyBinding((ConstraintLayout) rootView, emptyStateContent,
          emptyStateTitle, ivEmptyState);
    }
    // id still holds the last id tried. For example, if emptyStateContent is found but
    // emptyStateTitle is not, the message names the resource for R.id.emptyStateTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
