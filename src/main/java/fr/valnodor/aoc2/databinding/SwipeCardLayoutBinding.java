/*
 * Binds the swipe_card_layout layout: two background ImageViews, a nested ConstraintLayout found
 * by id, and the root ConstraintLayout. inflate inflates detached, optionally attaches the root to
 * the parent and calls bind, which checks each required child in order and throws, naming the
 * first missing one. swipeCardLayoutContainer and getRoot() are the same root object, while
 * swipeCardLayoutId is a separate child view.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SwipeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView swipeCardCardLayoutBackground0;

  @NonNull
  public final ImageView swipeCardCardLayoutBackground1;

  /**
   * Alias of the root view, set by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout swipeCardLayoutContainer;

  /**
   * A child found by the swipe_card_layout_id id, distinct from the root container above.
   */
  @NonNull
  public final ConstraintLayout swipeCardLayoutId;

  private SwipeCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView swipeCardCardLayoutBackground0,
      @NonNull ImageView swipeCardCardLayoutBackground1,
      @NonNull ConstraintLayout swipeCardLayoutContainer,
      @NonNull ConstraintLayout swipeCardLayoutId) {
    this.rootView = rootView;
    this.swipeCardCardLayoutBackground0 = swipeCardCardLayoutBackground0;
    this.swipeCardCardLayoutBackground1 = swipeCardCardLayoutBackground1;
    this.swipeCardLayoutContainer = swipeCardLayoutContainer;
    this.swipeCardLayoutId = swipeCardLayoutId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.swipe_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order decides which id is reported: if both backgrounds exist and
    // swipe_card_layout_id does not, id holds that last value when the break fires.
    missingId: {
      id = R.id.swipe_card_card_layout_background_0;
      ImageView swipeCardCardLayoutBackground0 = ViewBindings.findChildViewById(rootView, id);
      if (swipeCardCardLayoutBackground0 == null) {
        break missingId;
      }

      id = R.id.swipe_card_card_layout_background_1;
      ImageView swipeCardCardLayoutBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeCardCardLayoutBackground1 == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id, so a ClassCastException here happens
      // before swipe_card_layout_id is ever checked.
      ConstraintLayout swipeCardLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.swipe_card_layout_id;
      ConstraintLayout swipeCardLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (swipeCardLayoutId == null) {
        break missingId;
      }

      return new SwipeCardLayoutBinding((ConstraintLayout) rootView, swipeCardCardLayoutBackground0,
          swipeCardCardLayoutBackground1, swipeCardLayoutContainer, swipeCardLayoutId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
