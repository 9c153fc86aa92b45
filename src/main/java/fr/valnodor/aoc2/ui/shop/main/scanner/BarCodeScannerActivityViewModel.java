/*
 * Contract for the bar code scanner screen's view model: a hook for when the post-scan timer ends,
 * plus a pause hook.
 */
package fr.valnodor.aoc2.ui.shop.main.scanner;

import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModel;

public interface BarCodeScannerActivityViewModel extends BaseWithToolbarActivityViewModel {

    void timerFinished();

    @Override
    void onPause();
}
