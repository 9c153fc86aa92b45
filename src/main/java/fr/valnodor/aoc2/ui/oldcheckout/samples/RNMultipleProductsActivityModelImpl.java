/*
 * Serves a React Native samples screen. It fetches the available samples, adds a list of products
 * to the basket, and removes products from it. performAction stores the bridge callback in
 * bridgeHandler and then dispatches on the action name. The repositories answer through this
 * object's callback methods, which serialize the result with Gson and invoke that stored callback.
 * Because every action overwrites bridgeHandler, each result is sent to the callback of the most
 * recent action. Basket faults that carry arguments are sent back as RnError JSON. Other failures
 * only log and show a toast, and the bridge is not answered.
 */
package fr.valnodor.aoc2.ui.oldcheckout.samples;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.BasketRepository;
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.checkout.localparams.AddToBasketParams;
import fr.valnodor.aoc2.data.checkout.remote.SamplesResponse;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.ArrayList;
import java.util.List;

public class RNMultipleProductsActivityModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl> implements RNSamplesViewModel, RNSamplesRepository.FetchSamplesCallback, BasketRepository.MultipleProductsAddedToBasketCallback, BasketRepository.MultipleProductsDeletedFromBasketCallback {

    private static final String TAG = RNMultipleProductsActivityModelImpl.class.getSimpleName();

    private final RNSamplesRepository rnSamplesRepository;
    private final BasketRepository basketRepository;

    public RNMultipleProductsActivityModelImpl(Application application, RNCheckoutCoordinatorImpl coordinator, RNSamplesRepository rnSamplesRepository, BasketRepository basketRepository, SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        Aoc2Log.d(TAG, "in RNSampleActivityViewModelImpl");
        this.rnSamplesRepository = rnSamplesRepository;
        this.basketRepository = basketRepository;
    }




    /**
     * The callback is saved before dispatching because the repositories answer asynchronously
     * through the methods below. An action that matches none of the three names still replaces the
     * saved callback but starts no request.
     */
    @Override
    public void performAction(String action, String params, Callback callback) {
        this.bridgeHandler = callback;
        if (RNActionNames.GET_SAMPLES.getActionName().equals(action)) {
            rnSamplesRepository.fetchSamples(this);
        } else if (RNActionNames.ADD_TO_BASKET.getActionName().equals(action)) {
            Gson gson = new Gson();
            // The params are read as AddToBasketParams and indexed like a list. Each entry
            // contributes only its product id, with quantity fixed at 1 and null as the third
            // argument. For example, two entries become two ProductToAddToBasketData objects, each
            // with quantity 1.
            AddToBasketParams data = gson.fromJson(params, AddToBasketParams.class);
            List<ProductToAddToBasketData> productsToAdd = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                productsToAdd.add(new ProductToAddToBasketData(data.get(i).getProductId(), 1, null));
            }
            // The repository reports back through onMultipleProductsAddingSuccessful,
            // onMultipleProductsAddingFailed, onBasketError or onAnyMultipleProductsAdding on this
            // object.
            basketRepository.getOrCreateBasketThenAddMultipleProducts(this, productsToAdd);
        } else if (RNActionNames.REMOVE_FROM_BASKET.getActionName().equals(action)) {
            Gson gson = new Gson();
            // Parsed without element type information, so params is expected to be a JSON array of
            // product id strings. The ids are then copied one by one into productIdsToRemove.
            ArrayList<String> data = gson.fromJson(params, ArrayList.class);
            List<String> productIdsToRemove = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                productIdsToRemove.add(data.get(i));
            }
            basketRepository.deleteMultipleProducts(this, productIdsToRemove);
        }
    }

    @Override
    protected String getRNScreenName() {
        // Returned to the base class as the name of the React Native screen.
        return "checkout.samples";
    }

    @Override
    public void onViewReady(String params) {
        // The params string is ignored; readiness only triggers the bundle setup in the base
        // class.
        setRNViewBundle();
    }

    @Override
    public void pop() {
        // Passes this view model to the coordinator so it can leave the samples step.
        coordinator.onSamplesEnded(this);
    }

    @Override
    public void onFetchingSamplesSuccessful(SamplesResponse data) {
        Gson gson = new Gson();
        // Only the samples list is serialized for the bridge, not the whole response object.
        String jsonResponse = gson.toJson(data.getSamples());
        bridgeHandler.invoke(jsonResponse);
    }

    @Override
    public void onMultipleProductsAddingSuccessful(RemoteBasket basket) {
        Gson gson = new Gson();
        // The whole updated basket is serialized as the answer to an add request; the delete
        // success handler below does the same.
        String jsonResponse = gson.toJson(basket);
        bridgeHandler.invoke(jsonResponse);
    }

    @Override
    public void onMultipleProductsDeletionSuccessful(RemoteBasket basket) {
        Gson gson = new Gson();
        String jsonResponse = gson.toJson(basket);
        bridgeHandler.invoke(jsonResponse);
    }

    @Override
    public void onBasketError(SfccHttpErrorFault error) {
        Aoc2Log.e(TAG, error.toString());
        // When the fault or its arguments are missing, the error is only logged and the bridge
        // callback is never invoked for this request.
        if (error.getFault() != null && error.getFault().getArguments() != null) {
            RnError rnError = new RnError(error.getFault().getArguments().getStatusCode(), error.getFault().getArguments().getStatusMessage(), RnError.Type.NATIVE);
            bridgeHandler.invoke(rnError.toJson());
        }
    }

    @Override
    public void onAnyFetchSamples() {
    }

    @Override
    public void onMultipleProductsDeletionFailed(Throwable e) {
        Aoc2Log.e(TAG, e.getMessage());
        // Failures show a toast instead of answering the bridge callback; the add and fetch
        // failure handlers below do the same.
        showToast("Failed Deleting Samples");
    }

    @Override
    public void onMultipleProductsAddingFailed(Throwable e) {
        Aoc2Log.e(TAG, e.getMessage());
        showToast("Failed Adding Samples");
    }

    @Override
    public void onFetchingSamplesFailed(Throwable e) {
        Aoc2Log.e(TAG, e.getMessage());
        showToast("Failed Fetching Samples");
    }

    @Override
    public void onAnyMultipleProductsAdding() {
        // Runs when an add request ends, passing false to showWaitBlack; the deletion handler
        // below does the same.
        showWaitBlack(false);
    }

    @Override
    public void onAnyMultipleProductsDeletion() {
        showWaitBlack(false);
    }
}
