/*
 * Gives typed, non-null references to the views of the scan_search_item layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which is also the entry point when the
 * view tree already exists. bind looks up each required child by id in a fixed order and only then
 * calls the private constructor, so each public field is set once and is not null. A missing id
 * ends in a NullPointerException naming that resource, so renaming or removing an id in the layout
 * fails at binding time rather than later.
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

public final class ScanSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivArrowGoToStore;

  /**
   * Same object as the root returned by getRoot, since bind casts the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout scanSearchContainer;

  @NonNull
  public final TextView textView2;

  private ScanSearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivArrowGoToStore, @NonNull ConstraintLayout scanSearchContainer,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivArrowGoToStore = ivArrowGoToStore;
    this.scanSearchContainer = scanSearchContainer;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root while parent still supplies
    // layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.scan_search_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_arrow_go_to_store;
      ImageView ivArrowGoToStore = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGoToStore == null) {
        break missingId;
      }

      ConstraintLayout scanSearchContainer = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ScanSearchItemBinding((ConstraintLayout) rootView, imageView, ivArrowGoToStore,
          scanSearchContainer, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
