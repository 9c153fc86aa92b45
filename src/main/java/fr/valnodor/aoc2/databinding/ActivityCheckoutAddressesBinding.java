/*
 * Holds typed references to every view of the activity_checkout_addresses layout that needs code
 * access. These are the main and content containers, two dividers, the texts, the address list, a
 * toast view, a loading shimmer, a validation button and the included toolbar binding. Static
 * inflate and bind methods create or attach an instance; each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the deprecated one that holds the
 * layout id. No view model field or setter is declared, so the shared state is only these final
 * references.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDivider;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;
import fr.valnodor.aoc2.ui.newcheckout.customview.AddressSelectionShimmerView;
import fr.valnodor.aoc2.ui.newcheckout.customview.ToastView;

public abstract class ActivityCheckoutAddressesBinding extends ViewDataBinding {
  @NonNull
  public final AddressSelectionShimmerView checkoutAddressesShimmerFrameLayout;

  @NonNull
  public final ConstraintLayout clCheckoutAddressesContent;

  /**
   * This is the root container of the layout; the subclass takes it from slot 0 of the mapped
   * views.
   */
  @NonNull
  public final ConstraintLayout clCheckoutAddressesMain;

  @NonNull
  public final CustomSpinnerTextButton cstbCheckoutAddressesValidation;

  @NonNull
  public final RecyclerView rvCheckoutAddresses;

  @NonNull
  public final MaterialDivider spCheckoutAddresses;

  @NonNull
  public final MaterialDivider spCheckoutAddresses2;

  @NonNull
  public final TextView spCheckoutAddressesPhrase;

  @NonNull
  public final ToastView toastView;

  /**
   * This is the binding of the included toolbar layout rather than a view, so the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final MainWhiteToolbarBinding toolbarInclude;

  @NonNull
  public final TextView tvCheckoutAddressesAdd;

  /**
   * Each argument is stored once in a final field; the order follows the declared fields, not the
   * slot indexes the subclass reads them from.
   */
  protected ActivityCheckoutAddressesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddressSelectionShimmerView checkoutAddressesShimmerFrameLayout,
      ConstraintLayout clCheckoutAddressesContent, ConstraintLayout clCheckoutAddressesMain,
      CustomSpinnerTextButton cstbCheckoutAddressesValidation, RecyclerView rvCheckoutAddresses,
      MaterialDivider spCheckoutAddresses, MaterialDivider spCheckoutAddresses2,
      TextView spCheckoutAddressesPhrase, ToastView toastView, MainWhiteToolbarBinding toolbarInclude,
      TextView tvCheckoutAddressesAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutAddressesShimmerFrameLayout = checkoutAddressesShimmerFrameLayout;
    this.clCheckoutAddressesContent = clCheckoutAddressesContent;
    this.clCheckoutAddressesMain = clCheckoutAddressesMain;
    this.cstbCheckoutAddressesValidation = cstbCheckoutAddressesValidation;
    this.rvCheckoutAddresses = rvCheckoutAddresses;
    this.spCheckoutAddresses = spCheckoutAddresses;
    this.spCheckoutAddresses2 = spCheckoutAddresses2;
    this.spCheckoutAddressesPhrase = spCheckoutAddressesPhrase;
    this.toastView = toastView;
    this.toolbarInclude = toolbarInclude;
    this.tvCheckoutAddressesAdd = tvCheckoutAddressesAdd;
  }

  @NonNull
  public static ActivityCheckoutAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the view stays unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckoutAddressesBinding>inflateInternal(inflater, R.layout.activity_checkout_addresses, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckoutAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckoutAddressesBinding>inflateInternal(inflater, R.layout.activity_checkout_addresses, null, false, component);
  }

  public static ActivityCheckoutAddressesBinding bind(@NonNull View view) {
    // The view must be the root of an activity_checkout_addresses layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckoutAddressesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base class returns a binding made for this layout id.
    return (ActivityCheckoutAddressesBinding) bind(component, view, R.layout.activity_checkout_addresses);
  }
}
