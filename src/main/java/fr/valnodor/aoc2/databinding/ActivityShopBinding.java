/*
 * Holds the four views of the shop layout: the bottom navigation include wrapped as its own
 * binding, the motion container, the pager and the tab layout. There is no bindable variable, so
 * callers only read these final fields, which the constructor sets once. inflate and bind create
 * or attach the binding for activity_shop through the data binding library's default component.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.valnodor.aoc2.R;

/**
 * Binding for the shop activity: the motion container with the search bar, the tabs and their
 * pager, and the bottom navigation.
 */
public abstract class ActivityShopBinding extends ViewDataBinding {
  /**
   * Binding of the included bottom navigation layout; its inner views are reached through it.
   */
  @NonNull
  public final BottomNavigationLayoutBinding bottomNavigationBar;

  @NonNull
  public final MotionLayout shopContainer;

  @NonNull
  public final ViewPager shopPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Each view is stored as passed; _localFieldCount tells the base class how many observable
   * fields the subclass tracks.
   */
  protected ActivityShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationLayoutBinding bottomNavigationBar, MotionLayout shopContainer,
      ViewPager shopPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationBar = bottomNavigationBar;
    this.shopContainer = shopContainer;
    this.shopPager = shopPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityShopBinding>inflateInternal(inflater, R.layout.activity_shop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root view.
    return inflate(inflater, null, false);
  }

  public static ActivityShopBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_shop; the cast relies on the library's mapping
    // for that layout id.
    return (ActivityShopBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_shop);
  }
}
