/*
 * Binds the discover_menu layout, whose root is a HorizontalScrollView, to typed fields for two
 * buttons and a LinearLayout inside it. Both inflate overloads inflate the layout without
 * attaching it and finish in bind. bind resolves each child by id in a fixed order. It either
 * returns a filled instance or throws, naming the first id that has no view.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class DiscoverMenuBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final AppCompatButton btnBestSellers;

  @NonNull
  public final AppCompatButton btnNewProducts;

  /**
   * This field is the same object as rootView. bind takes it from the root itself, not from an id
   * lookup.
   */
  @NonNull
  public final HorizontalScrollView hsvClosetFilter;

  @NonNull
  public final LinearLayout llDiscoverMenu;

  private DiscoverMenuBinding(@NonNull HorizontalScrollView rootView,
      @NonNull AppCompatButton btnBestSellers, @NonNull AppCompatButton btnNewProducts,
      @NonNull HorizontalScrollView hsvClosetFilter, @NonNull LinearLayout llDiscoverMenu) {
    this.rootView = rootView;
    this.btnBestSellers = btnBestSellers;
    this.btnNewProducts = btnNewProducts;
    this.hsvClosetFilter = hsvClosetFilter;
    this.llDiscoverMenu = llDiscoverMenu;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching is done by addView
    // afterwards, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_best_sellers;
      AppCompatButton btnBestSellers = ViewBindings.findChildViewById(rootView, id);
      if (btnBestSellers == null) {
        break missingId;
      }

      id = R.id.btn_new_products;
      AppCompatButton btnNewProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnNewProducts == null) {
        break missingId;
      }

      // The root doubles as hsvClosetFilter, so no lookup or null check is done for it. The cast
      // throws ClassCastException here if the root is not a HorizontalScrollView, even when
      // ll_discover_menu is absent.
      HorizontalScrollView hsvClosetFilter = (HorizontalScrollView) rootView;

      id = R.id.ll_discover_menu;
      LinearLayout llDiscoverMenu = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoverMenu == null) {
        break missingId;
      }

      return new DiscoverMenuBinding((HorizontalScrollView) rootView, btnBestSellers, btnNewProducts,
          hsvClosetFilter, llDiscoverMenu);
    }
    // id holds whichever of the three looked-up ids failed. For example, with btn_best_sellers
    // present but btn_new_products absent, the message names btn_new_products.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
