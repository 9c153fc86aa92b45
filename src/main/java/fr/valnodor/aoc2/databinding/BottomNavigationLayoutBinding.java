/*
 * Wraps the bottom_navigation_layout layout, a ConstraintLayout bar holding six BottomNavItemView
 * entries (home, inspiration, profile, shop, store, wish list) and a LinearLayout. The inflate
 * methods inflate the layout and pass the root to bind. bind looks up the six items, takes the bar
 * from the root itself, then looks up the LinearLayout. It builds the holder only when all are
 * present, and otherwise throws NullPointerException naming the first missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.bottomnav.BottomNavItemView;

public final class BottomNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the six item fields is a BottomNavItemView found by its own id; bind fails if any one
   * is absent, so all six are always set.
   */
  @NonNull
  public final BottomNavItemView avHomeBottomMenuItem;

  @NonNull
  public final BottomNavItemView avInspirationBottomMenuItem;

  @NonNull
  public final BottomNavItemView avProfileBottomMenuItem;

  @NonNull
  public final BottomNavItemView avShopBottomMenuItem;

  @NonNull
  public final BottomNavItemView avStoreBottomMenuItem;

  @NonNull
  public final BottomNavItemView avWishListBottomMenuItem;

  /**
   * Not a child: bind assigns the root view here, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout bottomNavigationBar;

  @NonNull
  public final LinearLayout llBottomNavigation;

  /**
   * Private so that instances exist only through bind, with all eight views resolved.
   */
  private BottomNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavItemView avHomeBottomMenuItem,
      @NonNull BottomNavItemView avInspirationBottomMenuItem,
      @NonNull BottomNavItemView avProfileBottomMenuItem,
      @NonNull BottomNavItemView avShopBottomMenuItem,
      @NonNull BottomNavItemView avStoreBottomMenuItem,
      @NonNull BottomNavItemView avWishListBottomMenuItem,
      @NonNull ConstraintLayout bottomNavigationBar, @NonNull LinearLayout llBottomNavigation) {
    this.rootView = rootView;
    this.avHomeBottomMenuItem = avHomeBottomMenuItem;
    this.avInspirationBottomMenuItem = avInspirationBottomMenuItem;
    this.avProfileBottomMenuItem = avProfileBottomMenuItem;
    this.avShopBottomMenuItem = avShopBottomMenuItem;
    this.avStoreBottomMenuItem = avStoreBottomMenuItem;
    this.avWishListBottomMenuItem = avWishListBottomMenuItem;
    this.bottomNavigationBar = bottomNavigationBar;
    this.llBottomNavigation = llBottomNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachment below depends on attachToParent, which
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.bottom_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when several items are
      // missing, e.g. home before wish list.
      id = R.id.av_home_bottom_menu_item;
      BottomNavItemView avHomeBottomMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (avHomeBottomMenuItem == null) {
        break missingId;
      }

      id = R.id.av_inspiration_bottom_menu_item;
      BottomNavItemView avInspirationBottomMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (avInspirationBottomMenuItem == null) {
        break missingId;
      }

      id = R.id.av_profile_bottom_menu_item;
      BottomNavItemView avProfileBottomMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (avProfileBottomMenuItem == null) {
        break missingId;
      }

      id = R.id.av_shop_bottom_menu_item;
      BottomNavItemView avShopBottomMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (avShopBottomMenuItem == null) {
        break missingId;
      }

      id = R.id.av_store_bottom_menu_item;
      BottomNavItemView avStoreBottomMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (avStoreBottomMenuItem == null) {
        break missingId;
      }

      id = R.id.av_wish_list_bottom_menu_item;
      BottomNavItemView avWishListBottomMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (avWishListBottomMenuItem == null) {
        break missingId;
      }

      // Cast from the root, not looked up. Because it sits after the six item lookups, a missing
      // item throws NullPointerException before a wrong root type could throw ClassCastException.
      ConstraintLayout bottomNavigationBar = (ConstraintLayout) rootView;

      // Looked up after the bar cast, so this LinearLayout is reported only if all six items were
      // found.
      id = R.id.ll_bottom_navigation;
      LinearLayout llBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigation == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts succeed or fail together since they apply
      // to the same view.
      return new BottomNavigationLayoutBinding((ConstraintLayout) rootView,
          avHomeBottomMenuItem, avInspirationBottomMenuItem, avProfileBottomMenuItem,
          avShopBottomMenuItem, avStoreBottomMenuItem, avWishListBottomMenuItem,
          bottomNavigationBar, llBottomNavigation);
    }
    // id holds whichever lookup broke out of the block, giving its package:type/entry name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
