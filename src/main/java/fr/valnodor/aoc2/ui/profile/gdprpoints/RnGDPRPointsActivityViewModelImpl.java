/*
 * Passes the screen params to the React Native points screen. onViewReady keeps the raw string and
 * rebuilds the RN view bundle. getRNData turns that string into a JSON tree, or uses the base
 * class data when no params arrived.
 */
package fr.valnodor.aoc2.ui.profile.gdprpoints;

import android.app.Application;

import com.google.gson.JsonParser;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;

/**
 * View model of RnGDPRPointsActivity: the screen params go to React Native as its data.
 */
public class RnGDPRPointsActivityViewModelImpl extends RNBaseActivityViewModelImpl<AppCoordinatorImpl> {

    private String screenParams;

    public RnGDPRPointsActivityViewModelImpl(Application application,
            AppCoordinatorImpl coordinator,
            SettingsConfigurationRepository settingsConfigurationRepository,
            SiteConfigurationRepository siteConfigRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigRepository);
    }

    @Override
    public void onViewReady(String params) {
        super.onViewReady(params);
        // Kept as raw text; it is parsed only when getRNData is called.
        screenParams = params;
        setRNViewBundle();
    }

    @Override
    protected String getRNScreenName() {
        return "account.gdprPoints";
    }

    @Override
    protected Object getRNData() {
        // Parsing runs on each call, so a malformed params string makes JsonParser throw
        // JsonSyntaxException here rather than when it is stored.
        return screenParams != null ? JsonParser.parseString(screenParams) : super.getRNData();
    }
}
