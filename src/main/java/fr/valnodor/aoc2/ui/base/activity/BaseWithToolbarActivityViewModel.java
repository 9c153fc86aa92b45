package fr.valnodor.aoc2.ui.base.activity;

/**
 * Interface of the view models of the screens with the app toolbar
 */
public interface BaseWithToolbarActivityViewModel extends BaseActivityViewModel {
    /**
     * Start button, end text and end button clicks of the app toolbar.
     */
    void onStartButton();

    void onEndTextClicked();

    void onEndButtonClicked();
}
