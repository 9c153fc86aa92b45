/*
 * Declares the category filter view model contract and restates the context-and-params onViewReady
 * from the base interface.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filtercategorycriteria;

import android.content.Context;

import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModel;

interface FilterCategoryCriteriaActivityViewModel extends BaseBottomButtonActivityViewModel {

    @Override
    void onViewReady(Context context, String params);

}
