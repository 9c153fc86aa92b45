package fr.valnodor.aoc2;

/**
 * Bindable property ids of the app module; id 0 is the all-properties entry.
 */
public class BR {
  /**
   * Id 0 notifies every binding; real properties start at 1.
   */
  public static final int _all = 0;

  public static final int viewModel = 1;
}
