/*
 * Declares the data-binding class for the custom_packstation_point_item_view layout, holding seven
 * child views as public final fields. Its static entry points inflate or bind through
 * ViewDataBinding and DataBindingUtil. The class is abstract, so instances come back from
 * ViewDataBinding's inflateInternal and bind rather than from its own constructor. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that take an explicit component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public abstract class CustomPackstationPointItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainInfo;

  @NonNull
  public final ImageView ivCollectionPoint;

  @NonNull
  public final ImageView ivSelectedCollectionPoint;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCollectionPointTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPickupPointFast;

  /**
   * Protected, so only a subclass can call it. The component, root and local field count go
   * straight to ViewDataBinding, and the views are stored as given with no null checks.
   */
  protected CustomPackstationPointItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMainInfo, ImageView ivCollectionPoint,
      ImageView ivSelectedCollectionPoint, TextView tvAddress, TextView tvCollectionPointTitle,
      TextView tvDistance, TextView tvPickupPointFast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainInfo = clMainInfo;
    this.ivCollectionPoint = ivCollectionPoint;
    this.ivSelectedCollectionPoint = ivSelectedCollectionPoint;
    this.tvAddress = tvAddress;
    this.tvCollectionPointTitle = tvCollectionPointTitle;
    this.tvDistance = tvDistance;
    this.tvPickupPointFast = tvPickupPointFast;
  }

  @NonNull
  public static CustomPackstationPointItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomPackstationPointItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed to the library unchanged, unlike the view-binding classes, which
    // always inflate detached and call addView themselves.
    return ViewDataBinding.<CustomPackstationPointItemViewBinding>inflateInternal(inflater, R.layout.custom_packstation_point_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomPackstationPointItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomPackstationPointItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument path with no parent and no attachment.
    return ViewDataBinding.<CustomPackstationPointItemViewBinding>inflateInternal(inflater, R.layout.custom_packstation_point_item_view, null, false, component);
  }

  @NonNull
  public static CustomPackstationPointItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomPackstationPointItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast is needed. The layout ID tells the
    // library which binding the view belongs to.
    return (CustomPackstationPointItemViewBinding)bind(component, view, R.layout.custom_packstation_point_item_view);
  }
}
