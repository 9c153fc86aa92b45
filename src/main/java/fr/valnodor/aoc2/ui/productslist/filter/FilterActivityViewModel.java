/*
 * Declares the entry call that hands the filter screen's view model its context and launch
 * parameters.
 */
package fr.valnodor.aoc2.ui.productslist.filter;

import android.content.Context;

interface FilterActivityViewModel {

    void onViewReady(Context context, String params);

}
