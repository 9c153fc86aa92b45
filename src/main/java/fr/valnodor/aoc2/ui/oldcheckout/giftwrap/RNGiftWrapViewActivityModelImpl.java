/*
 * Serves the gift-wrap checkout screen's bridge actions: fetching the available wraps and setting
 * one on the current basket. performAction stores the bridge callback, picks the action by name
 * and hands the work to RNGiftWrapsRepository, passing itself as both callback types. The
 * repository's results come back through the callback methods below. They answer the stored bridge
 * callback with JSON or a native RnError, and hide the loader once a fetch ends.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftwrap;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.checkout.custommodels.GiftFactoryConfigs;
import fr.valnodor.aoc2.data.checkout.localparams.GiftWrapParams;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.tracking.treestructure.CheckoutScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.util.Map;

import retrofit2.HttpException;

public class RNGiftWrapViewActivityModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>
        implements RNGiftWrapActivityViewModel
        , RNGiftWrapsRepository.FetchGiftWrapsCallback
        , RNGiftWrapsRepository.SetGiftWrapsCallback {

    private final static String TAG = RNGiftWrapViewActivityModelImpl.class.getSimpleName();
    private final RNGiftWrapsRepository rnGiftWrapsRepository;

    /**
     * Rebuilt from the site config on each GET_GIFT_WRAPS but never cleared, so a value from an
     * earlier call survives when the key is later missing.
     */
    private GiftFactoryConfigs giftFactoryConfigs;

    public RNGiftWrapViewActivityModelImpl(
            Application application
            , RNCheckoutCoordinatorImpl coordinator
            , RNGiftWrapsRepository rnGiftWrapsRepository
            , SettingsConfigurationRepository settingsConfigurationRepository
            , SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);

        this.rnGiftWrapsRepository = rnGiftWrapsRepository;
        Aoc2Log.d(TAG, "in RNGiftWrapActivityViewModelImpl");
    }

    @Override
    public void performAction(String name, String params, Callback bridgeHandlerCallback) {
        // Kept in a field because the repository answers asynchronously. Every result method
        // replies to whichever callback the latest action stored here, so a second action sent
        // before the first reply redirects that reply.
        this.bridgeHandler = bridgeHandlerCallback;
        if (RNActionNames.GET_GIFT_WRAPS.getActionName().equals(name)) {
            // The loader is shown only for the fetch; onAnyFetchGiftWraps hides it on completion,
            // on failure, or on the missing-config path below.
            showWaitBlack(true);
            Object objectGiftFactory = settingsConfigurationRepository.getSiteConfig().get("c_giftFactoryConfigs");
            if (objectGiftFactory != null) {
                // The config value is expected to be a Map; the raw cast throws a
                // ClassCastException for anything else.
                giftFactoryConfigs = new GiftFactoryConfigs((Map) objectGiftFactory);
            }

            // If the key has never been present, giftFactoryConfigs is still null here and the
            // fetch ends without a network call: the loader is hidden and the bridge gets an error.
            if (giftFactoryConfigs == null) {
                bridgeHandler.invoke(new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"),
                        RnError.Type.NATIVE).toJson());
                onAnyFetchGiftWraps();
                return;
            }
            // The filter sent to the service defaults to the pouch gift master and is swapped for
            // the box gift master in the Middle East market.
            String filterField = giftFactoryConfigs.getPouchGiftMaster();
            if (MarketConfig.isMiddleEastMarket()) {
                filterField = giftFactoryConfigs.getBoxGiftMaster();
            }

            // The reply arrives later on the main thread through onFetchingGiftWrapsSuccessful or
            // onFetchGiftWrapsFailed, followed by onAnyFetchGiftWraps.
            rnGiftWrapsRepository.fetchGiftWraps(this, filterField);

        } else if (RNActionNames.SET_GIFT_WRAP.getActionName().equals(name)) {
            // Setting a wrap needs both the remote basket and its id, and no loader is shown for
            // this action.
            if (basketViewModel.getRemoteBasket() != null && basketViewModel.getRemoteBasket().getBasketId() != null) {
                GiftWrapParams giftWrapParams = new Gson().fromJson(params, GiftWrapParams.class);
                rnGiftWrapsRepository.setGiftWrap(this, basketViewModel.getRemoteBasket().getBasketId(), giftWrapParams);
            } else {
                // A plain Throwable is not an HttpException, so the bridge is answered with a
                // code 500 error.
                onSettingGiftWrapsFailed(new Throwable("Null Basket ID"));
            }
        }
    }

    @Override
    protected String getRNScreenName() {
        return "checkout.giftWraps";
    }

    @Override
    public void onViewReady(String params) {
        setRNViewBundle();
        // Reports the screen to analytics under the checkout tree with the gift packaging label;
        // the two middle levels are left empty.
        CheckoutScreenData checkoutScreenData = new CheckoutScreenData(
                        TreeStructure.Checkout
                        ,""
                        ,""
                        ,"gift packaging");
        trackAnalyticsTreeStructureInfo(checkoutScreenData);
    }

    @Override
    public void pop() {
        coordinator.onGiftWrapsEnded(this);
    }

    @Override
    public void onAnyFetchGiftWraps() {
        // Called by the repository after either completion or failure, so the loader shown in
        // performAction is hidden once per fetch.
        showWaitBlack(false);
    }

    @Override
    public void onFetchingGiftWrapsSuccessful(String lst) {
        // The list arrives already serialised to a JSON string by the repository and is forwarded
        // as is.
        bridgeHandler.invoke(lst);
    }

    @Override
    public void onFetchGiftWrapsFailed(Throwable t) {
        Aoc2Log.e(TAG, t.getMessage());
        // HTTP errors reach the bridge as a native RnError carrying the status code and the
        // recovery wording; other failures, such as a lost connection, as one with code 500.
        if (t instanceof HttpException) {
            RnError rnError = new RnError(((retrofit2.HttpException) t).code(),
                    settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"), RnError.Type.NATIVE);
            bridgeHandler.invoke(rnError.toJson());
        } else {
            bridgeHandler.invoke(new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"),
                    RnError.Type.NATIVE).toJson());
        }
    }

    @Override
    public void onAnySetGiftWraps() {}

    @Override
    public void onSettingGiftWrapsSuccessful(String item) {
        bridgeHandler.invoke(item);
    }

    @Override
    public void onSettingGiftWrapsFailed(Throwable t) {
        // Same mapping as for fetch failures. For example, an HTTP 409 reply becomes an RnError
        // with code 409, while the null-basket Throwable becomes code 500.
        Aoc2Log.e(TAG, t.getMessage());
        if (t instanceof HttpException) {
            RnError rnError = new RnError(((retrofit2.HttpException) t).code(),
                    settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"), RnError.Type.NATIVE);
            bridgeHandler.invoke(rnError.toJson());
        } else {
            bridgeHandler.invoke(new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"),
                    RnError.Type.NATIVE).toJson());
        }
    }
}
