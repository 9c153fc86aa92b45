/*
 * Binds the item_all_selected_filters layout and exposes four children as fields: an invalidate
 * button, a reset-all container, a flexbox holding the selected filters, and a text view. inflate
 * builds the view tree under an optional parent and then delegates to bind. bind resolves the four
 * children in a fixed order and fails on the first one that is absent. The root must be a
 * ConstraintLayout. btnResetAllFilters is a separate ConstraintLayout child found by ID, not the
 * root.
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

import com.google.android.flexbox.FlexboxLayout;

import fr.valnodor.aoc2.R;

/**
 * The fields are final and set once in the private constructor. Callers read them directly after
 * bind and never reassign them.
 */
public final class ItemAllSelectedFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnInvalidateFilter;

  /**
   * Despite the btn prefix this is typed as a ConstraintLayout, so callers handle it as a layout,
   * not as a Button.
   */
  @NonNull
  public final ConstraintLayout btnResetAllFilters;

  @NonNull
  public final FlexboxLayout fbSelectedFiltersContainer;

  @NonNull
  public final TextView tvSelectedFilterWithText;

  private ItemAllSelectedFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnInvalidateFilter, @NonNull ConstraintLayout btnResetAllFilters,
      @NonNull FlexboxLayout fbSelectedFiltersContainer,
      @NonNull TextView tvSelectedFilterWithText) {
    this.rootView = rootView;
    this.btnInvalidateFilter = btnInvalidateFilter;
    this.btnResetAllFilters = btnResetAllFilters;
    this.fbSelectedFiltersContainer = fbSelectedFiltersContainer;
    this.tvSelectedFilterWithText = tvSelectedFilterWithText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllSelectedFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllSelectedFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With false, inflate returns the item root
    // rather than parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.item_all_selected_filters, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllSelectedFiltersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. For example, if both btn_invalidate_filter and
      // tv_selected_filter_with_text are missing, only btn_invalidate_filter appears in the
      // message.
      ImageButton btnInvalidateFilter = ViewBindings.findChildViewById(rootView, R.id.btn_invalidate_filter);
      if (btnInvalidateFilter == null) {
        id = R.id.btn_invalidate_filter;
        break missingId;
      }
      ConstraintLayout btnResetAllFilters = ViewBindings.findChildViewById(rootView, R.id.btn_reset_all_filters);
      if (btnResetAllFilters == null) {
        id = R.id.btn_reset_all_filters;
        break missingId;
      }
      FlexboxLayout fbSelectedFiltersContainer = ViewBindings.findChildViewById(rootView, R.id.fb_selected_filters_container);
      if (fbSelectedFiltersContainer == null) {
        id = R.id.fb_selected_filters_container;
        break missingId;
      }
      TextView tvSelectedFilterWithText = ViewBindings.findChildViewById(rootView, R.id.tv_selected_filter_with_text);
      if (tvSelectedFilterWithText == null) {
        id = R.id.tv_selected_filter_with_text;
        break missingId;
      }
      // The root cast comes only after all four lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ItemAllSelectedFiltersBinding((ConstraintLayout) rootView, btnInvalidateFilter,
          btnResetAllFilters, fbSelectedFiltersContainer, tvSelectedFilterWithText);
    }
    // Turns the integer ID into its full resource name, so the exception message names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
