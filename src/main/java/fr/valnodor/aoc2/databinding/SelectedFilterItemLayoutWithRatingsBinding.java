/*
 * Binds the selected_filter_item_layout_with_ratings layout: a ConstraintLayout root with an
 * invalidate button and a SimpleRatingBar from the simpleratingbar library. The inflate overloads
 * build the tree and hand the root to bind; bind checks the button, takes the root as container,
 * then checks the rating bar. The first absent id is reported by resource name in a
 * NullPointerException, so a binding that is returned always has all three views.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.R;

public final class SelectedFilterItemLayoutWithRatingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnInvalidateFilter;

  /**
   * Refers to the same view as getRoot, not to a nested layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleRatingBar srbRatingSelectedFilterItem;

  private SelectedFilterItemLayoutWithRatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnInvalidateFilter, @NonNull ConstraintLayout container,
      @NonNull SimpleRatingBar srbRatingSelectedFilterItem) {
    this.rootView = rootView;
    this.btnInvalidateFilter = btnInvalidateFilter;
    this.container = container;
    this.srbRatingSelectedFilterItem = srbRatingSelectedFilterItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedFilterItemLayoutWithRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedFilterItemLayoutWithRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards keeps root the layout's own
    // ConstraintLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.selected_filter_item_layout_with_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedFilterItemLayoutWithRatingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that when a lookup breaks out, the throw reports that
    // exact id; the container step changes no id because it cannot fail with a missing view.
    missingId: {
      id = R.id.btn_invalidate_filter;
      ImageButton btnInvalidateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnInvalidateFilter == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.srb_rating_selected_filter_item;
      SimpleRatingBar srbRatingSelectedFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (srbRatingSelectedFilterItem == null) {
        break missingId;
      }

      return new SelectedFilterItemLayoutWithRatingsBinding((ConstraintLayout) rootView,
          btnInvalidateFilter, container, srbRatingSelectedFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
