/*
 * Binds the selected_filter_item_layout_with_text layout: a ConstraintLayout root, an invalidate
 * button and a text view. bind checks btn_invalidate_filter, takes the root as container, then
 * checks tv_selected_filter_with_text, and throws a NullPointerException naming whichever id is
 * missing first. Callers get either a fully set binding or that exception.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SelectedFilterItemLayoutWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnInvalidateFilter;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvSelectedFilterWithText;

  private SelectedFilterItemLayoutWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnInvalidateFilter, @NonNull ConstraintLayout container,
      @NonNull TextView tvSelectedFilterWithText) {
    this.rootView = rootView;
    this.btnInvalidateFilter = btnInvalidateFilter;
    this.container = container;
    this.tvSelectedFilterWithText = tvSelectedFilterWithText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedFilterItemLayoutWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedFilterItemLayoutWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_filter_item_layout_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedFilterItemLayoutWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_invalidate_filter;
      ImageButton btnInvalidateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnInvalidateFilter == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException, not the NullPointerException below, if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_selected_filter_with_text;
      TextView tvSelectedFilterWithText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFilterWithText == null) {
        break missingId;
      }

      return new SelectedFilterItemLayoutWithTextBinding((ConstraintLayout) rootView,
          btnInvalidateFilter, container, tvSelectedFilterWithText);
    }
    // For example, if the text view is absent, id still holds R.id.tv_selected_filter_with_text
    // from the last assignment, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
