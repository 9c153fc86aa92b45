package fr.valnodor.aoc2.ui.base.activity;

/**
 * Interface of the view models of the screens with a fixed bottom button
 */
public interface BaseBottomButtonActivityViewModel extends BaseWithToolbarActivityViewModel {
    /**
     * Called when the fixed bottom button is tapped; the base does nothing.
     */
    void onBottomButtonClicked();
}
