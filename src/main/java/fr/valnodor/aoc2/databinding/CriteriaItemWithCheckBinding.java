/*
 * Binds a criteria item with a check: a ConstraintLayout root, also exposed as clContainer,
 * holding a selection image and a text label. bind looks up the image and then the text by id, and
 * throws an error naming the first missing one. Both inflate overloads end in bind.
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

public final class CriteriaItemWithCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView filterOptionSelected;

  @NonNull
  public final TextView tvText;

  private CriteriaItemWithCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView filterOptionSelected,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.filterOptionSelected = filterOptionSelected;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriteriaItemWithCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriteriaItemWithCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params;
    // attachToParent true then adds it explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.criteria_item_with_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriteriaItemWithCheckBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before any child lookup.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      ImageView filterOptionSelected = ViewBindings.findChildViewById(rootView, R.id.filter_option_selected);
      if (filterOptionSelected == null) {
        id = R.id.filter_option_selected;
        break missingId;
      }

      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        id = R.id.tv_text;
        break missingId;
      }

      return new CriteriaItemWithCheckBinding((ConstraintLayout) rootView, clContainer,
          filterOptionSelected, tvText);
    }
    // Reached only through a break; the id is turned into its resource name, and the error is
    // thrown as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
