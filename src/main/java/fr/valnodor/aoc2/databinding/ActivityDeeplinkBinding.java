/*
 * Abstract data-binding base for the deeplink layout. It declares no view fields and no bindable
 * variables. It offers only static factories that inflate the activity_deeplink layout or bind an
 * existing view through ViewDataBinding. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public abstract class ActivityDeeplinkBinding extends ViewDataBinding {
  /**
   * The concrete subclass passes its observed-field count, zero for this layout.
   */
  protected ActivityDeeplinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_deeplink, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches the matching binding, which is cast to this
    // type.
    return (ActivityDeeplinkBinding)ViewDataBinding.<ActivityDeeplinkBinding>inflateInternal(inflater, R.layout.activity_deeplink, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_deeplink, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach leave the root unattached, with no parent layout params.
    return (ActivityDeeplinkBinding)ViewDataBinding.<ActivityDeeplinkBinding>inflateInternal(inflater, R.layout.activity_deeplink, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityDeeplinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDeeplinkBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind uses the layout id to create the binding for the given view.
    return (ActivityDeeplinkBinding)bind(component, view, R.layout.activity_deeplink);
  }
}
