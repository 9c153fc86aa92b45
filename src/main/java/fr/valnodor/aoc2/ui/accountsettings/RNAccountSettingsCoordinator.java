/*
 * Callbacks that account settings view models use to report that an address, email, password or
 * profile step has ended, and to open the address map.
 */
package fr.valnodor.aoc2.ui.accountsettings;

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;

public interface RNAccountSettingsCoordinator {
  void onAddressFormEnded(BaseActivityViewModel source);

  void onUpdateEmailEnded(BaseActivityViewModel source);

  void onUpdatePasswordEnded(BaseActivityViewModel source);

  void onUpdateProfileEnded(BaseActivityViewModel source);

  void onAddressMapClicked(String addresses);

}
