/*
 * Maps route keys to native account settings activities in its constructor and afterwards
 * navigates by key. Each of the four ended callbacks finishes the activity that owns the given
 * view model. The address map callback pushes the map activity with the addresses string, and
 * phone validation is sent to a React Native route as JSON.
 */
package fr.valnodor.aoc2.ui.accountsettings;

import fr.valnodor.aoc2.data.account.phonevalidation.RNPhoneValidationData;
import fr.valnodor.aoc2.data.profile.NextScreenData;
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.addresseslist.RNAddressesListActivity;
import fr.valnodor.aoc2.ui.accountsettings.communicationsettings.RNCommunicationSettingsActivity;
import fr.valnodor.aoc2.ui.accountsettings.creditCardsSettings.RNCreditCardsSettingsActivity;
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.RNProfileSettingsActivity;
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updateEmail.RNProfileUpdateEmailActivity;
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updatePassword.RNProfileUpdatePasswordActivity;
import fr.valnodor.aoc2.ui.addressmap.AddressMapActivity;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;

public class RNAccountSettingsCoordinatorImpl extends AppCoordinatorImpl implements RNAccountSettingsCoordinator {
  private static final String TAG = RNAccountSettingsCoordinatorImpl.class.getSimpleName();

  /**
   * Each route key is read once, at construction time, by register, so changing one of these
   * public mutable statics later would no longer match the entry registered under it.
   */
  public static String ACCOUNT_SETTINGS_PROFILE = "account.settings.profile";
  public static String ACCOUNT_SETTINGS_ADDRESSES_LIST = "account.settings.addresses";
  private static final String ACCOUNT_SETTINGS_PROFILE_EMAIL = "account.settings.email";
  public static String ACCOUNT_ADDRESS_SELECT_CITY = "address.select.city";
  public static String ACCOUNT_ADDRESS_SELECT_AREA = "address.select.area";
  public static String ACCOUNT_SETTINGS_COMMUNICATIONS = "account.settings.communications";
  private static final String ACCOUNT_SETTINGS_PROFILE_PASSWORD = "account.password";
  public static String ACCOUNT_SETTINGS_CREDIT_CARDS = "account.settings.creditCards";
  public static String ACCOUNT_SETTINGS_ADDRESS_MAP = "account.settings.adressMaps";

  /**
   * Each register call binds a key to the activity class that pushNewActivity later opens for that
   * key.
   */
  public RNAccountSettingsCoordinatorImpl() {

    register(ACCOUNT_SETTINGS_PROFILE, new ActivityParams(RNProfileSettingsActivity.class));
    register(ACCOUNT_SETTINGS_COMMUNICATIONS, new ActivityParams(RNCommunicationSettingsActivity.class));
    register(ACCOUNT_SETTINGS_ADDRESSES_LIST, new ActivityParams(RNAddressesListActivity.class));
    register(ACCOUNT_SETTINGS_CREDIT_CARDS, new ActivityParams(RNCreditCardsSettingsActivity.class));
    register(ACCOUNT_SETTINGS_PROFILE_EMAIL, new ActivityParams(RNProfileUpdateEmailActivity.class));
    register(ACCOUNT_SETTINGS_PROFILE_PASSWORD, new ActivityParams(RNProfileUpdatePasswordActivity.class));
    // This is the only entry registered with a second ActivityParams argument, which is passed
    // through unchanged.
    register(ACCOUNT_SETTINGS_ADDRESS_MAP, new ActivityParams(AddressMapActivity.class, 582));

    // Gives the base coordinator a new NextScreenData holder when the coordinator is built.
    nextScreenData = new NextScreenData();
  }


  /**
   * All four ended callbacks do the same thing: they finish the activity tied to source.
   */
  @Override
  public void onAddressFormEnded(BaseActivityViewModel source) {
    finishCurrentActivity(source);
  }

  @Override
  public void onUpdateEmailEnded(BaseActivityViewModel source) {
    finishCurrentActivity(source);
  }

  @Override
  public void onUpdatePasswordEnded(BaseActivityViewModel source) {
    finishCurrentActivity(source);
  }

  @Override
  public void onUpdateProfileEnded(BaseActivityViewModel source) {
    finishCurrentActivity(source);
  }

  @Override
  public void onAddressMapClicked(String addresses) {
    // Passes the addresses string unchanged as the param of the pushed map activity.
    pushNewActivity(ACCOUNT_SETTINGS_ADDRESS_MAP,addresses);
  }


  /**
   * Converts data to JSON with the gson instance from the base coordinator and pushes the React
   * Native route with that JSON as its param.
   */
  public void goToPhoneValidationForm(String route,RNPhoneValidationData data) {
    pushReactNativeRoute(route,gson.toJson(data));
  }
}
