package fr.valnodor.aoc2.ui.base.activity;

/**
 * Interface of the view models of the web view screens
 */
public interface BaseWebViewActivityViewModel extends BaseBottomNavigationActivityViewModel {
}
