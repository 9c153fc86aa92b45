/*
 * Declares the data-binding type for the schedule row layout, with two text views for the day name
 * and the hours. Each inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.custom_text_schedule_view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so instances come from those
 * library calls, not from new.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public abstract class CustomTextScheduleViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDayName;

  @NonNull
  public final TextView tvHours;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding, then stores the
   * two text views for callers to update directly.
   */
  protected CustomTextScheduleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDayName, TextView tvHours) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDayName = tvDayName;
    this.tvHours = tvHours;
  }

  @NonNull
  public static CustomTextScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTextScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching it if attachToRoot is true, and
    // returns the binding typed by the generic argument.
    return ViewDataBinding.<CustomTextScheduleViewBinding>inflateInternal(inflater, R.layout.custom_text_schedule_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomTextScheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTextScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the view comes back detached.
    return ViewDataBinding.<CustomTextScheduleViewBinding>inflateInternal(inflater, R.layout.custom_text_schedule_view, null, false, component);
  }

  public static CustomTextScheduleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTextScheduleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id; the cast is needed because that
    // call returns the base ViewDataBinding type.
    return (CustomTextScheduleViewBinding)bind(component, view, R.layout.custom_text_schedule_view);
  }
}
