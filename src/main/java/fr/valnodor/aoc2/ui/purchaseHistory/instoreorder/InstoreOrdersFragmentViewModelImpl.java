package fr.valnodor.aoc2.ui.purchaseHistory.instoreorder;

import com.facebook.react.bridge.Callback;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository;
import fr.valnodor.aoc2.data.user.UserViewModel;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.ui.base.fragment.RNBaseFragmentViewModelImpl;

import org.koin.java.KoinJavaComponent;

/**
 * View model for InstoreOrdersFragment
 */
public class InstoreOrdersFragmentViewModelImpl extends RNBaseFragmentViewModelImpl
        implements InstoreOrdersFragmentViewModel, PurchaseHistoryRepository.InstoreOrdersCallBack {
    /**
     * Reference to the purchase repository, this class grabs the instore orders through here
     */
    private final PurchaseHistoryRepository purchaseHistoryRepository;
    /**
     * Callback to send results to RN layer.
     */
    protected Callback bridgeHandler;

    /**
     * Instantiate a new viewmodel for InStore orders
     *
     * @param settingsConfigurationRepository The SettingsConfigurationRepository to get config data from
     * @param siteConfigRepository            The site config repo
     * @param purchaseHistoryRepository       The purchase repository that grabs the orders
     */
    public InstoreOrdersFragmentViewModelImpl(SettingsConfigurationRepository settingsConfigurationRepository,
                                              SiteConfigurationRepository siteConfigRepository,
                                              PurchaseHistoryRepository purchaseHistoryRepository) {
        super(settingsConfigurationRepository, siteConfigRepository);
        this.purchaseHistoryRepository = purchaseHistoryRepository;
        // Set after super() so that destroying this pager page keeps the shared React host alive.
        doDestroyHost = false; //We don't want to destry other RN views if this one is destroyed, this view is just a page in a viewpager
    }

    @Override
    protected String getRNScreenName() {
        return "account.history.store";
    }

    @Override
    public void performAction(String actionName, String params, Callback callback) {
        // The user is read on every action, so a logout between calls gives a null card number.
        UserViewModel userViewModel = KoinJavaComponent.get(UserViewModelImpl.class); // not good ui should not trigger repos

        String userId = null;
        if (userViewModel.getUser() != null) {
            userId = userViewModel.getUser().getValnodorCardNumber();
        }

        // The callback is stored before the action check, so any later result, including a reply
        // to an ignored action, goes to the most recent caller.
        bridgeHandler = callback;
        // Loading starts only for the load-data action and only when a card number exists;
        // otherwise nothing is sent back to RN.
        if (actionName.equals(RNActionNames.ACCOUNT_STORE_PURCHASE_LOAD_DATA.getActionName()) && userId != null) {
            //if we get a request from RN to load the instore orders trigger a call  to the repository to grab it.
            purchaseHistoryRepository.loadInstoreOrders(this, userId);
            // Shown after the request starts; onAnyInstoreOrders hides it again.
            showWaitBlack(true);
        }
    }

    @Override
    public void onAnyInstoreOrders() {
        //If we got any response from the backend, hide the loading view(superview function)
        showWaitBlack(false);
    }

    @Override
    public void onReceivedInstoreOrders(String jsonString) {
        //If we got orders json, send it back to the RN layer through the callback
        bridgeHandler.invoke(jsonString);
    }

    /**
     * The stored callback is not invoked on error, so the RN side gets no reply.
     */
    @Override
    public void onErrorInstoreOrders(Throwable throwable) {
        //TODO display ui for server down
        showToast("Error Instore Orders");
    }

    @Override
    public void invokeRnMessage(String rnMessage) {
        // Null until the first performAction, so messages sent before that are dropped.
        if (bridgeHandler != null) {
            bridgeHandler.invoke(rnMessage);
        }
    }
}
