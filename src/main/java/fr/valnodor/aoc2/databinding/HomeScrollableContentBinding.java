/*
 * Binds the scrollable home content layout, whose root is a LockableScrollView, to typed fields
 * for its section containers, titles, pagers, lists and shimmer layout. The inflate overloads
 * inflate the layout and pass the root to bind. Bind looks up each required child in a fixed
 * order, stops at the first missing one and throws with its resource name. Five children are
 * included layouts, and bind hands them to their own binding classes. Callers then reach those
 * inner views through incStoresView, loginCard, loyaltyCard, productsErrorView and searchbar. The
 * root object is held twice, as rootView and as scrollView.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.scrollview.LockableScrollView;

public final class HomeScrollableContentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object as the public scrollView
   * field.
   */
  @NonNull
  private final LockableScrollView rootView;

  @NonNull
  public final TextView cardSectionTitle;

  @NonNull
  public final LinearLayoutCompat cardsContainer;

  @NonNull
  public final ViewPager2 cardsViewPager;

  @NonNull
  public final LinearLayoutCompat discoverSectionContainer;

  @NonNull
  public final TextView discoverSectionTitle;

  @NonNull
  public final ShimmerFrameLayout discoverShimmerLayout;

  @NonNull
  public final LinearLayout homeScrollableContent;

  /**
   * Nested binding built by StoresServicesViewBinding.bind from the child found under
   * inc_stores_view, so the stores section's own views are reached through it.
   */
  @NonNull
  public final StoresServicesViewBinding incStoresView;

  @NonNull
  public final ItemLoginCardBinding loginCard;

  @NonNull
  public final ItemLoyaltyCardBinding loyaltyCard;

  @NonNull
  public final TextView orderSectionShowAll;

  @NonNull
  public final TextView orderSectionTitle;

  @NonNull
  public final ViewPager2 orderViewPager;

  @NonNull
  public final LinearLayoutCompat ordersContainer;

  /**
   * Wraps the included error layout; its tvReloadProducts and errorContainerView are reached
   * through this field rather than directly on this binding.
   */
  @NonNull
  public final HomeProductsErrorViewBinding productsErrorView;

  @NonNull
  public final RecyclerView rvCategoriesMenu;

  @NonNull
  public final RecyclerView rvCategoryProducts;

  /**
   * Same LockableScrollView as rootView, obtained in bind by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final HomeHeaderBlocViewBinding searchbar;

  @NonNull
  public final LinearLayoutCompat storesSectionContainer;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; every field
   * therefore holds a non-null view or nested binding.
   */
  private HomeScrollableContentBinding(@NonNull LockableScrollView rootView,
      @NonNull TextView cardSectionTitle, @NonNull LinearLayoutCompat cardsContainer,
      @NonNull ViewPager2 cardsViewPager, @NonNull LinearLayoutCompat discoverSectionContainer,
      @NonNull TextView discoverSectionTitle, @NonNull ShimmerFrameLayout discoverShimmerLayout,
      @NonNull LinearLayout homeScrollableContent,
      @NonNull StoresServicesViewBinding incStoresView, @NonNull ItemLoginCardBinding loginCard,
      @NonNull ItemLoyaltyCardBinding loyaltyCard, @NonNull TextView orderSectionShowAll,
      @NonNull TextView orderSectionTitle, @NonNull ViewPager2 orderViewPager,
      @NonNull LinearLayoutCompat ordersContainer,
      @NonNull HomeProductsErrorViewBinding productsErrorView,
      @NonNull RecyclerView rvCategoriesMenu, @NonNull RecyclerView rvCategoryProducts,
      @NonNull LockableScrollView scrollView, @NonNull HomeHeaderBlocViewBinding searchbar,
      @NonNull LinearLayoutCompat storesSectionContainer) {
    this.rootView = rootView;
    this.cardSectionTitle = cardSectionTitle;
    this.cardsContainer = cardsContainer;
    this.cardsViewPager = cardsViewPager;
    this.discoverSectionContainer = discoverSectionContainer;
    this.discoverSectionTitle = discoverSectionTitle;
    this.discoverShimmerLayout = discoverShimmerLayout;
    this.homeScrollableContent = homeScrollableContent;
    this.incStoresView = incStoresView;
    this.loginCard = loginCard;
    this.loyaltyCard = loyaltyCard;
    this.orderSectionShowAll = orderSectionShowAll;
    this.orderSectionTitle = orderSectionTitle;
    this.orderViewPager = orderViewPager;
    this.ordersContainer = ordersContainer;
    this.productsErrorView = productsErrorView;
    this.rvCategoriesMenu = rvCategoriesMenu;
    this.rvCategoryProducts = rvCategoryProducts;
    this.scrollView = scrollView;
    this.searchbar = searchbar;
    this.storesSectionContainer = storesSectionContainer;
  }

  @Override
  @NonNull
  public LockableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScrollableContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_scrollable_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScrollableContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      // Lookups run in the order written below, and only the first missing view is reported. For
      // example, if both cardSectionTitle and orderViewPager are absent, the exception names
      // cardSectionTitle.
      id = R.id.cardSectionTitle;
      TextView cardSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSectionTitle == null) {
        break missingId;
      }

      id = R.id.cards_container;
      LinearLayoutCompat cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.cardsViewPager;
      ViewPager2 cardsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsViewPager == null) {
        break missingId;
      }

      id = R.id.discover_section_container;
      LinearLayoutCompat discoverSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (discoverSectionContainer == null) {
        break missingId;
      }

      id = R.id.discoverSectionTitle;
      TextView discoverSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (discoverSectionTitle == null) {
        break missingId;
      }

      id = R.id.discoverShimmerLayout;
      ShimmerFrameLayout discoverShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverShimmerLayout == null) {
        break missingId;
      }

      id = R.id.home_scrollable_content;
      LinearLayout homeScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollableContent == null) {
        break missingId;
      }

      id = R.id.inc_stores_view;
      // Included layouts are looked up as plain View and then given to the nested class's bind.
      // That bind checks the children of the include and can throw with the id of a view inside
      // it.
      View incStoresView = ViewBindings.findChildViewById(rootView, id);
      if (incStoresView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. A missing view inside the stores include is
      // therefore reported before any later view of this layout is checked.
      StoresServicesViewBinding binding_incStoresView = StoresServicesViewBinding.bind(incStoresView);

      id = R.id.loginCard;
      View loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }
      ItemLoginCardBinding binding_loginCard = ItemLoginCardBinding.bind(loginCard);

      id = R.id.loyaltyCard;
      View loyaltyCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCard == null) {
        break missingId;
      }
      ItemLoyaltyCardBinding binding_loyaltyCard = ItemLoyaltyCardBinding.bind(loyaltyCard);

      id = R.id.orderSectionShowAll;
      TextView orderSectionShowAll = ViewBindings.findChildViewById(rootView, id);
      if (orderSectionShowAll == null) {
        break missingId;
      }

      id = R.id.orderSectionTitle;
      TextView orderSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderSectionTitle == null) {
        break missingId;
      }

      id = R.id.orderViewPager;
      ViewPager2 orderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (orderViewPager == null) {
        break missingId;
      }

      id = R.id.orders_container;
      LinearLayoutCompat ordersContainer = ViewBindings.findChildViewById(rootView, id);
      if (ordersContainer == null) {
        break missingId;
      }

      id = R.id.products_error_view;
      View productsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (productsErrorView == null) {
        break missingId;
      }
      // HomeProductsErrorViewBinding.bind casts this child to LinearLayoutCompat and requires a
      // tv_reload_products view inside it.
      HomeProductsErrorViewBinding binding_productsErrorView = HomeProductsErrorViewBinding.bind(productsErrorView);

      id = R.id.rv_categories_menu;
      RecyclerView rvCategoriesMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesMenu == null) {
        break missingId;
      }

      id = R.id.rv_category_products;
      RecyclerView rvCategoryProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryProducts == null) {
        break missingId;
      }

      // There is no lookup for scrollView because the root itself is cast. A root that is not a
      // LockableScrollView fails here with ClassCastException instead of through the missing-id
      // path.
      LockableScrollView scrollView = (LockableScrollView) rootView;

      id = R.id.searchbar;
      View searchbar = ViewBindings.findChildViewById(rootView, id);
      if (searchbar == null) {
        break missingId;
      }
      // The searchbar child is bound as an included header layout, so its own required views are
      // checked here as well.
      HomeHeaderBlocViewBinding binding_searchbar = HomeHeaderBlocViewBinding.bind(searchbar);

      id = R.id.stores_section_container;
      LinearLayoutCompat storesSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (storesSectionContainer == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and scrollView arguments are the same object.
      return new HomeScrollableContentBinding((LockableScrollView) rootView, cardSectionTitle,
          cardsContainer, cardsViewPager, discoverSectionContainer, discoverSectionTitle,
          discoverShimmerLayout, homeScrollableContent, binding_incStoresView, binding_loginCard,
          binding_loyaltyCard, orderSectionShowAll, orderSectionTitle, orderViewPager,
          ordersContainer, binding_productsErrorView, rvCategoriesMenu, rvCategoryProducts,
          scrollView, binding_searchbar, storesSectionContainer);
    }
    // Only reached by a break; id holds the last id assigned, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
