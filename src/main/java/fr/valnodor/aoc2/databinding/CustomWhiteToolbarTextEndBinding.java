/*
 * Declares the view references and the bindable view model for the white toolbar layout that shows
 * text at its end. The references cover the toolbar, an up-button image, a logo, a title, the end
 * text and a second linear layout. The static inflate and bind overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout resource to ViewDataBinding to build or find the binding. The seven view
 * fields are final and set once by the constructor. A subclass supplies setViewModel, while
 * getViewModel reads the shared protected field.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel;

public abstract class CustomWhiteToolbarTextEndBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout linearLayoutToolbarContainer;

  @NonNull
  public final LinearLayout llForCookie;

  @NonNull
  public final TextView toolbarEndText;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final ImageView toolbarUpButton;

  /**
   * Written by a subclass's setViewModel and returned by getViewModel; it is null until a model is
   * set.
   */
  @Nullable
  @Bindable
  protected BaseBottomNavigationActivityViewModel mViewModel;

  /**
   * The parameter order here decides which mapped view each field receives, so a subclass must
   * pass its slots in this order.
   */
  protected CustomWhiteToolbarTextEndBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, LinearLayout linearLayoutToolbarContainer, LinearLayout llForCookie,
                                             TextView toolbarEndText, ImageView toolbarLogo, TextView toolbarTitle, Toolbar toolbarTop,
                                             ImageView toolbarUpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutToolbarContainer = linearLayoutToolbarContainer;
    this.llForCookie = llForCookie;
    this.toolbarEndText = toolbarEndText;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.toolbarUpButton = toolbarUpButton;
  }

  /**
   * Each subclass decides what setting the model does beyond storing it.
   */
  public abstract void setViewModel(@Nullable BaseBottomNavigationActivityViewModel viewModel);

  @Nullable
  public BaseBottomNavigationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomWhiteToolbarTextEndBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers without one get the four-argument
    // behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CustomWhiteToolbarTextEndBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library builds the binding for this layout id; the type argument fixes only the static
    // type.
    return ViewDataBinding.<CustomWhiteToolbarTextEndBinding>inflateInternal(inflater, R.layout.custom_white_toolbar_text_end, root, attachToRoot, component);
  }

  @NonNull
  public static CustomWhiteToolbarTextEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CustomWhiteToolbarTextEndBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
    // A null parent and false leave the root unattached and without layout parameters from a
    // container.
    return ViewDataBinding.<CustomWhiteToolbarTextEndBinding>inflateInternal(inflater, R.layout.custom_white_toolbar_text_end, null, false, component);
  }

  public static CustomWhiteToolbarTextEndBinding bind(@NonNull View view) {
    // Fills in the default component for binding an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CustomWhiteToolbarTextEndBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
    // Resolves the binding for this view through the layout id, and the cast gives it this class's
    // static type.
    return (CustomWhiteToolbarTextEndBinding)bind(component, view, R.layout.custom_white_toolbar_text_end);
  }
}
