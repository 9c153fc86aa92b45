/*
 * Declares the data-binding base for the share-wishlist screen: the typed view fields, a bindable
 * view model and static inflate and bind entry points. Every entry point ends in ViewDataBinding's
 * own inflate or bind for this layout id, which returns the concrete subclass that fills the
 * fields and implements setViewModel. The overloads without a component pass DataBindingUtil's
 * default component; the component-taking ones are deprecated.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.wishlist.main.WishlistActivityViewModelImpl;

public abstract class ActivityShareWishlistBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final BottomBlackButtonLayoutBinding includedBottomButton;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvShareWishlist;

  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  @NonNull
  public final TextView tvCheckboxLabel;

  @NonNull
  public final TextView tvWishlistSelected;

  @NonNull
  public final ConstraintLayout wishlistContainer;

  /**
   * Bindable so that changes can be signalled to bindings; the subclass's setViewModel writes it
   * and getViewModel reads it back.
   */
  @Bindable
  protected WishlistActivityViewModelImpl mViewModel;

  /**
   * The subclass passes the number of observed fields and each view already resolved from its
   * mapBindings array.
   */
  protected ActivityShareWishlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxSelect, BottomBlackButtonLayoutBinding includedBottomButton,
      RelativeLayout rlHeader, RecyclerView rvShareWishlist, MainWhiteToolbarBinding toolbar,
      TextView tvCheckboxLabel, TextView tvWishlistSelected, ConstraintLayout wishlistContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxSelect = checkboxSelect;
    this.includedBottomButton = includedBottomButton;
    this.rlHeader = rlHeader;
    this.rvShareWishlist = rvShareWishlist;
    this.toolbar = toolbar;
    this.tvCheckboxLabel = tvCheckboxLabel;
    this.tvWishlistSelected = tvWishlistSelected;
    this.wishlistContainer = wishlistContainer;
  }

  /**
   * Left abstract so that the subclass decides whether setting the model marks anything dirty.
   */
  public abstract void setViewModel(@Nullable WishlistActivityViewModelImpl viewModel);

  @Nullable
  public WishlistActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShareWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the app-wide default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, through the same path as the parent-taking
    // overload.
    return ViewDataBinding.<ActivityShareWishlistBinding>inflateInternal(inflater, R.layout.activity_share_wishlist, null, false, component);
  }

  @NonNull
  public static ActivityShareWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareWishlistBinding>inflateInternal(inflater, R.layout.activity_share_wishlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareWishlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareWishlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding class, and the result is cast to this type.
    return (ActivityShareWishlistBinding)bind(component, view, R.layout.activity_share_wishlist);
  }
}
