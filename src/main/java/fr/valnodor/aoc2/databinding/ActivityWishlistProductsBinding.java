/*
 * Gives typed access to the activity_wishlist_products layout through Android data binding. Its
 * views and nested include bindings are final fields, and a bindable view model sits alongside
 * them. The constructor fixes the view references once. The view model lives apart from them in
 * mViewModel: the abstract setViewModel writes it and getViewModel reads it back. Instances come
 * from the inflate overloads, which pass this layout's id to ViewDataBinding.inflateInternal, or
 * from bind on an existing view. Overloads that lack a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView;
import fr.valnodor.aoc2.ui.wishlist.main.WishlistActivityViewModelImpl;

public abstract class ActivityWishlistProductsBinding extends ViewDataBinding {
  @NonNull
  public final CustomSlidingView csvSlidingWishlistProduct;

  @NonNull
  public final BottomBlackButtonLayoutBinding inBottomBlackButtonLayout;

  @NonNull
  public final BottomNavigationLayoutBinding inBottomNavigationLayout;

  @NonNull
  public final EmptyWishlistOopsBinding inEmptyWishlistOops;

  @NonNull
  public final SlidingWishlistMenuBinding inSlidingWishlistMenu;

  @NonNull
  public final WishlistConnectionBinding inWishlistConnection;

  @NonNull
  public final RecyclerView rvWishlist;

  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  @NonNull
  public final TextView tvWishlistCount;

  @NonNull
  public final ConstraintLayout wishlistContainer;

  @Bindable
  protected WishlistActivityViewModelImpl mViewModel;

  protected ActivityWishlistProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSlidingView csvSlidingWishlistProduct,
      BottomBlackButtonLayoutBinding inBottomBlackButtonLayout,
      BottomNavigationLayoutBinding inBottomNavigationLayout,
      EmptyWishlistOopsBinding inEmptyWishlistOops, SlidingWishlistMenuBinding inSlidingWishlistMenu,
      WishlistConnectionBinding inWishlistConnection, RecyclerView rvWishlist,
      MainWhiteToolbarBinding toolbar, TextView tvWishlistCount,
      ConstraintLayout wishlistContainer) {
    // The base class has to be constructed before the view fields are assigned; the component and
    // field count go to it as received.
    super(_bindingComponent, _root, _localFieldCount);
    this.csvSlidingWishlistProduct = csvSlidingWishlistProduct;
    this.inBottomBlackButtonLayout = inBottomBlackButtonLayout;
    this.inBottomNavigationLayout = inBottomNavigationLayout;
    this.inEmptyWishlistOops = inEmptyWishlistOops;
    this.inSlidingWishlistMenu = inSlidingWishlistMenu;
    this.inWishlistConnection = inWishlistConnection;
    this.rvWishlist = rvWishlist;
    this.toolbar = toolbar;
    this.tvWishlistCount = tvWishlistCount;
    this.wishlistContainer = wishlistContainer;
  }

  /**
   * Abstract at this level, so the concrete binding decides how the model is stored and how the
   * layout reacts; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable WishlistActivityViewModelImpl viewModel);

  @Nullable
  public WishlistActivityViewModelImpl getViewModel() {
    // Returns the field as it is, and the result may be null because nothing here forces a model
    // to be set.
    return mViewModel;
  }

  @NonNull
  public static ActivityWishlistProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and with the default component, by way of the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWishlistProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishlistProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the activity_wishlist_products layout id; root, when
    // non-null, is passed on to the library inflation.
    return ViewDataBinding.<ActivityWishlistProductsBinding>inflateInternal(inflater, R.layout.activity_wishlist_products, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWishlistProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the inflated tree is returned on its own and is
    // not added to any container.
    return ViewDataBinding.<ActivityWishlistProductsBinding>inflateInternal(inflater, R.layout.activity_wishlist_products, null, false, component);
  }

  @NonNull
  public static ActivityWishlistProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWishlistProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by this layout id, and the cast assumes the view really came
    // from activity_wishlist_products.
    return (ActivityWishlistProductsBinding)bind(component, view, R.layout.activity_wishlist_products);
  }
}
