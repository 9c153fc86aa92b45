/*
 * View model for the loyalty-program React Native screen. On view ready it sets the React Native
 * view bundle and sends an analytics tree-structure event. It also rewrites each push payload so
 * that its internal browser data is typed as general conditions before being forwarded to the base
 * push.
 */
package fr.valnodor.aoc2.ui.loyaltyprogram.main;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.profile.InternalBrowserData;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.loyaltyprogram.RNLoyaltyProgramCoordinatorImpl;
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

public class RNLoyaltyProgramActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNLoyaltyProgramCoordinatorImpl> implements RNLoyaltyProgramActivityViewModel {

    public RNLoyaltyProgramActivityViewModelImpl(Application application, RNLoyaltyProgramCoordinatorImpl rnCoordinator, SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigRepository) {
        super(application, rnCoordinator, settingsConfigurationRepository, siteConfigRepository);
    }

    @Override
    protected String getRNScreenName() {
        // Screen key the base class uses to pick the React Native screen to render.
        return "account.loyaltyProgram";
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        setRNViewBundle();
        // Records the screen under the account tree with its page and section labels; the second
        // argument is null.
        trackAnalyticsTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount, null, "my account loyalty program", "card discover"));
    }

    @Override
    public void push(String routeName, String payload, Callback bridgeHandlerCallback){
        // Stores the bridge callback before the base push runs, so it is already set when that
        // push executes.
        this.bridgeHandler = bridgeHandlerCallback;
        Gson gson = new Gson();
        InternalBrowserData internalBrowserData = gson.fromJson(payload, InternalBrowserData.class);
        // The type is overwritten whatever the payload sent, e.g. a payload with another type is
        // forwarded with generalConditions. Any fields not declared on InternalBrowserData are
        // dropped by the Gson round trip.
        internalBrowserData.setType("generalConditions");
        super.push(routeName, gson.toJson(internalBrowserData), bridgeHandlerCallback);
    }
}
