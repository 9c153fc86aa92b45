/*
 * Binds the item_category_with_check layout. The root is exposed again as filterItemContainer,
 * together with a selection ImageView, a right-arrow ImageView and a text label. inflate builds
 * the tree and delegates to bind. bind casts the root first, then resolves filter_option_selected,
 * iv_right_arrow and tv_text in that order, stopping at the first missing one.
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

/**
 * filterItemContainer and the private rootView always hold the same ConstraintLayout, because bind
 * passes one cast root for both.
 */
public final class ItemCategoryWithCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterItemContainer;

  @NonNull
  public final ImageView filterOptionSelected;

  /**
   * ivRightArrow is a distinct child from filterOptionSelected. Both are ImageViews, but they are
   * resolved from different IDs.
   */
  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvText;

  private ItemCategoryWithCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterItemContainer, @NonNull ImageView filterOptionSelected,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.filterItemContainer = filterItemContainer;
    this.filterOptionSelected = filterOptionSelected;
    this.ivRightArrow = ivRightArrow;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryWithCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryWithCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. With false, inflate returns the item root for bind to
    // use.
    View root = inflater.inflate(R.layout.item_category_with_check, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryWithCheckBinding bind(@NonNull View rootView) {
    // The root view doubles as the item container.
    ConstraintLayout filterItemContainer = (ConstraintLayout) rootView;

    // The root cast has already run above, so a wrong root type throws ClassCastException before
    // any child lookup.
    int id;
    missingId: {
      // The first of three checks. For example, with iv_right_arrow and tv_text both missing, the
      // exception names iv_right_arrow, because filter_option_selected passed and iv_right_arrow
      // is checked next.
      ImageView filterOptionSelected = ViewBindings.findChildViewById(rootView, R.id.filter_option_selected);
      if (filterOptionSelected == null) {
        id = R.id.filter_option_selected;
        break missingId;
      }
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, R.id.iv_right_arrow);
      if (ivRightArrow == null) {
        id = R.id.iv_right_arrow;
        break missingId;
      }
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        id = R.id.tv_text;
        break missingId;
      }
      // The same root object fills both the root and container slots of the binding.
      return new ItemCategoryWithCheckBinding((ConstraintLayout) rootView, filterItemContainer,
          filterOptionSelected, ivRightArrow, tvText);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
