/*
 * Declares the brand filter view model contract and restates both onViewReady overloads, with and
 * without a context, from the base interface.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filterbrandcriteria;

import android.content.Context;

import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModel;

interface FilterBrandCriteriaActivityViewModel extends BaseBottomButtonActivityViewModel {

    @Override
    void onViewReady(Context context, String params);

    @Override
    void onViewReady(String params);

}
