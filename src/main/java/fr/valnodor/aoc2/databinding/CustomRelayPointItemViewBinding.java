/*
 * Holds typed references to eleven views of the custom_relay_point_item_view layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory ends in a ViewDataBinding call that is given the layout id; since this class is
 * abstract, what it returns is an instance of a concrete subclass. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The fields are final and are set
 * once through the protected constructor, so a subclass must supply every view when it calls it.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public abstract class CustomRelayPointItemViewBinding extends ViewDataBinding {
  public final ConstraintLayout clMainInfo;

  public final ImageView ivCollectionPoint;

  public final ImageView ivExpandWorkingDaysArrow;

  public final ImageView ivSelectedCollectionPoint;

  public final LinearLayout llOpeningHoursContainer;

  public final LinearLayout llOpeningHoursTrigger;

  public final TextView tvAddress;

  public final TextView tvCollectionPointTitle;

  public final TextView tvDistance;

  public final TextView tvExpandWorkingDaysText;

  public final TextView tvPickupPointFast;

  /**
   * Passes the component, root and count of observed local fields up to ViewDataBinding first,
   * then stores each view argument as given, with no null check.
   */
  protected CustomRelayPointItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainInfo, ImageView ivCollectionPoint, ImageView ivExpandWorkingDaysArrow,
      ImageView ivSelectedCollectionPoint, LinearLayout llOpeningHoursContainer,
      LinearLayout llOpeningHoursTrigger, TextView tvAddress, TextView tvCollectionPointTitle,
      TextView tvDistance, TextView tvExpandWorkingDaysText, TextView tvPickupPointFast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainInfo = clMainInfo;
    this.ivCollectionPoint = ivCollectionPoint;
    this.ivExpandWorkingDaysArrow = ivExpandWorkingDaysArrow;
    this.ivSelectedCollectionPoint = ivSelectedCollectionPoint;
    this.llOpeningHoursContainer = llOpeningHoursContainer;
    this.llOpeningHoursTrigger = llOpeningHoursTrigger;
    this.tvAddress = tvAddress;
    this.tvCollectionPointTitle = tvCollectionPointTitle;
    this.tvDistance = tvDistance;
    this.tvExpandWorkingDaysText = tvExpandWorkingDaysText;
    this.tvPickupPointFast = tvPickupPointFast;
  }

  /**
   * Uses the default component; when attachToRoot is false, root still supplies layout parameters
   * to the inflated view but does not take it as a child.
   */
  public static CustomRelayPointItemViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomRelayPointItemViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CustomRelayPointItemViewBinding>inflateInternal(inflater, R.layout.custom_relay_point_item_view, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the new view gets no layout parameters until
   * a container adds it.
   */
  public static CustomRelayPointItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomRelayPointItemViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CustomRelayPointItemViewBinding>inflateInternal(inflater, R.layout.custom_relay_point_item_view, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the cast in the component overload relies on the view
   * coming from custom_relay_point_item_view.
   */
  public static CustomRelayPointItemViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomRelayPointItemViewBinding bind(View view, Object component) {
    return (CustomRelayPointItemViewBinding)bind(component, view, R.layout.custom_relay_point_item_view);
  }
}
