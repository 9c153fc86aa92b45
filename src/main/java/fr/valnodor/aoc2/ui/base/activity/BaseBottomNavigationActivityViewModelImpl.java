/*
 * Navigation for the bottom bar, shared by the screens that show it: every menu handler passes
 * this view model and the activity to the coordinator, and all menu events funnel through
 * processMenuFBAEvent. That method reuses the inherited analyticsEventsMap and posts the result on
 * the inherited analyticsEvents LiveData, so observers get one new value per click.
 */
package fr.valnodor.aoc2.ui.base.activity;

import android.app.Activity;
import android.app.Application;

import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams;

/**
 * Base view model for native screens with the bottom navigation bar. Each menu click asks the
 * coordinator to navigate, then emits one Firebase "menu" analytics event.
 */
public class BaseBottomNavigationActivityViewModelImpl<C extends AppCoordinatorImpl> extends
        BaseWithToolbarActivityViewModelImpl<C> implements BaseBottomNavigationActivityViewModel {

    public BaseBottomNavigationActivityViewModelImpl(Application application, C coordinator) {
        super(application, coordinator);
    }

    @Override
    public void onProfileBottomMenuItemClicked(Activity activity) {
        coordinator.gotoProfile(this, activity);
        processMenuFBAEvent("my_account");
    }

    @Override
    public void onInspirationBottomMenuItemClicked(Activity activity) {
        coordinator.gotoInspiration(this, activity);
        processMenuFBAEvent("inspiration");
    }

    @Override
    public void onHomeBottomMenuItemClicked(Activity activity) {
        // Home is the only item that also sends a realtime navigation event, and it does so before
        // navigating.
        trackRealtimeNavigationEvent(new TrackingParams("homepage", "homepage"));

        coordinator.gotoHomeCard(this, false);
        processMenuFBAEvent("homepage");
    }

    @Override
    public void onShopBottomMenuItemClicked(Activity activity) {
        coordinator.gotoShop(this, activity, "by_categories");
        processMenuFBAEvent("shop");
    }

    @Override
    public void onStoreBottomMenuItemClicked(Activity activity) {
        coordinator.gotoStore(this, activity, "store_map");
        processMenuFBAEvent("store_locator");
    }

    @Override
    public void onWishListBottomMenuItemClicked(Activity activity) {
        coordinator.gotoWishList(this, activity);
        processMenuFBAEvent("wishlist");
    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back goes to the home card rather than finishing the activity, and it sends no menu
        // event.
        coordinator.gotoHomeCard(this, false);
    }

    private void processMenuFBAEvent(String menuLink) {
        // The map is a shared field, so clearing it first keeps keys from an earlier event out of
        // this one.
        analyticsEventsMap.clear();
        analyticsEventsMap.put("menu_format", "icon + text");
        analyticsEventsMap.put("menu_link", menuLink);
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "menu", analyticsEventsMap));
    }
}
