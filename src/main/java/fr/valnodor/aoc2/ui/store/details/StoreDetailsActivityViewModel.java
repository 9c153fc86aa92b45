/*
 * Click handlers a store details screen adds beyond the bottom-button contract: favorite toggling,
 * calling, and map directions.
 */
package fr.valnodor.aoc2.ui.store.details;

import android.view.View;

import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModel;

public interface StoreDetailsActivityViewModel extends BaseBottomButtonActivityViewModel {
    void onClickOnAddToFavorites(View view);

    void onClickOnCall(View view);

    void onClickOnMapDirection(View view);
}
