/*
 * Declares the screen events that a product list view model handles: starting from a category path
 * or from parent info, with or without a Context, building a new list, filtering, sorting, going
 * back and loading more products.
 */
package fr.valnodor.aoc2.ui.productslist;

import android.content.Context;
import android.view.View;

import fr.valnodor.aoc2.data.productslist.remote.ProductParentInfo;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel;

interface ProductsListViewModel extends BaseBottomNavigationActivityViewModel {

    void onViewReady(Context context, String categoryPath);

    void onViewReady(Context context, ProductParentInfo parentInfo);

    void onViewReady(String categoryPath);

    void buildNewPlp(Context context, ProductParentInfo productParentInfo);

    void onFilterButtonClicked();

    void onSortClicked(View view);

    void onBackRequested();

    void loadMoreProducts();

}
