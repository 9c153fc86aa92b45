/*
 * Binds the custom_count_down_view layout: a LinearLayout root with four TextViews for days,
 * hours, minutes and seconds. bind looks them up in that order. The first absent id ends the
 * search and is named in the thrown NullPointerException. The inflate overloads only create the
 * root and pass it to bind.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class CustomCountDownViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountDownDays;

  @NonNull
  public final TextView tvCountDownHours;

  @NonNull
  public final TextView tvCountDownMins;

  @NonNull
  public final TextView tvCountDownSecs;

  private CustomCountDownViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountDownDays, @NonNull TextView tvCountDownHours,
      @NonNull TextView tvCountDownMins, @NonNull TextView tvCountDownSecs) {
    this.rootView = rootView;
    this.tvCountDownDays = tvCountDownDays;
    this.tvCountDownHours = tvCountDownHours;
    this.tvCountDownMins = tvCountDownMins;
    this.tvCountDownSecs = tvCountDownSecs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding manually means root is the LinearLayout from the
    // layout, never the parent; a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.custom_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCountDownViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for the error: if hours and seconds are both missing, id stops at
    // tv_count_down_hours, and that is the one reported.
    missingId: {
      id = R.id.tv_count_down_days;
      TextView tvCountDownDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDays == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hours;
      TextView tvCountDownHours = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownHours == null) {
        break missingId;
      }

      id = R.id.tv_count_down_mins;
      TextView tvCountDownMins = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownMins == null) {
        break missingId;
      }

      id = R.id.tv_count_down_secs;
      TextView tvCountDownSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownSecs == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast even after all four
      // text views were found.
      return new CustomCountDownViewBinding((LinearLayout) rootView, tvCountDownDays,
          tvCountDownHours, tvCountDownMins, tvCountDownSecs);
    }
    // id still holds the lookup that returned null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
