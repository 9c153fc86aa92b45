/*
 * Serves the React Native address book. A pushed address form route goes to the coordinator, while
 * load and delete actions run against the account settings repository with this object as the
 * listener. The callback from performAction is stored as bridgeHandler and also passed to the
 * repository, so results can reach the caller. Each action shows a wait overlay, and the Any
 * callbacks hide it. A successful fetch answers React Native with JSON, while a failure only logs
 * and shows a toast.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.addresseslist;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddressId;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.store.main.FromScreen;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

/**
 * Implements both repository callback interfaces so it can pass itself as the listener for fetch
 * and delete.
 */
public class RNAddressesListActivityViewModelImpl
    extends RNBaseActivityViewModelImpl<RNAccountSettingsCoordinatorImpl>
    implements RNAddressesListActivityViewModel,
    RNAccountSettingsRepository.FetchUserAddressesCallBack,
    RNAccountSettingsRepository.DeleteUserAddressCallBack{
  private static final String TAG = RNAddressesListActivityViewModelImpl.class.getSimpleName();



  /**
   * Runs the remote fetch and delete; both report back through this object's callback methods.
   */
  private final RNAccountSettingsRepository rnAccountSettingsRepository;

  public RNAddressesListActivityViewModelImpl(Application application,
      RNAccountSettingsRepository rnAccountSettingsRepository,
      RNAccountSettingsCoordinatorImpl coordinator,
      SettingsConfigurationRepository settingsConfigurationRepository,
      SiteConfigurationRepository siteConfigurationRepository) {
    super(application,coordinator, settingsConfigurationRepository,siteConfigurationRepository);
    this.rnAccountSettingsRepository = rnAccountSettingsRepository;
    Aoc2Log.d(TAG,"in RNAddressSettingsActivityViewModelImpl");

  }

  /**
   * This method triggered when the react native module navigates to native modules
   *
   * @param routeName this param contains RN route name
   * @param param this param contains the route params
   * @param handlerCallback this param contains callback to RN module
   */
  @Override
  public void push(String routeName, String param, Callback handlerCallback) {


    // Only the address form route is handled here. The form opens through the coordinator, marked
    // as coming from the account screen, and handlerCallback is not used for it.
    if (routeName.equals("account.settings.addressForm")) {
      //--------------------------------------------
      //   Address Form
      //--------------------------------------------
      coordinator.onAddressFormClicked(param, FromScreen.FROM_ACCOUNT);
    }else  {
      // call super for other Actions
      super.push(routeName, param, handlerCallback);
    }
  }


  /**
   * This method is triggered when any action call is launched from React Native
   *
   * @param action This param contains Action name
   * @param param This param contains action params
   * @param callback This param contains callback to action caller
   */
  @Override
  public void performAction(String action, String param, Callback callback) {
    // Keep Current callback
    bridgeHandler = callback;

    //--------------------------------------------
    // Get Gson object to parse Json Object
    //--------------------------------------------
    Gson gson = new Gson();

    // An action name that matches neither branch does nothing beyond storing the callback.
    if (action.equals(RNActionNames.LOAD_ADDRESSES.getActionName())) {
      showWaitBlack(true);
      String customerId = aoc2SharedPreferences.getCustomerId();
      // Requests addresses only when a customer id is stored; otherwise it reports the failure
      // locally.
      if (customerId != null) {
        //---------------------------------------------
        // Fetch User Address from Remote
        //---------------------------------------------
        rnAccountSettingsRepository.fetchUserAddresses(RNAddressesListActivityViewModelImpl.this,customerId,
            0 , 200, callback);
      }else{
        // Address List Failed
        onFetchingUserAddressesFailed(new Throwable("Null Customer ID"),callback);
        // Called here because no repository request runs, so nothing else would hide the overlay
        // shown at the start of this action.
        onFetchingUserAddressesAny();
      }

    }else if (action.equals(RNActionNames.DELETE_ADDRESS.getActionName())){
      showWaitBlack(true);
      String customerId = aoc2SharedPreferences.getCustomerId();
      if (customerId != null) {
        // Expects param to be JSON that Gson maps to RNUserAddressId; its address id is the one
        // deleted.
        RNUserAddressId rnUserAddressId = gson.fromJson(param,RNUserAddressId.class);
        //---------------------------------------------
        // Delete User Address from Remote
        //---------------------------------------------
        rnAccountSettingsRepository.deleteUserAddress(RNAddressesListActivityViewModelImpl.this,customerId,
            rnUserAddressId.getAddressId() , callback);
      }else{
        // Address Delete Failed
        onDeleteUserAddressFailed(new Throwable("Null Customer ID"),callback);
        // Hides the overlay for the same reason as in the load branch.
        onDeleteUserAddressAny();
      }
    }


  }


  @Override
  protected String getRNScreenName() {
    // Matches the ACCOUNT_SETTINGS_ADDRESSES_LIST key that the coordinator registers.
    return "account.settings.addresses";
  }
  @Override
  public void onViewReady(String  userSettingsStructureStatus) {
    // set RN Route Name in the module
    setRNViewBundle();
    // Sends the screen's position in the account tree to analytics each time the view becomes
    // ready.
    trackAnalyticsTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount,"settings","my parameters","address book"));

  }


  @Override
  public void onFetchingUserAddressesAny() {
    showWaitBlack(false);
  }

  @Override
  public void onFetchingUserAddressesSuccessful(UserAddresses userAddresses,
      Callback bridgeHandlerCallback) {
    // With a null callback there is no reply and the fetched list is dropped.
    if (bridgeHandlerCallback != null) {
      Gson gson = new Gson();
      // If the data list is missing, the reply is the JSON empty array "[]", so React Native
      // always receives an array.
      if (userAddresses.getData()!= null){
        bridgeHandlerCallback.invoke(gson.toJson(userAddresses.getData()));
      }else{
        bridgeHandlerCallback.invoke("[]");
      }
    }
  }

  /**
   * Only logs and shows a toast; the React Native callback is never invoked, so the caller gets no
   * reply.
   */
  @Override
  public void onFetchingUserAddressesFailed(Throwable e, Callback bridgeHandlerCallback) {
    Aoc2Log.e(TAG,e.getMessage());
    showToast("Failed Fetching User Addresses");
  }





  @Override
  public void onDeleteUserAddressAny() {
    showWaitBlack(false);
  }

  @Override
  public void onDeleteUserAddressSuccess(Callback bridgeHandlerCallback) {
    // Answers React Native with an empty string; unlike the fetch path, this one has no null check
    // on the callback.
    bridgeHandlerCallback.invoke("");

  }

  @Override
  public void onDeleteUserAddressFailed(Throwable e, Callback bridgeHandlerCallback) {
    // Like the fetch failure, it logs and shows a toast without answering the React Native
    // callback.
    Aoc2Log.e(TAG,e.getMessage());
    showToast("Failed to delete Address");
  }
}
