/*
 * Activity view model contract that adds one initRNView operation to the base contract.
 */
package fr.valnodor.aoc2.ui.rnenvironment;

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;

public interface RNEnvironmentSelectorActivityViewModel extends BaseActivityViewModel {
    void initRNView();
}
