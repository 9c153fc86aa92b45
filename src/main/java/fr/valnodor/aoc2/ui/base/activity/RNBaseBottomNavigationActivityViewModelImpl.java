/*
 * Bottom navigation clicks for an activity view model are handled here. Each menu handler asks the
 * coordinator to open a section and then publishes a Firebase "menu" analytics event that names
 * the link. The home handler also sends a realtime navigation event before it navigates. The event
 * map is inherited shared state, so it is cleared and refilled on each click. Back press returns
 * to the home card and sends no menu event. Subclasses feed offersCount through updateOffersCount.
 */
package fr.valnodor.aoc2.ui.base.activity;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams;

public abstract class RNBaseBottomNavigationActivityViewModelImpl<C extends AppCoordinatorImpl> extends
        RNBaseActivityViewModelImpl<C> implements BaseBottomNavigationActivityViewModel {

    /**
     * LiveData that observers read for the offers count; it is written only through
     * updateOffersCount in this class.
     */
    public MutableLiveData<Integer> offersCount = new MutableLiveData<>();

    public RNBaseBottomNavigationActivityViewModelImpl(Application application, C coordinator,
                                                SettingsConfigurationRepository settingsConfigurationRepository,
                                                SiteConfigurationRepository siteConfigRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigRepository);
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
        // The home item is the only menu handler here that also sends a realtime tracking event,
        // and it sends it before navigating.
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
        coordinator.gotoHomeCard(this, false);
    }

    private void processMenuFBAEvent(String menuLink) {
        // The map is inherited and reused, so clearing it keeps keys from an earlier event out of
        // this one.
        analyticsEventsMap.clear();
        analyticsEventsMap.put("menu_format", "icon + text");
        analyticsEventsMap.put("menu_link", menuLink);
        // setValue must run on the main thread, which holds because these handlers respond to menu
        // clicks.
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "menu", analyticsEventsMap));
    }

    protected void updateOffersCount(Integer count) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // runs, only the last count is delivered.
        offersCount.postValue(count);
    }
}
