/*
 * Wraps the custom_search_bar_view layout with non-null references to its ConstraintLayout root
 * and five child views. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and builds the holder only if all five are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class CustomSearchBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView etEditor;

  @NonNull
  public final ImageView ivCrossRemoveCard;

  @NonNull
  public final ImageView ivIconEnd;

  @NonNull
  public final ImageView ivIconStart;

  @NonNull
  public final LinearLayoutCompat llSearch;

  private CustomSearchBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView etEditor, @NonNull ImageView ivCrossRemoveCard,
      @NonNull ImageView ivIconEnd, @NonNull ImageView ivIconStart,
      @NonNull LinearLayoutCompat llSearch) {
    this.rootView = rootView;
    this.etEditor = etEditor;
    this.ivCrossRemoveCard = ivCrossRemoveCard;
    this.ivIconEnd = ivIconEnd;
    this.ivIconStart = ivIconStart;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view itself rather than parent, which bind needs
    // as its root; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.custom_search_bar_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is added as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchBarViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found; if iv_icon_end is absent, for example, the block exits with id equal to
      // R.id.iv_icon_end.
      id = R.id.et_editor;
      AutoCompleteTextView etEditor = ViewBindings.findChildViewById(rootView, id);
      if (etEditor == null) {
        break missingId;
      }

      id = R.id.iv_cross_remove_card;
      ImageView ivCrossRemoveCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossRemoveCard == null) {
        break missingId;
      }

      id = R.id.iv_icon_end;
      ImageView ivIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconEnd == null) {
        break missingId;
      }

      id = R.id.iv_icon_start;
      ImageView ivIconStart = ViewBindings.findChildViewById(rootView, id);
      if (ivIconStart == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayoutCompat llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // a ClassCastException.
      return new CustomSearchBarViewBinding((ConstraintLayout) rootView, etEditor,
          ivCrossRemoveCard, ivIconEnd, ivIconStart, llSearch);
    }
    // Converts the numeric id into its full resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
