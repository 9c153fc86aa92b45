/*
 * Names the React Native screen that RNBaseActivityViewModelImpl shows and supplies its data.
 * onViewReady keeps the raw params before it calls setRNViewBundle, and getRNData turns those
 * params into a parsed JSON tree.
 */
package fr.valnodor.aoc2.ui.loyaltyPoints;

import android.app.Application;

import com.google.gson.JsonParser;

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;

/**
 * View model of RNLoyaltyPointsActivity: the screen params go to React Native as its data.
 */
public class RNLoyaltyPointsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNProfileCoordinatorImpl> {

    private String screenParams;

    public RNLoyaltyPointsActivityViewModelImpl(Application application,
            RNProfileCoordinatorImpl coordinator,
            SettingsConfigurationRepository settingsConfigurationRepository,
            RNAccountSettingsRepository rnAccountSettingsRepository,
            SiteConfigurationRepository siteConfigRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigRepository);
    }

    @Override
    public void onViewReady(String params) {
        super.onViewReady(params);
        // Stored before setRNViewBundle runs, so the params are in place for that call.
        screenParams = params;
        setRNViewBundle();
    }

    @Override
    protected String getRNScreenName() {
        return "account.gdprPointsWebView";
    }

    @Override
    protected Object getRNData() {
        // Null params fall back to the base data. Non-null params must be well-formed JSON,
        // because JsonParser.parseString throws a JsonSyntaxException on malformed text.
        return screenParams != null ? JsonParser.parseString(screenParams) : super.getRNData();
    }
}
