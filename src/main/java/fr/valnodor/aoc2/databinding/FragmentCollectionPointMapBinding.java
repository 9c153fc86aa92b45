/*
 * Declares the abstract data binding handle for the collection point map layout. That layout holds
 * a map view, the wrapper layout around it, and included sub-layouts for a search message, an
 * error state and a gray waiting overlay. The inflate and bind factories only forward the fixed
 * layout id and a component to ViewDataBinding, which supplies the concrete binding. The overloads
 * without a component argument use DataBindingUtil's default component.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.map.MapWrapperLayout;

public abstract class FragmentCollectionPointMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView collectionPointMapView;

  @NonNull
  public final CollectionPointSearchMessageBinding inCollectionPointSearchMessage;

  @NonNull
  public final CollectionPointsOopsBinding inCollectionPointsOops;

  @NonNull
  public final WaitGrayOverlayBlackSpinnerLayoutBinding inWaitGrayOverlayBlackSpinnerLayout;

  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  /**
   * Parameter order differs from the field order: the map view comes first and the wrapper layout
   * last. A subclass must pass its arguments in exactly this sequence, because several of them
   * share no common type that would catch a swap.
   */
  protected FragmentCollectionPointMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapView collectionPointMapView,
      CollectionPointSearchMessageBinding inCollectionPointSearchMessage,
      CollectionPointsOopsBinding inCollectionPointsOops,
      WaitGrayOverlayBlackSpinnerLayoutBinding inWaitGrayOverlayBlackSpinnerLayout,
      MapWrapperLayout mapRelativeLayout) {
    // The base constructor runs before any field is set, so nothing it triggers can rely on these
    // references yet.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionPointMapView = collectionPointMapView;
    this.inCollectionPointSearchMessage = inCollectionPointSearchMessage;
    this.inCollectionPointsOops = inCollectionPointsOops;
    this.inWaitGrayOverlayBlackSpinnerLayout = inWaitGrayOverlayBlackSpinnerLayout;
    this.mapRelativeLayout = mapRelativeLayout;
  }

  @NonNull
  public static FragmentCollectionPointMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, as the root is added to it during
    // inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionPointMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal both inflates fragment_collection_point_map and binds it, returning the
    // result typed by the explicit type argument.
    return ViewDataBinding.<FragmentCollectionPointMapBinding>inflateInternal(inflater, R.layout.fragment_collection_point_map, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCollectionPointMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument form after resolving the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionPointMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the returned root has no layout params from a
    // container.
    return ViewDataBinding.<FragmentCollectionPointMapBinding>inflateInternal(inflater, R.layout.fragment_collection_point_map, null, false, component);
  }

  public static FragmentCollectionPointMapBinding bind(@NonNull View view) {
    // Passes the default component, so the result matches what the component-less inflate
    // overloads produce.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionPointMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library's binding for this layout id extends this class.
    return (FragmentCollectionPointMapBinding)bind(component, view, R.layout.fragment_collection_point_map);
  }
}
