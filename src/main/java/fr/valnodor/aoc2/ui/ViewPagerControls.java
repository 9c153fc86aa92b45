package fr.valnodor.aoc2.ui;

/**
 * Lets the ViewPager tell the shown fragment when it gains or loses focus.
 */
public interface ViewPagerControls {

  /**
   * this method is triggered for the fragment that will be presented
   *
   * @param isFocused we use this to inform the view pager when the fragment is shown or hidden
   */

  void onFocusChanged(boolean isFocused);

}
