/*
 * Wraps the item_opening_hours layout: a ConstraintLayout root with a Guideline and two text views
 * for a day name and its opening hours. bind looks up guideline_hours, tv_day_name and
 * tv_day_opening_hours in that order. It builds the holder only when all three are present, so
 * each field is non-null.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemOpeningHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View subclass from ConstraintLayout, so it is required and found by id exactly
   * like the text views.
   */
  @NonNull
  public final Guideline guidelineHours;

  @NonNull
  public final TextView tvDayName;

  @NonNull
  public final TextView tvDayOpeningHours;

  private ItemOpeningHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHours, @NonNull TextView tvDayName,
      @NonNull TextView tvDayOpeningHours) {
    this.rootView = rootView;
    this.guidelineHours = guidelineHours;
    this.tvDayName = tvDayName;
    this.tvDayOpeningHours = tvDayOpeningHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to inflate; attachToParent true leads to addView
    // below and so requires a non-null parent.
    View root = inflater.inflate(R.layout.item_opening_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpeningHoursBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked first, so a layout lacking both the guideline and a text view reports
      // guideline_hours.
      id = R.id.guideline_hours;
      Guideline guidelineHours = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHours == null) {
        break missingId;
      }

      id = R.id.tv_day_name;
      TextView tvDayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDayName == null) {
        break missingId;
      }

      id = R.id.tv_day_opening_hours;
      TextView tvDayOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOpeningHours == null) {
        break missingId;
      }

      return new ItemOpeningHoursBinding((ConstraintLayout) rootView, guidelineHours, tvDayName,
          tvDayOpeningHours);
    }
    // The message joins a fixed prefix with the resource name, ending in id/tv_day_name when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
