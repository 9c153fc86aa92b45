/*
 * Assigns fixed integer ids to the bindable names _all and viewModel.
 */
package com.torrarel.paymentsdk;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
