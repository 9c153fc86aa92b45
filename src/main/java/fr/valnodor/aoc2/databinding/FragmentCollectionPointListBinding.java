/*
 * Declares the typed handle for the collection point list layout under the data binding library: a
 * RecyclerView plus included sub-layouts for a search message, an error state and a waiting
 * overlay. The class is abstract. Its inflate and bind factories hand the layout id to
 * ViewDataBinding, which creates the binding registered for that layout. The overloads without a
 * component argument fill in DataBindingUtil's default component. The deprecated overloads take
 * the component explicitly.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;

public abstract class FragmentCollectionPointListBinding extends ViewDataBinding {
  @NonNull
  public final CollectionPointSearchMessageBinding inCollectionPointSearchMessage;

  @NonNull
  public final CollectionPointsOopsBinding inCollectionPointsOops;

  @NonNull
  public final WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding inWaitWhiteOverlayBlackSpinnerLayout;

  @NonNull
  public final RecyclerView rvCollectionPointList;

  /**
   * The fields are assigned after super returns, so they are still null while the base constructor
   * runs. _bindingComponent, _root and _localFieldCount pass through unchanged.
   */
  protected FragmentCollectionPointListBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      CollectionPointSearchMessageBinding inCollectionPointSearchMessage,
      CollectionPointsOopsBinding inCollectionPointsOops,
      WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding inWaitWhiteOverlayBlackSpinnerLayout,
      RecyclerView rvCollectionPointList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inCollectionPointSearchMessage = inCollectionPointSearchMessage;
    this.inCollectionPointsOops = inCollectionPointsOops;
    this.inWaitWhiteOverlayBlackSpinnerLayout = inWaitWhiteOverlayBlackSpinnerLayout;
    this.rvCollectionPointList = rvCollectionPointList;
  }

  @NonNull
  public static FragmentCollectionPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the plain view binding factories, attaching to parent is left to inflateInternal
    // rather than done with addView here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectionPointListBinding>inflateInternal(inflater, R.layout.fragment_collection_point_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCollectionPointListBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves the default component here, then goes through the deprecated two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path with a null parent and no attach, so the root carries no
    // parent-derived layout params.
    return ViewDataBinding.<FragmentCollectionPointListBinding>inflateInternal(inflater, R.layout.fragment_collection_point_list, null, false, component);
  }

  public static FragmentCollectionPointListBinding bind(@NonNull View view) {
    // view must be the root inflated from this layout, since the layout id used for the lookup is
    // fixed to fragment_collection_point_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionPointListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding, and the cast assumes it is the subclass registered
    // for this layout.
    return (FragmentCollectionPointListBinding)bind(component, view, R.layout.fragment_collection_point_list);
  }
}
