/*
 * Routes store screens to their next destinations. The constructor registers the service details
 * activity under SERVICE_DETAILS_ACTIVITY_KEY, and goToServiceDetailActivity later pushes that key
 * with JSON navigation data. mapDirection turns a store's coordinates and address into a geo URI
 * and opens it in the maps app. The bottom button handler swaps the current screen for the store
 * screen, on either the services tab or the map tab depending on whether a store id exists.
 * gotoStore is overridden with an empty body.
 */
package fr.valnodor.aoc2.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import fr.valnodor.aoc2.data.newstores.local.LocalStore;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.store.main.storeservices.RNServiceDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class StoreCoordinatorImpl extends AppCoordinatorImpl {

    private static final String TAG = StoreCoordinatorImpl.class.getSimpleName();

    public static final String SERVICE_DETAILS_ACTIVITY_KEY = "serviceDetailsActivity";

    @Override
    public void gotoStore(BaseActivityViewModel viewModel, Activity caller, final String param) {
    }

    public StoreCoordinatorImpl() {
        super();
        // Pairs the key that goToServiceDetailActivity passes to pushNewActivity with
        // RNServiceDetailsActivity.
        this.register(SERVICE_DETAILS_ACTIVITY_KEY, new ActivityParams(RNServiceDetailsActivity.class));
    }

    public void mapDirection(final Context context, final LocalStore storeViewModel) {
        // The detail view model passes a LocalStoreWithServicesDetails here, so any LocalStore
        // subtype is accepted.
        goThere(context, storeViewModel.getLatitude(), storeViewModel.getLongitude(), storeViewModel.getAddress1(), storeViewModel.getCity());
    }

    public void goToServiceDetailActivity(String serviceId) {
        Map<String, String> map = new HashMap<>();
        map.put("serviceId", serviceId);
        Gson gson = new Gson();
        // Both arguments are JSON. For serviceId "42" the first is {"serviceId":"42"} and the
        // second is {"pageID":42 ,"template": "services in store" }, with the id inserted
        // unquoted.
        pushNewActivity(SERVICE_DETAILS_ACTIVITY_KEY, gson.toJson(map), "{\"pageID\":" + serviceId + " ,\"template\": \"services in store\" }");
    }

    public void onStoreDetailsBottomBtnClicked(BaseActivityViewModel storeViewModel, String storeId) {
        // The details view model passes a null id when its oops screen is showing, so the button
        // then opens the map tab where a store can be picked; a known store opens its services
        // tab.
        if (storeId != null) {
            goToAllServicesTabScreen(storeViewModel);
        } else {
            goToMapTabScreen(storeViewModel);
        }
    }

    private void goThere(Context context, Double latitude, Double longitude, String address1, String city) {
        // String concatenation turns a null address1 or city into the text "null" inside the
        // label.
        String street = "VALNODOR, " + address1 + "," + city;
        // Coordinates and the encoded label go into a geo URI, e.g.
        // "geo:48.8,2.3?q=VALNODOR%2C%2010%20rue%2CParis".
        Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(street));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pinning the package means only the maps app can handle the intent, not any geo handler.
        mapIntent.setPackage("com.google.android.apps.maps");
        // When the maps app is not installed, resolveActivity returns null and the click silently
        // does nothing.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        }
    }

    private void goToMapTabScreen(BaseActivityViewModel storeViewModel) {
        // Replaces the current screen with the "store" screen, preselecting the map tab through
        // storeType.
        popCurrentAndPushNewActivity(storeViewModel, "store", "{\"storeType\": \"store_map\"}");

    }

    private void goToAllServicesTabScreen(BaseActivityViewModel storeViewModel) {
        popCurrentAndPushNewActivity(storeViewModel, "store", "{\"storeType\": \"store_service\"}");

    }
}
