/*
 * Binds the filter_notes_criteria_item layout to typed fields. Its ConstraintLayout root is also
 * exposed as filterNotesItemContainer, alongside a selection ImageView, a SimpleRatingBar and a
 * TextView. Inflation goes through either inflate overload into bind. bind casts the root first,
 * then resolves the three children in a fixed order. It throws NullPointerException naming the
 * first id that has no view.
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

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.R;

public final class FilterNotesCriteriaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the same object as rootView. bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout filterNotesItemContainer;

  @NonNull
  public final ImageView filterOptionSelected;

  /**
   * findChildViewById's generic result is cast to SimpleRatingBar on assignment in bind. A view of
   * another class under srb_rating_stars_view therefore throws ClassCastException.
   */
  @NonNull
  public final SimpleRatingBar srbRatingStarsView;

  @NonNull
  public final TextView tvNumberProducts;

  private FilterNotesCriteriaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterNotesItemContainer, @NonNull ImageView filterOptionSelected,
      @NonNull SimpleRatingBar srbRatingStarsView, @NonNull TextView tvNumberProducts) {
    this.rootView = rootView;
    this.filterNotesItemContainer = filterNotesItemContainer;
    this.filterOptionSelected = filterOptionSelected;
    this.srbRatingStarsView = srbRatingStarsView;
    this.tvNumberProducts = tvNumberProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterNotesCriteriaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterNotesCriteriaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root. addView attaches it
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_notes_criteria_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterNotesCriteriaItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout filterNotesItemContainer = (ConstraintLayout) rootView;

      id = R.id.filter_option_selected;
      ImageView filterOptionSelected = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionSelected == null) {
        break missingId;
      }

      id = R.id.srb_rating_stars_view;
      SimpleRatingBar srbRatingStarsView = ViewBindings.findChildViewById(rootView, id);
      if (srbRatingStarsView == null) {
        break missingId;
      }

      id = R.id.tv_number_products;
      TextView tvNumberProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberProducts == null) {
        break missingId;
      }

      return new FilterNotesCriteriaItemBinding((ConstraintLayout) rootView,
          filterNotesItemContainer, filterOptionSelected, srbRatingStarsView, tvNumberProducts);
    }
    // id is the last id assigned before the break. For example, if filter_option_selected and
    // srb_rating_stars_view exist but tv_number_products does not, the message names
    // tv_number_products.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
